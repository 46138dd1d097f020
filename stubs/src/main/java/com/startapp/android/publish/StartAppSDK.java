package com.startapp.android.publish;

import android.app.Activity;

/** Stand-in for StartApp's SDK entry point: nothing to set up, since no ad ever loads. */
public final class StartAppSDK {
    private StartAppSDK() {
    }

    public static void init(Activity activity, String developerId, String appId, boolean returnAds) {
    }
}
