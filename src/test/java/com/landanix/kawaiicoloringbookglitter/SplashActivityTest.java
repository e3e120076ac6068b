/*
 * Runs SplashActivity against a local ConfigServer that serves a temporary copy of
 * stubs/config.json, rewritten per test through serve. With the stub's status, each other key is
 * copied into the same-named public static field of SplashActivity and StartActivity opens after 6
 * s of looper time; any other status, an empty body, an HTTP error or no server leaves those
 * statics unchanged and opens StartActivity at once. The active network is switched through the
 * ConnectivityManager shadow to test the offline wait.
 */
package com.landanix.kawaiicoloringbookglitter;

import static com.landanix.kawaiicoloringbookglitter.Robo.idleFor;
import static com.landanix.kawaiicoloringbookglitter.Robo.idleUntil;
import static com.landanix.kawaiicoloringbookglitter.Robo.startedClass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.landanix.kawaiicoloringbookglitter.util.SplashOpenAds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import api.ApiService;
import configserver.ConfigServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    static final String START = StartActivity.class.getName();
    File config;
    ConfigServer server;

    @Before
    public void startServer() throws Exception {
        // A fresh temp file per test, so rewrites never touch the stub; the server answers from
        // this file, so serve can change the reply after the server starts.
        config = File.createTempFile("config", ".json");
        serve(new String(Files.readAllBytes(new File("stubs/config.json").toPath())));
        server = new ConfigServer(config);
        ApiService.baseUrl = server.baseUrl();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    void serve(String json) throws Exception {
        Files.write(config.toPath(), json.getBytes());
    }

    static List<Object> configStatics() throws Exception {
        List<Object> values = new ArrayList<>();
        // getFields lists only public fields; their static values are compared before and after a
        // launch.
        for (Field field : SplashActivity.class.getFields()) {
            if (Modifier.isStatic(field.getModifiers())) values.add(field.get(null));
        }
        return values;
    }

    static SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void statusOneAppliesEveryFieldThenOpensStartAfterTheAdWait() throws Exception {
        JsonObject json = JsonParser.parseString(new String(Files.readAllBytes(config.toPath()))).getAsJsonObject();
        for (String key : json.keySet()) {
            // Every key but status and adsEnabled gets key-served, so each field shows it came
            // from this reply; adsEnabled keeps its stub value.
            if (!key.equals("status") && !key.equals("adsEnabled")) json.addProperty(key, key + "-served");
        }
        serve(json.toString());
        SplashActivity splash = launch();
        // title1 marks the reply as applied once it holds its served value.
        idleUntil(() -> "title1-served".equals(SplashActivity.title1));
        for (String key : json.keySet()) {
            if (!key.equals("status")) assertEquals(json.get(key).getAsString(), SplashActivity.class.getField(key).get(null));
        }
        // Nothing has started at 5900 ms and StartActivity has by 6000 ms, so the wait falls
        // between the two.
        idleFor(5900);
        assertNull(startedClass(splash));
        idleFor(100);
        assertEquals(START, startedClass(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void adsEnabledUsesTheAdStandInsAndStillReachesStart() throws Exception {
        // The replace matches only the stub's exact spacing around adsEnabled.
        serve(new String(Files.readAllBytes(config.toPath())).replace("\"adsEnabled\": \"0\"", "\"adsEnabled\": \"1\""));
        SplashActivity splash = launch();
        idleUntil(() -> "1".equals(SplashActivity.adsEnabled));
        assertNotNull(SplashOpenAds.instance);
        idleFor(6000);
        assertEquals(START, startedClass(splash));
    }

    @Test
    public void otherStatusEmptyBodyHttpErrorOrNoServerKeepDefaultsAndOpenStartAtOnce() throws Exception {
        String[] cases = {"status", "empty", "404", "unreachable"};
        for (String input : cases) {
            // status sends a different status with a changed title1; empty sends an empty body;
            // 404 sends the same but with another request action; unreachable points at port 1 on
            // localhost.
            serve(input.equals("status") ? "{\"status\":\"0\",\"title1\":\"changed\"}" : "");
            ApiService.baseUrl = input.equals("unreachable") ? "http://127.0.0.1:1/" : server.baseUrl();
            List<Object> before = configStatics();
            ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class);
            // Set on the instance before setup, so it is in place before onCreate runs.
            if (input.equals("404")) controller.get().requestAction = "otherAction";
            SplashActivity splash = controller.setup().get();
            idleUntil(() -> startedClass(splash) != null);
            assertEquals(input, START, startedClass(splash));
            assertEquals(input, before, configStatics());
        }
    }

    @Test
    public void offlineWaitsForANetworkThenFetches() throws Exception {
        serve("{\"status\":\"0\"}");
        NetworkInfo online = setNetwork(null);
        SplashActivity splash = launch();
        // The toast is already shown after setup, before any idling.
        assertEquals("Please check your internet connection.", ShadowToast.getTextOfLatestToast());
        idleFor(2000);
        assertNull(startedClass(splash));
        setNetwork(online);
        idleFor(100);
        // The first idle delivers the network change; idleUntil then waits for the fetch to reach
        // StartActivity.
        idleUntil(() -> startedClass(splash) != null);
        assertEquals(START, startedClass(splash));
    }

    @Test
    public void splashLeftWhileOfflineNeverFetches() throws Exception {
        serve("{\"status\":\"0\"}");
        NetworkInfo online = setNetwork(null);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // Destroyed while offline: after the network returns and time passes, no activity may be
        // started.
        controller.pause().stop().destroy();
        setNetwork(online);
        idleFor(1000);
        Thread.sleep(300);
        idleFor(100);
        assertNull(startedClass(controller.get()));
    }

    /**
     * Returns the previous network so the caller can restore it.
     */
    static NetworkInfo setNetwork(NetworkInfo info) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo previous = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(info);
        return previous;
    }
}
