package com.startapp.android.publish;

import android.content.Context;

import stubs.MainThread;

/** Stand-in for StartApp's interstitial: no ad ever loads, the listener hears of no fill. */
public class StartAppAd extends Ad {
    public StartAppAd(Context context) {
    }

    public void loadAd(final AdEventListener listener) {
        MainThread.post(() -> listener.onFailedToReceiveAd(this));
    }

    public boolean isReady() {
        return false;
    }

    public boolean showAd() {
        return false;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onBackPressed() {
    }
}
