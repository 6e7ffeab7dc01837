// Stand-in for NextInputs' StaticScheme (the library can't be had here): the built-in schemes the code uses. Apart from required, an empty input passes (required is added for that).
package com.github.yoojia.inputs;

public class StaticScheme {

    public static Scheme Required() {
        return required();
    }

    public static Scheme required() {
        return new Scheme(input -> input.length() > 0).dontTrimInput().msgOnFail("此为必填项目");
    }

    public static Scheme numeric() {
        return new Scheme(input -> {
            if (input.isEmpty()) {
                return true;
            }
            try {
                Double.parseDouble(input);
                return true;
            } catch (NumberFormatException e) {
                return false;
            }
        }).msgOnFail("请输入有效的数值");
    }

    public static Scheme bankCard() {
        return new Scheme(input -> {
            if (input.isEmpty()) {
                return true;
            }
            if (!input.matches("[\\d -]*")) {
                return false;
            }
            String digits = input.replaceAll("\\D", "");
            if (digits.length() < 13 || digits.length() > 19) {
                return false;
            }
            int sum = 0;
            boolean doubled = false;
            for (int i = digits.length() - 1; i >= 0; i--) {
                int d = digits.charAt(i) - '0';
                if (doubled) {
                    d *= 2;
                    if (d > 9) {
                        d -= 9;
                    }
                }
                sum += d;
                doubled = !doubled;
            }
            return sum % 10 == 0;
        }).msgOnFail("请输入有效的银行卡/信用卡号码");
    }
}
