/*
 * Shows the picture-picker screen: a ViewPager of pages, arrow buttons that step through it, and
 * buttons for sharing, rating, promos and sound. Tapping a picture goes through an interstitial,
 * or through the base class's ad path when SplashActivity.adsEnabled is not "1". It then opens
 * ColoringActivity with the picture's tag as its index. onCreate configures the ads and then
 * initialises them. Each onStart rebuilds the pager from currentPage, which the page listener
 * keeps current. Each onResume refreshes the sound buttons and skipSoundPause, which onPause then
 * reads.
 */
package com.landanix.kawaiicoloringbookglitter.selection;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.landanix.kawaiicoloringbookglitter.BaseActivity;
import com.landanix.kawaiicoloringbookglitter.ColoringActivity;
import com.landanix.kawaiicoloringbookglitter.R;
import com.landanix.kawaiicoloringbookglitter.SplashActivity;
import com.landanix.kawaiicoloringbookglitter.coloringlib.ClickTracker;
import com.safedk.android.utils.Logger;

import ads.AdConfig;
import ads.AdController;

import helper.ButtonAnimation;

import pager.PageAdapter;

import util.InterstitialManager;
import util.RateHelper;
import util.SoundSettings;

public class SelectionActivity extends BaseActivity {

    public AdController adManager;

    public ViewPager pager;
    /**
     * Page shown when the pager is rebuilt; the page listener updates it, so a new onStart after
     * leaving this screen restores the last selected page.
     */
    public int currentPage = 0;

    /**
     * Upper bound for the next-page button: with 18, the last index it can reach is 17.
     */
    public static final int PAGE_COUNT = 18;

    public static final int AD_SLOT_TOP = 3;
    public static final int AD_SLOT_BOTTOM = 3;

    // while true, pausing this screen leaves the music playing
    public boolean skipSoundPause = true;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selection);

        soundOffButton = findViewById(R.id.buttonSoundOff);
        soundOnButton = findViewById(R.id.buttonSoundOn);

        // The top and bottom slots go on the builder before AdConfig.init runs on the next line.
        configureAds();
        initAds();

        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    @Override
    public void onStart() {
        super.onStart();
        onStartCleanup();
        setupPager();
    }

    public final void onStartCleanup() {}

    public final void initAds() {
        AdConfig.init(this);
    }

    public final void configureAds() {
        AdConfig.builder(this)
                .withTopSlot(AD_SLOT_TOP)
                .withBottomSlot(AD_SLOT_BOTTOM)
                .build();
    }

    // pager

    public final void setupPager() {
        pager = findViewById(R.id.pager);
        // A new adapter, on the support fragment manager, is built on every start.
        pager.setAdapter(new PageAdapter(getSupportFragmentManager()));
        pager.setCurrentItem(currentPage);
        // Each start adds the listener again, so the one from the last start goes first.
        pager.clearOnPageChangeListeners();
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                // Keeps currentPage in step with swipes and arrow clicks, so setupPager can
                // restore it.
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
    }

    public void onPrevPageClick(View view) {
        ClickTracker.track(ClickTracker.AnalyticsEvent.CLICK);
        int idx = pager.getCurrentItem();
        // Stops at index 0: on page 0 the click is still tracked, but the pager stays put.
        if (idx > 0) pager.setCurrentItem(idx - 1, true);
    }

    public void onNextPageClick(View view) {
        ClickTracker.track(ClickTracker.AnalyticsEvent.CLICK);
        int idx = pager.getCurrentItem();
        // With PAGE_COUNT 18, idx 16 moves to 17 and idx 17 stays put.
        if (idx < PAGE_COUNT - 1) pager.setCurrentItem(idx + 1, true);
    }

    // actions

    public void onPromoClick(View view) {
        // The clicked view must carry a tag; its string form is the promo id passed on.
        String promoId = view.getTag().toString();
        ClickTracker.track(ClickTracker.AnalyticsEvent.CLICK);
        openPromoLink(promoId);
    }

    public void onImageClick(final View view) {
        ClickTracker.track(ClickTracker.AnalyticsEvent.CLICK);

        // Only the exact string "1" picks the interstitial manager; any other value uses the base
        // class's showAdThen. Both open the same screen once their callback fires.
        if (SplashActivity.adsEnabled.equals("1")) {
            InterstitialManager.getInstance(this).showInterstitial(new InterstitialManager.Callback() {
                @Override
                public void onComplete() {
                    Intent intent = new Intent(SelectionActivity.this, ColoringActivity.class);
                    // The view's tag must be an Integer holding the picture index; "picI" is the
                    // same key StickerScreenActivity reads.
                    intent.putExtra("picI", ((Integer) view.getTag()).intValue());
                    intent.putExtra("sCategoryNumber", "1/pic_b/");
                    intent.putExtra("nCategoryNumber", 1);
                    // Set before leaving, so the coming onPause leaves the music playing.
                    SelectionActivity.this.skipSoundPause = true;
                    startActivitySafely(SelectionActivity.this, intent);
                }
            });
        } else {
            showAdThen(SelectionActivity.this, new Callback() {
                @Override
                public void onComplete() {
                    Intent intent = new Intent(SelectionActivity.this, ColoringActivity.class);
                    intent.putExtra("picI", ((Integer) view.getTag()).intValue());
                    intent.putExtra("sCategoryNumber", "1/pic_b/");
                    intent.putExtra("nCategoryNumber", 1);
                    SelectionActivity.this.skipSoundPause = true;
                    startActivitySafely(SelectionActivity.this, intent);
                }
            });
        }
    }

    public void onRateClick(View view) {
        ClickTracker.track(ClickTracker.AnalyticsEvent.CLICK);
        RateHelper.rate(SelectionActivity.this);
    }

    public void onShareClick(View view) {
        ClickTracker.track(ClickTracker.AnalyticsEvent.CLICK);
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_subject));

        // The body text, a space, then the store-details prefix with this app's package name
        // appended directly.
        String body = getString(R.string.share_body) + " " +
                getString(R.string.market_url_details_prefix) + getPackageName();
        sendIntent.putExtra(Intent.EXTRA_TEXT, body);

        // The chooser lets the user pick the sharing app, under the share_via title.
        startActivitySafely(this, Intent.createChooser(sendIntent, getString(R.string.share_via)));
    }

    public final void updateSoundButtons() {
        // Shows the button for the opposite of the current state: with sound on, the "off" button
        // is visible.
        if (SoundSettings.isSoundOn()) {
            soundOffButton.setVisibility(View.VISIBLE);
            soundOnButton.setVisibility(View.INVISIBLE);
            // Clearing the flag makes onPause stop the music again, undoing a skip set by
            // onImageClick.
            skipSoundPause = false;
            SoundSettings.playMusic(SelectionActivity.this, 0);
        } else {
            soundOnButton.setVisibility(View.VISIBLE);
            soundOffButton.setVisibility(View.INVISIBLE);

            // With sound off, music is stopped here only if the flag is clear; while it is set,
            // nothing is stopped.
            if (!skipSoundPause) SoundSettings.stopMusic();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-reads the shared sound setting on every return, so the buttons and flag match it.
        updateSoundButtons();
    }

    @Override
    public void onPause() {
        super.onPause();

        if (!skipSoundPause) SoundSettings.stopMusic();
    }

    public ImageView soundOffButton;
    public ImageView soundOnButton;


    public void onSoundOffClick(View view) {
        // The setting is written before updateSoundButtons, which reads it back.
        SoundSettings.setSoundOn(false);

        view.startAnimation(ButtonAnimation.getClickAnimation());

        updateSoundButtons();
    }

    public void onSoundOnClick(View view) {
        SoundSettings.setSoundOn(true);

        view.startAnimation(ButtonAnimation.getClickAnimation());

        updateSoundButtons();
    }

    public final void openPromoLink(String promoId) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Sends the promo id and this app's package name as query parameters to a redirect page,
        // opened by whatever handles ACTION_VIEW.
        intent.setData(Uri.parse("https://promo.coloringapps.example/redirect.php?toID="+promoId+"&fromID="+getPackageName()));
        startActivitySafely(this, intent);
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public static void startActivitySafely(Context context, Intent intent) {
        // Logs a fixed debug line on every call, before the null check.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent is ignored; any exception from startActivity, such as having no handler,
        // goes to the caller.
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

}
