package com.garnolio.sunsetimages;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.function.BooleanSupplier;

/** Runs the main looper while the app's background work (server info, images) goes on. */
final class Waiting {
    private Waiting() {
    }

    static void until(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for " + what);
            }
            // Drains tasks posted to the main looper, where background results are delivered;
            // without this the condition may never become true.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Runs callbacks posted just as the condition turned true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether ImageLoader has loaded the image at this address into its memory cache. */
    static boolean loaded(String address) {
        for (String key : ImageLoader.getInstance().getMemoryCache().keys()) {
            // ImageLoader memory cache keys are the address plus "_" and a size suffix.
            if (key.startsWith(address + "_")) {
                return true;
            }
        }
        return false;
    }
}
