/*
 * Converts density-independent pixels to screen pixels from the given display metrics.
 */
package com.garnolio.bamboowallpapers.zoomablePager;

import android.content.res.Resources;
import android.util.TypedValue;

public class Util {

    public static int dpToPx(Resources resources, int dp) {
        // The cast truncates: 3 dp at density 1.5 gives 4.5, returned as 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }
}
