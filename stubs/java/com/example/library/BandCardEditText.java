// Stand-in for the library's BandCardEditText (it can't be had here): an EditText for bank card numbers that keeps the digits in groups of four and, once 16 to 19 digits are in, tells the listener whether they pass the Luhn check.
package com.example.library;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class BandCardEditText extends AppCompatEditText {

    private BankCardListener listener;
    private boolean formatting;

    public BandCardEditText(Context context) {
        super(context);
        init();
    }

    public BandCardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BandCardEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setKeyListener(DigitsKeyListener.getInstance("0123456789 "));
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                String digits = s.toString().replaceAll("\\D", "");
                StringBuilder grouped = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    if (i > 0 && i % 4 == 0) {
                        grouped.append(' ');
                    }
                    grouped.append(digits.charAt(i));
                }
                if (!grouped.toString().equals(s.toString())) {
                    formatting = true;
                    s.replace(0, s.length(), grouped);
                    formatting = false;
                    setSelection(s.length());
                }
                check(digits);
            }
        });
    }

    public void setBankCardListener(BankCardListener listener) {
        this.listener = listener;
    }

    private void check(String digits) {
        if (listener == null || digits.length() < 16) {
            return;
        }
        if (digits.length() <= 19 && luhn(digits)) {
            listener.success(digits);
        } else {
            listener.failure();
        }
    }

    private static boolean luhn(String digits) {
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
    }
}
