// Stand-in for Fabric Crashlytics com.crashlytics.android.Crashlytics: reports go to android.util.Log.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

    private static final String LOG_TAG = "Crashlytics";

    public static void log(String msg) {
        Log.i(LOG_TAG, msg);
    }

    public static void logException(Throwable throwable) {
        Log.e(LOG_TAG, "Exception logged", throwable);
    }
}
