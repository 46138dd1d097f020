package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** Stand-in for AdMob's banner view: an empty view; no ad ever loads, the listener hears of no fill. */
public class AdView extends View {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Only ever reports no fill to the listener, unlike AdMob's AdView, which can load and show an
     * ad.
     */
    public void loadAd(AdRequest adRequest) {
        adRequest.answerNoFill(() -> adListener);
    }

    public void destroy() {
        adListener = null;
    }
}
