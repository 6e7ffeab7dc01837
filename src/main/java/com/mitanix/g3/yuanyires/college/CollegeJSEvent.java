package com.mitanix.g3.yuanyires.college;

/**
 * A call of a college page to the app: jsArgs[0] names it ("setTitle", "share", "showShareIcon",
 * "menuClick"), the rest are its arguments.
 */
public class CollegeJSEvent {
    public String[] jsArgs;

    public CollegeJSEvent(String... jsArgs) {
        this.jsArgs = jsArgs;
    }
}
