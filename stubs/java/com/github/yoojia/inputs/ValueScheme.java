// Stand-in for NextInputs' ValueScheme (the library can't be had here): numeric bounds on a field's text; an empty input passes.
package com.github.yoojia.inputs;

public class ValueScheme {

    public static Scheme maxValue(double max) {
        return new Scheme(input -> input.isEmpty() || Double.parseDouble(input) <= max)
                .msgOnFail("输入数值不能大于" + max);
    }

    public static Scheme minValue(double min) {
        return new Scheme(input -> input.isEmpty() || Double.parseDouble(input) >= min)
                .msgOnFail("输入数值不能小于" + min);
    }
}
