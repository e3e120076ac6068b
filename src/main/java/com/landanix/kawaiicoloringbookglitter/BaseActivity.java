package com.landanix.kawaiicoloringbookglitter;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens: the ad steps they take when the server turned ads off.
 */
public class BaseActivity extends AppCompatActivity {

    public interface Callback {
        void onComplete();
    }

    /**
     * With ads off there is no ad to wait for, so the next step runs at once.
     */
    public void showAdThen(Activity activity, Callback callback) {
        // Runs the callback synchronously, on the caller's thread, before this method returns.
        callback.onComplete();
    }

    public void loadStartAds(FrameLayout placeholder, RelativeLayout banner, ImageView image) {
        hideAdViews(placeholder, banner, image);
    }

    public void loadExitBanner(TextView label, RelativeLayout banner) {
        hideAdViews(label, banner);
    }

    public void loadBannerFallback(TextView label, RelativeLayout banner) {
        hideAdViews(label, banner);
    }

    /**
     * GONE, not INVISIBLE, so the hidden ad slots take no layout space. Every view passed must be
     * non-null.
     */
    public final void hideAdViews(View... views) {
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
    }
}
