package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for AdMob's ad size: a smart banner is 50dp high. */
public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize(50);

    private final int heightInDp;

    private AdSize(int heightInDp) {
        this.heightInDp = heightInDp;
    }

    public int getHeightInPixels(Context context) {
        return Math.round(heightInDp * context.getResources().getDisplayMetrics().density);
    }
}
