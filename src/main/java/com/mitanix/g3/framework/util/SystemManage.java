/*
 * Converts dp to pixels using screen density, adding 0.5 to round: 10dp at density 1.5 gives 15.
 */
package com.mitanix.g3.framework.util;

import android.content.Context;

public class SystemManage {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
