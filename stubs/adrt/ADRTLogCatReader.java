/*
 * Empty body: both arguments are ignored, so no log is forwarded when the app calls this.
 */
package adrt;

import android.content.Context;

/**
 * Stand-in for the log hook of the IDE the app was written in, which forwards the app's log to
 * that IDE's package. No such IDE is here, so the hook does nothing and the app runs on.
 */
public class ADRTLogCatReader {
    public static void onContext(Context context, String idePackage) {
    }
}
