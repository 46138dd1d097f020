package com.google.android.gms.ads;

/** Stand-in for AdMob's ad listener: the apps override what they hear. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
