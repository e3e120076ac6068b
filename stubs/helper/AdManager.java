// Stand-in for the ad network's manager (no ad SDK is served): no ad ever loads, and a banner call
// hides the views it is handed.
package helper;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AdManager {
    public static boolean ready;

    public static void preloadAds(Activity activity) {
    }

    public static void showStartAds(Activity activity, FrameLayout placeholder, RelativeLayout banner, ImageView image) {
        hide(placeholder, banner, image);
    }

    public static BannerHelper getBannerHelper(Activity activity) {
        return new BannerHelper();
    }

    public static class BannerHelper {
        public void showExitBanner(Activity activity, TextView label, RelativeLayout banner) {
            hide(label, banner);
        }
    }

    static void hide(View... views) {
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
    }
}
