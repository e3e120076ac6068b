// Stand-in for the ad network's interstitial manager (no ad SDK is served): no ad ever loads, a
// "show" goes straight on by running its callback, and a banner call hides the views it is handed.
package util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class InterstitialManager {
    private static final InterstitialManager INSTANCE = new InterstitialManager();

    public interface Callback {
        void onComplete();
    }

    public static InterstitialManager getInstance(Context context) {
        return INSTANCE;
    }

    public void showInterstitial(Callback callback) {
        callback.onComplete();
    }

    public void loadBanner(Activity activity, TextView label, RelativeLayout banner) {
        label.setVisibility(View.GONE);
        banner.setVisibility(View.GONE);
    }
}
