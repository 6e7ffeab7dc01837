// Stand-in for NextInputs' MessageDisplay (the library can't be had here): shows a failed check's message.
package com.github.yoojia.inputs;

import android.widget.TextView;

public interface MessageDisplay {

    void show(TextView input, String message);
}
