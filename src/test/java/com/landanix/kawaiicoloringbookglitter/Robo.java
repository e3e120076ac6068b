package com.landanix.kawaiicoloringbookglitter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Helpers for driving the app's main looper in tests. */
public final class Robo {
    /** Runs what is due on the main looper, without moving its clock, until the condition holds. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Moves the main looper's clock on, running what falls due. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).peekNextStartedActivity();
    }

    public static String startedClass(Activity activity) {
        Intent intent = nextStarted(activity);
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }
}
