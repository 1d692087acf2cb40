package com.seltatra.iclubmanager2.helper;

import android.content.Context;

/**
 * Converts between dp and px with the screen density of the given context. For example, at
 * density 2, 15dp is 30px and 30px is 15dp.
 */
public class PixelDpHelper {

    public static float pxFromDp(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static float dpFromPx(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }
}
