package stubs;

import android.os.Handler;
import android.os.Looper;

/** For the stand-ins: runs a callback later on the main thread, as the real SDKs answer a load. */
public final class MainThread {
    private MainThread() {
    }

    public static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
