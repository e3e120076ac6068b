/*
 * Lets the user place stickers over a saved coloured picture. onCreate loads the PNG for the
 * "picI" index as a mutable copy into a zoomable background, and fills a horizontal list with 71
 * sticker names for an adapter that also gets the StickerView. The share/save dialog snapshots the
 * sticker view into savedBitmap and offers home and rate buttons. Home goes through an
 * interstitial or the base class's ad path, then returns to SelectionActivity. Each onResume
 * refreshes the sound buttons and musicActive and loads the banner; onPause reads the flag to
 * decide whether to stop the music.
 */
package com.landanix.kawaiicoloringbookglitter.stickers;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landanix.kawaiicoloringbookglitter.BaseActivity;
import com.landanix.kawaiicoloringbookglitter.R;
import com.landanix.kawaiicoloringbookglitter.SplashActivity;
import com.landanix.kawaiicoloringbookglitter.coloringlib.ClickTracker;
import com.landanix.kawaiicoloringbookglitter.coloringlib.TouchImageView;
import com.landanix.kawaiicoloringbookglitter.selection.SelectionActivity;
import com.safedk.android.utils.Logger;
import com.xiaopo.flying.sticker.StickerView;

import java.util.ArrayList;

import paint.ImageStorage;

import stickerlist.StickerAdapter;

import util.InterstitialManager;
import util.SoundSettings;

public class StickerScreenActivity extends BaseActivity {

    public StickerView stickerView;

    public int pictureIndex;

    /**
     * Snapshot of the sticker view, replaced each time the dialog opens.
     */
    public Bitmap savedBitmap;

    /**
     * Sticker names run from 1 up to this count, inclusive.
     */
    public static final int STICKER_COUNT = 71;
    public static final String STICKER_PREFIX = "stickers/";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_screen);

        soundOffButton = findViewById(R.id.buttonSoundOff);
        soundOnButton = findViewById(R.id.buttonSoundOn);

        TouchImageView backPhoto = findViewById(R.id.backPhotoView);
        // Must be found before setupStickerList below, which hands this view to the adapter.
        stickerView = findViewById(R.id.sticker_view);

        backPhoto.setMinZoom(1.01f);
        // The zoom starts at the minimum set on the line above.
        backPhoto.setZoom(1.01f);

        setupStickerList();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getInt gives 0 when "picI" is missing; with no extras at all, the field keeps its
            // default 0, so picture 0 is loaded.
            pictureIndex = bundle.getInt("picI");
        }

        Bitmap bmp = loadPictureBitmap();
        backPhoto.setImageBitmap(bmp);

        setupStickerView();

        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    @Override
    public void onPause() {
        super.onPause();

        // While musicActive is true, music keeps playing through a pause; updateSoundButtons
        // clears it whenever sound is on.
        if (!musicActive) {
            SoundSettings.stopMusic();
        }
    }

    public final void setupStickerView() {
        stickerView.configDefaultIcons();
        stickerView.setBackgroundColor(Color.WHITE);
        stickerView.setLocked(false);
        stickerView.setConstrained(true);
    }

    public final Bitmap loadPictureBitmap() {
        ImageStorage storage = new ImageStorage(this);
        // For pictureIndex 5, this asks for "1_pic_5.png" in the "bitmaps" folder.
        Bitmap bmp = storage
                .setFileName("1_pic_" + pictureIndex + ".png")
                .setFolder("bitmaps")
                .load();
        // A loaded bitmap is copied into a mutable ARGB_8888 one; a null result passes through,
        // and the background gets no image.
        if (bmp != null) bmp = bmp.copy(Bitmap.Config.ARGB_8888, true);
        return bmp;
    }

    public final ArrayList<String> buildStickerList() {
        ArrayList<String> stickers = new ArrayList<>();
        // Counts from 1, giving "stickers/1" up to "stickers/71", 71 entries in all.
        for (int i = 1; i <= STICKER_COUNT; i++) {
            stickers.add(STICKER_PREFIX + i);
        }
        return stickers;
    }

    public void backToStack(View view) {
        ClickTracker.track(ClickTracker.AnalyticsEvent.CLICK);
        finish();
    }

    public final void setupStickerList() {
        RecyclerView recyclerView = findViewById(R.id.rvHorizontalList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        ArrayList<String> stickers = buildStickerList();
        // The adapter is given the names and the StickerView found in onCreate.
        StickerAdapter adapter = new StickerAdapter(stickers, stickerView);
        recyclerView.setAdapter(adapter);
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    // --- custom dialog ---

    public void showDialog(final View view) {
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_share_save_test);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Taken once when the dialog opens; later sticker changes do not update this preview.
        savedBitmap = stickerView.createBitmap();

        ImageView preview = dialog.findViewById(R.id.imageView);
        preview.setImageBitmap(savedBitmap);

        ImageView homeButton = dialog.findViewById(R.id.homeButton);
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons pass on the dialog, so it can be dismissed, plus the view that
                // opened it.
                StickerScreenActivity.this.goHome(dialog, view);
            }
        });

        ImageView rateButton = dialog.findViewById(R.id.rateButton);
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StickerScreenActivity.this.rateApp(dialog, view);
            }
        });
        dialog.show();
    }

    public void goHome(Dialog dialog, View view) {
        ClickTracker.track(ClickTracker.AnalyticsEvent.CLICK);
        // The dialog is closed first, whichever ad path runs after.
        dialog.dismiss();
        // Same test as in SelectionActivity: only "1" uses the interstitial manager. Either way,
        // SelectionActivity starts once the callback fires.
        if (SplashActivity.adsEnabled.equals("1")) {
            InterstitialManager.getInstance(this).showInterstitial(new InterstitialManager.Callback() {
                @Override
                public void onComplete() {
                    Intent intent = new Intent(StickerScreenActivity.this, SelectionActivity.class);
                    // With CLEAR_TOP plus SINGLE_TOP, if SelectionActivity is already in the task,
                    // the activities above it, this one included, are finished. The existing
                    // instance then gets the intent instead of a new one being created.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivitySafely(StickerScreenActivity.this, intent);
                }
            });
        } else {
            showAdThen(StickerScreenActivity.this, new Callback() {
                @Override
                public void onComplete() {
                    Intent intent = new Intent(StickerScreenActivity.this, SelectionActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivitySafely(StickerScreenActivity.this, intent);
                }
            });
        }
    }

    public void rateApp(Dialog dialog, View view) {
        ClickTracker.track(ClickTracker.AnalyticsEvent.CLICK);
        dialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Uses the market: scheme; with no handler installed, startActivity throws, and that is
        // caught so the screen stays.
        intent.setData(Uri.parse("market://details?id=" + getPackageName()));
        try {
            startActivitySafely(this, intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    // --- sound/music ---

    public boolean musicActive = true;

    public ImageView soundOffButton;
    public ImageView soundOnButton;

    public final void updateSoundButtons() {
        // With sound on, the "off" button shows, musicActive is cleared so onPause stops the
        // music, and playback starts. With sound off, the "on" button shows.
        if (SoundSettings.isSoundOn()) {
            soundOffButton.setVisibility(View.VISIBLE);
            soundOnButton.setVisibility(View.INVISIBLE);
            musicActive = false;
            SoundSettings.playMusic(StickerScreenActivity.this, 0);
        } else {
            soundOnButton.setVisibility(View.VISIBLE);
            soundOffButton.setVisibility(View.INVISIBLE);
            // With sound off, music is stopped here only if musicActive is clear.
            if (!musicActive) SoundSettings.stopMusic();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Sound state first, then the banner, on every resume.
        updateSoundButtons();

        RelativeLayout rlAdsBanner = findViewById(R.id.rl_banner);
        TextView txtAds = findViewById(R.id.txtAds);
        // With ads enabled ("1"), the banner is loaded through the interstitial manager into
        // rl_banner with txtAds. Otherwise the base class's fallback gets the same two views.
        if (SplashActivity.adsEnabled.equals("1")) {
            InterstitialManager.getInstance(this).loadBanner(this, txtAds, rlAdsBanner);
        } else {
            loadBannerFallback(txtAds, rlAdsBanner);
        }
    }

    public void onSoundOffClick(View view) {
        // Written before updateSoundButtons, which reads the setting back.
        SoundSettings.setSoundOn(false);

        updateSoundButtons();
    }

    public void onSoundOnClick(View view) {
        SoundSettings.setSoundOn(true);

        updateSoundButtons();
    }

    public static void startActivitySafely(Context context, Intent intent) {
        // Logs a fixed debug line, then ignores a null intent; exceptions from startActivity are
        // not caught here.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
