// Stand-in for the PribeLix SDK's logger: writes to logcat.
package com.pribelix.android.sdk.internal.log;

import android.util.Log;

public final class Logger {
    private static final String TAG = "PribeLix";

    private Logger() {
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
