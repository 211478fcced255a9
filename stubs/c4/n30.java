package c4;

import android.util.Log;

/**
 * Stand-in for a class of the bundled ads/media library that no registry serves:
 * its error log.
 */
public final class n30 {
    public static void e(String message, Throwable throwable) {
        Log.e("n30", message, throwable);
    }
}
