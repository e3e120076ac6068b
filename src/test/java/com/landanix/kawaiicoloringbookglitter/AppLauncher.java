/*
 * Runs the app's startup path under Robolectric against a local config server: it waits on the
 * main looper until the splash starts another activity, then opens that activity and prints its
 * class and every static String field SplashActivity declares, so the values taken from the config
 * can be read off.
 */
package com.landanix.kawaiicoloringbookglitter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;

import api.ApiService;
import configserver.ConfigServer;

/**
 * The README's start command: serves stubs/config.json from the config server stand-in, launches
 * the manifest's launcher activity in Robolectric and follows the app to the next screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void start() throws Exception {
        ConfigServer server = new ConfigServer(new File("stubs/config.json"));
        // Assigned before the splash is built, so startup requests made through ApiService reach
        // the local server.
        ApiService.baseUrl = server.baseUrl();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Intent next = null;
        // At most 300 rounds of 100 ms of looper time, 30 s in all; the real 10 ms sleep lets work
        // on other threads catch up between rounds.
        for (int i = 0; i < 300 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
            next = shadowOf(splash).getNextStartedActivity();
        }
        server.stop();
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        System.out.println("Reached screen: " + screen.getClass().getSimpleName());
        System.out.println("Config applied by the splash:");
        for (Field field : SplashActivity.class.getDeclaredFields()) {
            // Only static String fields are printed, and field.get(null) reads each without an
            // instance.
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == String.class) {
                System.out.println("  " + field.getName() + " = " + field.get(null));
            }
        }
    }
}
