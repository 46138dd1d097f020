package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for AdMob's interstitial: no ad ever loads, the listener hears of no fill. */
public final class InterstitialAd {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        adRequest.answerNoFill(() -> adListener);
    }

    /**
     * Always false in this stub, unlike AdMob's InterstitialAd, which gives true once an ad has
     * loaded.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
