/*
 * Small string helpers: blank checks, symbol detection, phone masking, fen-to-yuan amounts and
 * Chinese numerals. Money goes through BigDecimal, so 1050 fen becomes exactly 10.50 with no float
 * rounding.
 */
package com.mitanix.g3.framework.util;

import java.math.BigDecimal;
import java.util.regex.Pattern;

public class StringUtil {
    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static final String[] UNITS = {"", "十", "百", "千"};
    private static final Pattern SPECIAL = Pattern.compile("[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?！￥…（）—【】‘；：”“’。，、？\\\\\"-]");

    public static boolean isEmpty(String s) {
        // Whitespace-only text counts as empty, so "  " is empty.
        return s == null || s.trim().length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    /**
     * Whether s holds a punctuation or symbol character.
     */
    public static boolean isConSpeChar(String s) {
        // find succeeds on any single match anywhere, so "ab-c" is true. Letters, digits, spaces
        // and underscore are not in the class.
        return s != null && SPECIAL.matcher(s).find();
    }

    /**
     * A phone number with its middle four digits hidden: 138****5678.
     */
    public static String bluePhone(String phone) {
        // Text shorter than 7 characters is returned unchanged because the mask covers characters
        // 3 to 6. "1234567" gives "123****".
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    public static float getFloat(String s) {
        try {
            // Null, blank or non-numeric text all give 0, because the NullPointerException from
            // trim is caught as well.
            return Float.parseFloat(s.trim());
        } catch (Exception e) {
            return 0f;
        }
    }

    /**
     * An amount in fen as yuan with two decimals: "1050" gives "10.50".
     */
    public static String getPriceHasZore(String fen) {
        // Rounds half-up to two places: "1055.5" fen is 10.555 yuan and gives "10.56". Bad input
        // gives "0.00".
        return yuan(fen).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * An amount in fen as yuan without trailing zeros: "5000" gives "50", "1050" gives "10.5";
     * no amount gives "".
     */
    public static String getPrice(String fen) {
        if (isEmpty(fen)) {
            return "";
        }
        BigDecimal yuan = yuan(fen).stripTrailingZeros();
        // Zero is returned as "0" directly, so "000" and unparsable text both give "0".
        // toPlainString avoids exponent form: 5000 strips to 5E+1 but prints "50".
        return yuan.signum() == 0 ? "0" : yuan.toPlainString();
    }

    private static BigDecimal yuan(String fen) {
        try {
            // movePointLeft(2) divides by 100 exactly, so "1050" becomes 10.50. Anything
            // unparsable, including null, becomes zero.
            return new BigDecimal(fen.trim()).movePointLeft(2);
        } catch (Exception e) {
            return BigDecimal.ZERO;
        }
    }

    /**
     * A number below 10000 in Chinese numerals: 3 gives "三", 12 gives "十二", 105 gives "一百零五".
     */
    public static String cvt(Long number) {
        // Null is treated as 0.
        long n = number == null ? 0 : number;
        if (n == 0) {
            return DIGITS[0];
        }
        String s = String.valueOf(n);
        StringBuilder sb = new StringBuilder();
        boolean zero = false;
        for (int i = 0; i < s.length(); i++) {
            int d = s.charAt(i) - '0';
            // unit is the power of ten of the current digit, read left to right.
            int unit = s.length() - 1 - i;
            // A zero only records that a zero numeral is owed, so a run of zeros yields at most
            // one, and trailing zeros add nothing.
            if (d == 0) {
                zero = true;
                continue;
            }
            // The owed zero is written only before a later nonzero digit. For 3050 this gives
            // thousands 3, the zero, then 5 tens, with nothing for the final 0.
            if (zero && sb.length() > 0) {
                sb.append(DIGITS[0]);
            }
            zero = false;
            // A leading 1 in the tens place is dropped, so 12 reads ten-two. A 1 in the tens of
            // 112 is kept.
            if (!(d == 1 && unit == 1 && i == 0)) {
                sb.append(DIGITS[d]);
            }
            sb.append(UNITS[unit % 4]);
        }
        return sb.toString();
    }
}
