package com.startapp.android.publish.banner;

import android.app.Activity;
import android.view.View;

import stubs.MainThread;

/** Stand-in for StartApp's banner view: an empty view; no ad ever loads, the listener hears of no fill. */
public class Banner extends View {
    public Banner(Activity activity) {
        super(activity);
    }

    public void setBannerListener(final BannerListener listener) {
        MainThread.post(() -> listener.onFailedToReceiveAd(this));
    }
}
