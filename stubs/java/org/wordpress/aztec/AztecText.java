// Stand-in for Aztec's AztecText (the library can't be had here): an EditText that takes HTML in and gives HTML out through android.text.Html.
package org.wordpress.aztec;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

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

    public String toHtml(boolean withCursorTag) {
        return Html.toHtml(getText(), Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE).trim();
    }
}
