// Stand-in for NextInputs' Scheme (the library can't be had here): a verifier with the message shown when it fails.
package com.github.yoojia.inputs;

public class Scheme {

    final Verifier verifier;
    String message;
    boolean trimInput = true;

    public Scheme(Verifier verifier) {
        this.verifier = verifier;
    }

    public Scheme msgOnFail(String message) {
        this.message = message;
        return this;
    }

    Scheme dontTrimInput() {
        this.trimInput = false;
        return this;
    }
}
