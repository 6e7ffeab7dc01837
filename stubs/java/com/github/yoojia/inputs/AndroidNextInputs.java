// Stand-in for NextInputs' AndroidNextInputs (the library can't be had here): runs the schemes added for TextViews in order; the first failing one's message goes to the display.
package com.github.yoojia.inputs;

import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class AndroidNextInputs {

    private final List<TextView> inputs = new ArrayList<>();
    private final List<Scheme> schemes = new ArrayList<>();
    private MessageDisplay messageDisplay = (input, message) -> input.setError(message);

    public AndroidNextInputs add(TextView input, Scheme... schemes) {
        for (Scheme scheme : schemes) {
            this.inputs.add(input);
            this.schemes.add(scheme);
        }
        return this;
    }

    public AndroidNextInputs setMessageDisplay(MessageDisplay messageDisplay) {
        this.messageDisplay = messageDisplay;
        return this;
    }

    public boolean test() {
        for (int i = 0; i < schemes.size(); i++) {
            TextView input = inputs.get(i);
            Scheme scheme = schemes.get(i);
            String value = input.getText() == null ? "" : input.getText().toString();
            if (scheme.trimInput) {
                value = value.trim();
            }
            boolean passed;
            try {
                passed = scheme.verifier.perform(value);
            } catch (Exception e) {
                passed = false;
            }
            if (!passed) {
                messageDisplay.show(input, scheme.message);
                return false;
            }
        }
        return true;
    }
}
