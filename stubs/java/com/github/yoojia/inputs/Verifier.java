// Stand-in for NextInputs' Verifier (the library can't be had here): one check over a field's text.
package com.github.yoojia.inputs;

public interface Verifier {

    boolean perform(String rawInput) throws Exception;
}
