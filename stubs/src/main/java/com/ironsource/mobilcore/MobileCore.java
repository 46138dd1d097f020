/*
 * Imitates the MobileCore SDK: no ad is ever ready, and callbacks are posted later to the main
 * thread.
 */
package com.ironsource.mobilcore;

import android.app.Activity;
import android.widget.BaseAdapter;

import stubs.MainThread;

/** Stand-in for MobileCore's SDK: no interstitial, stickee or native ad is ever ready. */
public final class MobileCore {
    public enum LOG_TYPE {
        DEBUG
    }

    public enum AD_UNITS {
        INTERSTITIAL, STICKEEZ, NATIVE_ADS
    }

    public enum EStickeezPosition {
        TOP_RIGHT
    }

    private MobileCore() {
    }

    public static void init(Activity activity, String developerHashCode, LOG_TYPE logType, AD_UNITS... adUnits) {
    }

    public static void showInterstitial(Activity activity, final CallbackResponse callback) {
        MainThread.post(() -> callback.onConfirmation(CallbackResponse.TYPE.INTERSTITIAL_NOT_READY));
    }

    public static NativeAdsAdapter buildNativeAdsAdapter(Activity activity, BaseAdapter appAdapter, int adLayout) {
        return new NativeAdsAdapter(appAdapter);
    }

    public static void setStickeezPosition(EStickeezPosition position) {
    }

    public static void showStickee(Activity activity) {
    }
}
