package com.ironsource.mobilcore;

import android.widget.BaseAdapter;

import stubs.PassThroughAdapter;

/** Stand-in for MobileCore's native ads adapter: shows the app's own items and no ads. */
public class NativeAdsAdapter extends PassThroughAdapter {
    NativeAdsAdapter(BaseAdapter appAdapter) {
        super(appAdapter);
    }

    public void setAdsFrequency(int firstPosition, int interval) {
    }
}
