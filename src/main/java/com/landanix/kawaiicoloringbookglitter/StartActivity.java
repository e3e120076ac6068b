/*
 * Main menu screen shown after the splash. It loads start-screen ads through AdManager when the
 * remote adsEnabled flag is "1" and through loadStartAds otherwise, turns app-open ads back on,
 * and wires the share, rate and privacy buttons. Each resume tries to show an interstitial, and
 * canShowAd records whether one was just shown: showAdOnResume clears it, goSelection sets it, and
 * while it is false onPause and onResume ask for a reload. The back key opens an exit dialog
 * instead of closing the screen.
 */
package com.landanix.kawaiicoloringbookglitter;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landanix.kawaiicoloringbookglitter.coloringlib.ClickTracker;
import com.landanix.kawaiicoloringbookglitter.selection.SelectionActivity;
import com.landanix.kawaiicoloringbookglitter.util.AppOpenManagerNew;

import helper.AdManager;
import helper.ButtonAnimation;
import helper.InterstitialAds;

import util.RateHelper;

public class StartActivity extends BaseActivity {
    /**
     * False right after an interstitial is shown; while false, pausing or resuming without a
     * loaded ad calls reloadIfNeeded.
     */
    public boolean canShowAd = true;
    public boolean hasPaused;


    /**
     * Starts SelectionActivity without finishing this screen, so coming back triggers onResume and
     * another interstitial attempt.
     */
    public void goSelection(View view) {
        ClickTracker.track(ClickTracker.AnalyticsEvent.CLICK);
        startActivity(new Intent(StartActivity.this, SelectionActivity.class));
        canShowAd = true; 
    }

    public LinearLayout shareLayout, rateLayout, privacyLayout;

    /**
     * Trace: on the first resume with an ad loaded, the ad is shown and canShowAd becomes false.
     * On a later resume with no ad loaded, canShowAd is still false, so a reload is requested. If
     * canShowAd is true and nothing is loaded, nothing happens.
     */
    public final void showAdOnResume() {
        if (InterstitialAds.isLoaded()) {
            canShowAd = false;
            InterstitialAds.show(this, 0);
        } else {
            if (!canShowAd)
                InterstitialAds.reloadIfNeeded();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        ImageView playGame = findViewById(R.id.playGame);
        Animation playAnim = AnimationUtils.loadAnimation(StartActivity.this, R.anim.play);
        playGame.startAnimation(playAnim);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        final FrameLayout adplaceholder = findViewById(R.id.fl_adplaceholder);
        RelativeLayout bannerAdView = findViewById(R.id.rl_adview);
        ImageView imgBanner = findViewById(R.id.img1);
        // Reads the flag SplashActivity stored from the remote config; it is still "0" if the
        // config never arrived.
        if (SplashActivity.adsEnabled.equals("1")) {
            AdManager.showStartAds(StartActivity.this, adplaceholder, bannerAdView, imgBanner);
        } else {
            loadStartAds(adplaceholder, bannerAdView, imgBanner);
        }

        // Undoes the suppression set in SplashActivity.prepareAndFetch, so app-open ads may appear
        // from this screen on.
        AppOpenManagerNew.adSuppressed = false;

        // Creates the app-open ad manager if it does not exist yet
        if (AppOpenManagerNew.instance == null) {
            // Skipped when the application instance is null, so no manager is built without a
            // context.
            if (MyApplication.getInstance() != null) {
                new AppOpenManagerNew(MyApplication.getInstance());
            }
        }

        shareLayout = findViewById(R.id.llShare);
        rateLayout = findViewById(R.id.llRate);
        privacyLayout = findViewById(R.id.llPrivacy);
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.track(ClickTracker.AnalyticsEvent.CLICK);
                shareLayout.startAnimation(ButtonAnimation.getClickAnimation());
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                String ShareSub = StartActivity.this.getString(R.string.share_subject);
                // Body is the share_body text, a space, the market_url_details_prefix string, then
                // this app's package name, so the shared link points at this app's store page.
                String ShareBody = StartActivity.this.getString(R.string.share_body) + " " + StartActivity.this.getString(R.string.market_url_details_prefix) + StartActivity.this.getPackageName();
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, ShareSub);
                sendIntent.putExtra(Intent.EXTRA_TEXT, ShareBody);
                // createChooser makes the system show the app picker every time instead of reusing
                // a default share target.
                startActivity(Intent.createChooser(sendIntent, StartActivity.this.getString(R.string.share_via)));
            }
        });
        rateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.track(ClickTracker.AnalyticsEvent.CLICK);
                rateLayout.startAnimation(ButtonAnimation.getClickAnimation());
                RateHelper.rate(StartActivity.this);
            }
        });
        privacyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.track(ClickTracker.AnalyticsEvent.CLICK);
                privacyLayout.startAnimation(ButtonAnimation.getClickAnimation());
                openPrivacyPolicy();

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!canShowAd) {
            InterstitialAds.reloadIfNeeded();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        showAdOnResume();
    }

    public void openPrivacyPolicy() {
        ClickTracker.track(ClickTracker.AnalyticsEvent.CLICK);
        // Catches the case where no installed app can handle the web link; the error is only
        // logged and the screen stays as it is.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://app-privacy.example/policy")));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }


    public void showExitDialog() {
        final Dialog dialog = new Dialog(StartActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Copies the window's current attributes and widens them to full screen. They are applied
        // after show() so that the size takes effect on the shown window.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.setContentView(R.layout.exit_dialog_layout);
        // Cancelable, so back or a tap outside closes the dialog the same way "No" does.
        dialog.setCancelable(true);
        dialog.show();
        dialog.getWindow().setAttributes(lp);


        TextView txtNo = dialog.findViewById(R.id.btnNegative);
        TextView txtYes = dialog.findViewById(R.id.btnPositive);
        RelativeLayout rl_banner = dialog.findViewById(R.id.rl_banner);
        TextView txtAds = dialog.findViewById(R.id.txtAds);
        // Same branching as the start ads: AdManager's banner helper when ads are enabled,
        // loadExitBanner otherwise.
        if (SplashActivity.adsEnabled.equals("1")) {
            AdManager.getBannerHelper(this).showExitBanner(this, txtAds, rl_banner);

        } else {
            loadExitBanner(txtAds, rl_banner);
        }

        txtYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // finishAffinity finishes this activity and those below it in the task that share
                // its affinity, which closes the app rather than just this screen.
                finishAffinity();
            }
        });
        txtNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Back never closes the screen directly; only the dialog's positive button ends the app.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();

    }

}
