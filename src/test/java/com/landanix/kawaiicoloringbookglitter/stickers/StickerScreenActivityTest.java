/*
 * Robolectric tests for the sticker screen. Each test opens a coloring screen on one picture and
 * reaches the sticker screen through ColoringActivityTest.openStickers, with ads off and sound on.
 * The tests check that a tapped sticker is drawn over the picture and dragged only within the
 * view. They also check that the finished dialog's preview matches the view's bitmap, that its
 * home and rate buttons start the expected activities, and that the sound buttons and back work.
 * SplashActivity.adsEnabled and SoundSettings are static, so @Before resets them for every test.
 */
package com.landanix.kawaiicoloringbookglitter.stickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.landanix.kawaiicoloringbookglitter.ColoringActivity;
import com.landanix.kawaiicoloringbookglitter.ColoringActivityTest;
import com.landanix.kawaiicoloringbookglitter.R;
import com.landanix.kawaiicoloringbookglitter.SplashActivity;
import com.landanix.kawaiicoloringbookglitter.selection.SelectionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import util.SoundSettings;

/**
 * Native graphics mode makes drawn bitmaps hold real pixels, so the getPixel checks below compare
 * actual colours.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerScreenActivityTest {
    StickerScreenActivity stickers;

    @Before
    public void open() {
        SplashActivity.adsEnabled = "0";
        // Stopping the music before turning sound on gives every test the same player state.
        SoundSettings.stopMusic();
        SoundSettings.setSoundOn(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ColoringActivity.class)
                .putExtra("picI", 3).putExtra("sCategoryNumber", "1/pic_b/").putExtra("nCategoryNumber", 1);
        stickers = ColoringActivityTest.openStickers(Robolectric.buildActivity(ColoringActivity.class, intent).setup().get());
        // Running the main looper's pending work lets layout and list binding finish, so view
        // holders and view sizes exist before any test reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sending events through dispatchTouchEvent runs the view's intercept and touch handling the
     * way a real finger would.
     */
    void touch(int action, float x, float y) {
        stickers.stickerView.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    @Test
    public void tappedStickerIsDrawnOverThePictureAndDragsWithinTheView() throws Exception {
        RecyclerView list = stickers.findViewById(R.id.rvHorizontalList);
        assertEquals(StickerScreenActivity.STICKER_COUNT, list.getAdapter().getItemCount());
        // Position 0 is expected to show this asset, centred in the view, so this pixel should
        // reappear at the view's centre.
        int color = BitmapFactory.decodeStream(stickers.getAssets().open("stickers/1")).getPixel(32, 32);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        int w = stickers.stickerView.getWidth();
        int h = stickers.stickerView.getHeight();
        assertEquals(color, stickers.stickerView.createBitmap().getPixel(w / 2, h / 2));
        touch(MotionEvent.ACTION_DOWN, w / 2f, h / 2f);
        // A move far past the right edge checks the constraint: a constrained view shifts the
        // sticker back until its right edge meets the view's edge. For example, with a 64-wide
        // sticker at 468..532 in a 1000-wide view, it ends at 936..1000, so x = w - 32 lands
        // inside it.
        touch(MotionEvent.ACTION_MOVE, w * 5f, h / 2f);
        touch(MotionEvent.ACTION_UP, w * 5f, h / 2f);
        Bitmap shown = stickers.stickerView.createBitmap();
        assertEquals(color, shown.getPixel(w - 32, h / 2));
        // After the drag, the centre shows the white picture again.
        assertEquals(0xFFFFFFFF, shown.getPixel(w / 2, h / 2));
    }

    @Test
    public void doneShowsThePictureWithStickersThenHomeReturnsToSelection() {
        // Ads on and off must both end in the same dialog and the same return to the selection
        // screen.
        for (String adsEnabled : new String[]{"1", "0"}) {
            SplashActivity.adsEnabled = adsEnabled;
            stickers.showDialog(null);
            Dialog dialog = ShadowDialog.getLatestDialog();
            Bitmap preview = ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.imageView)).getDrawable()).getBitmap();
            assertTrue(preview.sameAs(stickers.stickerView.createBitmap()));
            dialog.findViewById(R.id.homeButton).performClick();
            assertFalse(dialog.isShowing());
            Intent home = shadowOf(stickers).getNextStartedActivity();
            assertEquals(SelectionActivity.class.getName(), home.getComponent().getClassName());
            // The flags must be exactly these two, so that an existing selection screen is reused
            // rather than stacked.
            assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());
        }
    }

    @Test
    public void rateOpensTheStoreAndSurvivesNoStoreApp() {
        stickers.showDialog(null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.rateButton).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("market://details?id=" + stickers.getPackageName(), shadowOf(stickers).getNextStartedActivity().getDataString());
        // With activity checks on, starting an intent that nothing resolves throws; the rate
        // button must absorb that, and no started activity is recorded.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        stickers.showDialog(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.rateButton).performClick();
        assertNull(shadowOf(stickers).getNextStartedActivity());
    }

    @Test
    public void backFinishesSoundTogglesAndBannerIsHidden() {
        // The stub ad helpers hide the banner views they are given.
        assertEquals(View.GONE, stickers.findViewById(R.id.rl_banner).getVisibility());
        assertEquals(View.GONE, stickers.findViewById(R.id.txtAds).getVisibility());
        stickers.soundOffButton.performClick();
        // Turning sound off releases the player, leaving it null.
        assertNull(SoundSettings.player);
        assertEquals(View.VISIBLE, stickers.soundOnButton.getVisibility());
        stickers.soundOnButton.performClick();
        assertTrue(SoundSettings.player.isPlaying());
        assertEquals(View.VISIBLE, stickers.soundOffButton.getVisibility());
        stickers.backToStack(null);
        assertTrue(stickers.isFinishing());
    }
}
