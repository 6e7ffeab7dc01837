// Stand-in for the bank card edit text's BankCardListener (the library can't be had here): told whether the typed card number is complete and valid.
package com.example.library;

public interface BankCardListener {

    void success(String cardNumber);

    void failure();
}
