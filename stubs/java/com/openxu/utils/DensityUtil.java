package com.openxu.utils;

import android.content.Context;

/**
 * Stand-in for openxu's DensityUtil: scale-independent pixels to pixels.
 */
public class DensityUtil {

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
