// Stand-in for the SafeDK SDK's Logger, which no registry serves: it only logs.
package com.safedk.android.utils;

import android.util.Log;

public class Logger {
    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
