package com.ixlerel.dev481626.app744869;

import android.content.Context;
import android.util.TypedValue;

public final class ThemeUtils {

    /**
     * The colour the context's theme gives the attribute attr.
     */
    public static int resolveColor(Context context, int attr) {
        final TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }
}
