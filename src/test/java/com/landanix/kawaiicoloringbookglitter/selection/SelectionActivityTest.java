/*
 * Tests SelectionActivity's pager, thumbnails, picture taps, sound buttons and share, rate and
 * promo links under Robolectric with native graphics. Each test starts with ads off, music
 * stopped, sound on and Robolectric's media player able to play, because SoundSettings keeps its
 * flag and player in statics that outlive a screen and a test.
 */
package com.landanix.kawaiicoloringbookglitter.selection;

import static com.landanix.kawaiicoloringbookglitter.Robo.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.landanix.kawaiicoloringbookglitter.ColoringActivity;
import com.landanix.kawaiicoloringbookglitter.R;
import com.landanix.kawaiicoloringbookglitter.Robo;
import com.landanix.kawaiicoloringbookglitter.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import paint.ImageStorage;
import util.SoundSettings;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelectionActivityTest {
    ActivityController<SelectionActivity> controller;
    SelectionActivity selection;

    @Before
    public void open() {
        SplashActivity.adsEnabled = "0";
        // playMusic returns early while a player exists, so music left by an earlier test is
        // stopped first and this screen starts its own.
        SoundSettings.stopMusic();
        SoundSettings.setSoundOn(true);
        Robo.playableMusic();
        controller = Robolectric.buildActivity(SelectionActivity.class).setup();
        selection = controller.get();
    }

    @Test
    public void pagerMovesOnePageWithinItsEndsAndKeepsItsPageOnRestart() {
        assertEquals(SelectionActivity.PAGE_COUNT, selection.pager.getAdapter().getCount());
        // Prev on page 0 stays at 0 and PAGE_COUNT + 2 nexts stop at the last page; after one
        // prev, a restart must keep PAGE_COUNT - 2.
        selection.onPrevPageClick(null);
        assertEquals(0, selection.pager.getCurrentItem());
        for (int i = 0; i < SelectionActivity.PAGE_COUNT + 2; i++) selection.onNextPageClick(null);
        assertEquals(SelectionActivity.PAGE_COUNT - 1, selection.pager.getCurrentItem());
        selection.onPrevPageClick(null);
        // A full pause-to-resume cycle that the current page must survive.
        controller.pause().stop().restart().start().resume();
        assertEquals(SelectionActivity.PAGE_COUNT - 2, selection.pager.getCurrentItem());
    }

    @Test
    public void pageShowsItsPictureOrTheSavedThumbnail() {
        Bitmap thumbnail = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        thumbnail.eraseColor(Color.GREEN);
        // 1_pic_0m.png is the thumbnail name saved for picture 0 of category 1; after a restart it
        // replaces page 0's picture, while page 1 keeps its 300-pixel-wide asset with a white
        // corner.
        new ImageStorage(selection).setFolder("bitmaps").setFileName("1_pic_0m.png").write(thumbnail);
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // Pages are found by their tag, the picture index.
        Bitmap page0 = ((BitmapDrawable) ((ImageView) selection.pager.findViewWithTag(0)).getDrawable()).getBitmap();
        Bitmap page1 = ((BitmapDrawable) ((ImageView) selection.pager.findViewWithTag(1)).getDrawable()).getBitmap();
        assertEquals(Color.GREEN, page0.getPixel(25, 25));
        assertEquals(300, page1.getWidth());
        assertEquals(Color.WHITE, page1.getPixel(1, 1));
    }

    @Test
    public void tappingAPictureOpensItForColouringWithAdsOnOrOff() {
        for (String adsEnabled : new String[]{"1", "0"}) {
            SplashActivity.adsEnabled = adsEnabled;
            // Picture 1's intent carries picI 1 and category extras 1/pic_b/ and 1, whichever ads
            // setting is used.
            selection.pager.findViewWithTag(1).performClick();
            Intent intent = shadowOf(selection).getNextStartedActivity();
            assertEquals(ColoringActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(1, intent.getIntExtra("picI", -1));
            assertEquals("1/pic_b/", intent.getStringExtra("sCategoryNumber"));
            assertEquals(1, intent.getIntExtra("nCategoryNumber", -1));
        }
    }

    @Test
    public void soundButtonsSwapAndMusicFollowsTheSettingAcrossScreens() {
        assertEquals(View.VISIBLE, selection.soundOffButton.getVisibility());
        assertEquals(View.INVISIBLE, selection.soundOnButton.getVisibility());
        // With sound on, the off button shows and music plays; tapping it clears the flag and
        // releases the player, and stopMusic sets it to null.
        assertTrue(SoundSettings.player.isPlaying());
        selection.soundOffButton.performClick();
        assertFalse(SoundSettings.isSoundOn());
        assertNull(SoundSettings.player);
        assertEquals(View.VISIBLE, selection.soundOnButton.getVisibility());
        assertEquals(View.INVISIBLE, selection.soundOffButton.getVisibility());
        // A new screen reads the shared flag, so it shows the on button, and tapping that starts
        // the music again.
        SelectionActivity next = Robolectric.buildActivity(SelectionActivity.class).setup().get();
        assertEquals(View.VISIBLE, next.soundOnButton.getVisibility());
        next.soundOnButton.performClick();
        assertTrue(SoundSettings.player.isPlaying());
    }

    @Test
    public void shareRateAndPromoOpenTheirLinks() {
        selection.onShareClick(null);
        Intent send = shadowOf(selection).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(selection.getString(R.string.share_body) + " " + selection.getString(R.string.market_url_details_prefix)
                + selection.getPackageName(), send.getStringExtra(Intent.EXTRA_TEXT));
        selection.onRateClick(null);
        assertEquals("market://details?id=" + selection.getPackageName(), shadowOf(selection).getNextStartedActivity().getDataString());
        // A plain view's tag supplies the promo id, which must come back as the toID query
        // parameter.
        View promo = new View(selection);
        promo.setTag("unicorns");
        selection.onPromoClick(promo);
        assertEquals("unicorns", shadowOf(selection).getNextStartedActivity().getData().getQueryParameter("toID"));
        // From here unresolvable intents throw, so rate starts nothing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        selection.onRateClick(null);
        assertNull(nextStarted(selection));
    }
}
