// Stand-in for the splash app-open ad (no ad SDK is served): no ad ever loads, and a "show" goes
// straight on by running its callback.
package com.landanix.kawaiicoloringbookglitter.util;

import android.app.Activity;

import com.landanix.kawaiicoloringbookglitter.MyApplication;

public class SplashOpenAds {
    public static SplashOpenAds instance;
    public static boolean loaded;
    public static boolean adsBlocked;

    public interface AdCallback {
        void onAdFinished();
    }

    public SplashOpenAds(MyApplication application) {
        instance = this;
    }

    public static boolean isAvailable() {
        return false;
    }

    public static void show(Activity activity, AdCallback callback) {
        callback.onAdFinished();
    }
}
