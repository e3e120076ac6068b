// Stand-in for the ad network's interstitials (no ad SDK is served): none is ever loaded.
package helper;

import android.app.Activity;

public class InterstitialAds {
    public static boolean isLoaded() {
        return false;
    }

    public static void show(Activity activity, int placement) {
    }

    public static void reloadIfNeeded() {
    }
}
