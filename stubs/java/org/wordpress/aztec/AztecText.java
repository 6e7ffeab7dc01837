// Stand-in for Aztec's AztecText (the library can't be had here): an EditText that takes HTML in and gives HTML out through android.text.Html.
package org.wordpress.aztec;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AztecText extends AppCompatEditText {

    public AztecText(Context context) {
        super(context);
    }

    public AztecText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AztecText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void fromHtml(String source, boolean isInit) {
        setText(source == null ? "" : Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY));
        setSelection(length());
    }

    /** The text as HTML, with characters beyond ASCII written as themselves (not as &#N;). */
    public String toHtml(boolean withCursorTag) {
        Matcher m = Pattern.compile("&#(\\d+);").matcher(Html.toHtml(getText(), Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE).trim());
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(out, Matcher.quoteReplacement(new String(Character.toChars(Integer.parseInt(m.group(1))))));
        }
        return m.appendTail(out).toString();
    }
}
