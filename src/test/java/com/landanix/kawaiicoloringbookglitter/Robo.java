package com.landanix.kawaiicoloringbookglitter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Helpers for driving the app's main looper in tests. */
public final class Robo {
    /** Runs what is due on the main looper, without moving its clock, until the condition holds. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 10 ms, about 5 s. It then returns even if the condition never
        // held, so callers assert afterwards.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Moves the main looper's clock on, running what falls due. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets Robolectric's media player play the app's music (it knows no media of its own). */
    public static void playableMusic() {
        // Every source reports 1000 ms long with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    public static Intent nextStarted(Activity activity) {
        // Peeking leaves the intent queued, unlike getNextStartedActivity, which removes it.
        return shadowOf(activity).peekNextStartedActivity();
    }

    public static String startedClass(Activity activity) {
        Intent intent = nextStarted(activity);
        // null when nothing started or the intent names no component, as with a chooser.
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }
}
