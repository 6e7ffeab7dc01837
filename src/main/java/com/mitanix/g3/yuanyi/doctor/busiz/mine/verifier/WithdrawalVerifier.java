package com.mitanix.g3.yuanyi.doctor.busiz.mine.verifier;

import com.github.yoojia.inputs.Verifier;

import java.math.BigDecimal;

/**
 * Passes an amount that is a whole multiple of 100 ("200", "300.00"); anything else fails.
 */
public class WithdrawalVerifier implements Verifier {
    private static final BigDecimal HUNDRED = new BigDecimal(100);

    @Override
    public boolean perform(String rawInput) {
        try {
            return new BigDecimal(rawInput).remainder(HUNDRED).signum() == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
