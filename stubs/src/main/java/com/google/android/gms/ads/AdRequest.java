package com.google.android.gms.ads;

import java.util.function.Supplier;

import stubs.MainThread;

/** Stand-in for AdMob's ad request: no ad is ever filled. */
public final class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    /** Tells the listener set by then, later on the main thread as the SDK answers, that no ad was filled. */
    void answerNoFill(Supplier<AdListener> adListener) {
        MainThread.post(() -> {
            if (adListener.get() != null) {
                adListener.get().onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
