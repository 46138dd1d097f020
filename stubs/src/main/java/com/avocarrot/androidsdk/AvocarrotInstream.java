package com.avocarrot.androidsdk;

import android.content.Context;
import android.widget.BaseAdapter;

import stubs.PassThroughAdapter;

/** Stand-in for Avocarrot's in-stream adapter: shows the app's own items and no ads. */
public class AvocarrotInstream extends PassThroughAdapter {
    public AvocarrotInstream(BaseAdapter appAdapter, Context context, String apiKey, String placementKey) {
        super(appAdapter);
    }

    public void setSandbox(boolean sandbox) {
    }

    public void setLogger(boolean enabled, String level) {
    }

    public void setFrequency(int firstPosition, int interval) {
    }

    public void setLayout(int layout, int container, int title, int icon, int callToAction) {
    }
}
