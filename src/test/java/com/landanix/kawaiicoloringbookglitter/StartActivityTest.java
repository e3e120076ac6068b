/*
 * Checks StartActivity's buttons under Robolectric with ads off by default: play opens
 * SelectionActivity, share builds a chooser around a plain-text SEND intent, rate and privacy open
 * their URIs, and back shows a confirm dialog. noStoreOrBrowser makes starts of intents that no
 * activity resolves fail, showing that rate and privacy start nothing and the screen carries on
 * when no store or browser exists.
 */
package com.landanix.kawaiicoloringbookglitter;

import static com.landanix.kawaiicoloringbookglitter.Robo.nextStarted;
import static com.landanix.kawaiicoloringbookglitter.Robo.startedClass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.landanix.kawaiicoloringbookglitter.selection.SelectionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    StartActivity start;

    @Before
    public void open() {
        // adsEnabled is a static the splash sets from config, so it is fixed here before each
        // screen is built.
        SplashActivity.adsEnabled = "0";
        start = Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    static void noStoreOrBrowser() {
        // With checkActivities on, starting an intent no activity resolves throws
        // ActivityNotFoundException instead of being recorded.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    @Test
    public void playAnimatesAndOpensSelection() {
        View play = start.findViewById(R.id.playGame);
        // The play button already has an animation attached once setup finishes.
        assertNotNull(play.getAnimation());
        play.performClick();
        assertEquals(SelectionActivity.class.getName(), startedClass(start));
    }

    @Test
    public void shareOpensAChooserWithSubjectAndStoreLink() {
        start.findViewById(R.id.llShare).performClick();
        Intent chooser = nextStarted(start);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(start.getString(R.string.share_via), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(start.getString(R.string.share_subject), send.getStringExtra(Intent.EXTRA_SUBJECT));
        // Text is share_body, a space, the store details prefix and the package name.
        assertEquals(start.getString(R.string.share_body) + " " + start.getString(R.string.market_url_details_prefix)
                + start.getPackageName(), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateOpensTheStoreAndSurvivesNoStoreApp() {
        start.rateLayout.performClick();
        assertEquals("market://details?id=" + start.getPackageName(), nextStarted(start).getDataString());
        // getNextStartedActivity removes the recorded intent, so the later peek sees only what the
        // second click starts.
        shadowOf(start).getNextStartedActivity();
        noStoreOrBrowser();
        start.rateLayout.performClick();
        // No store app: the click starts nothing and the test goes on without a crash.
        assertNull(nextStarted(start));
    }

    @Test
    public void privacyOpensItsLinkAndSurvivesNoBrowser() {
        start.privacyLayout.performClick();
        assertTrue(nextStarted(start).getDataString().startsWith("https://"));
        shadowOf(start).getNextStartedActivity();
        noStoreOrBrowser();
        start.privacyLayout.performClick();
        assertNull(nextStarted(start));
    }

    @Test
    public void backAsksBeforeLeaving() {
        start.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Negative dismisses the dialog and keeps the screen; positive then finishes it.
        dialog.findViewById(R.id.btnNegative).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(start.isFinishing());
        start.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        assertTrue(start.isFinishing());
    }

    @Test
    public void adViewsAreHiddenWithAdsOnOrOff() {
        // The ad views on the screen and in the exit dialog must be GONE whether ads are on or
        // off, and play must still open selection in both cases.
        for (String adsEnabled : new String[]{"1", "0"}) {
            SplashActivity.adsEnabled = adsEnabled;
            StartActivity screen = Robolectric.buildActivity(StartActivity.class).setup().get();
            screen.onBackPressed();
            Dialog dialog = ShadowDialog.getLatestDialog();
            for (View view : new View[]{screen.findViewById(R.id.fl_adplaceholder), screen.findViewById(R.id.rl_adview),
                    screen.findViewById(R.id.img1), dialog.findViewById(R.id.rl_banner), dialog.findViewById(R.id.txtAds)}) {
                assertEquals(adsEnabled, View.GONE, view.getVisibility());
            }
            screen.findViewById(R.id.playGame).performClick();
            assertEquals(SelectionActivity.class.getName(), startedClass(screen));
        }
    }
}
