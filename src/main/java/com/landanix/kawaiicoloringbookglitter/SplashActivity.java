/*
 * Shows the splash screen, waits until a network is available, then fetches the app's remote
 * config with an asynchronous Retrofit call and copies it into public static fields that later
 * screens read, such as adsEnabled in StartActivity. When the response has status "1", it may
 * preload ads and then waits before either showing an app-open ad or opening the start screen.
 * Every other outcome (bad status, empty body, HTTP error, request failure) goes straight to
 * goToStartScreen. prepareAndFetch clears SplashOpenAds.adsBlocked before the request, and
 * openStartScreen sets it again when the splash is left.
 */
package com.landanix.kawaiicoloringbookglitter;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.landanix.kawaiicoloringbookglitter.util.AppOpenManagerNew;
import com.landanix.kawaiicoloringbookglitter.util.SplashOpenAds;

import api.ApiService;
import api.AppConfigResponse;
import helper.AdManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {

    /**
     * Process-wide config that keeps these defaults until a status "1" response overwrites it.
     * Flags are strings compared with "1", so adsEnabled stays "0" and ads stay off if the config
     * never arrives.
     */
    public static String adsEnabled = "0", shareUrl = "", rateUrl = "", bannerId = "", serverUrl = "", interstitialId = "", adNetwork = "fb", adInterval = "3", title1 = "", title2 = "", title3 = "", coverUrl = "", iconUrl = "", footerText = "", splashDelay = "0";
    public static String adsTag = "AdsTags";
    /**
     * Created on the main thread in the activity's construction, so posted runnables run on the UI
     * thread. The network poll and the ad timer share it, so one call in onDestroy cancels both.
     */
    public Handler handler = new Handler();
    /**
     * Read by the ad timer: when true, an available app-open ad is skipped and the start screen
     * opens instead.
     */
    public static boolean adShown = false;

    /**
     * Request values passed positionally to getAppConfig in fetchConfig, so their order there must
     * match that method's parameters.
     */
    public String servicePath = "Service.php";
    public String contentType = "application/json";
    public String secretKey = "YOUR_API_SECRET";
    public String apiVersion = "v1";
    public String platform = "iOS";
    public String appVersion = "1.1";
    public String deviceModel = "iPhone 8";
    public String osVersion = "iOS 11";
    public String requestAction = "getKawaiiColorBook";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Online now means fetching at once; otherwise the poll below retries every 100 ms and the
        // toast is shown only once, not on each retry.
        if (isNetworkAvailable(this)) {
            onNetworkReady(SplashActivity.this);
        } else {
            final Runnable r = new Runnable() {
                @Override
                public void run() {
                    if (isNetworkAvailable(SplashActivity.this)) {
                        onNetworkReady(SplashActivity.this);
                    } else {
                        // Re-posts itself every 100 ms until a network appears; onDestroy
                        // removes it, so a splash that was left no longer polls.
                        handler.postDelayed(this, 100);
                    }
                }
            };
            handler.postDelayed(r, 100);
            Toast.makeText(this, "Please check your internet connection.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending runnable and message, so neither the poll nor the
        // 6-second ad timer can act on a destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Calls the Api and retrieves the Config in the form of JSON
     */
    public final void fetchConfig() {
        Call<AppConfigResponse> call = ApiService.getService(ApiService.baseUrl).getAppConfig(
                contentType, secretKey, apiVersion, platform, appVersion, deviceModel, osVersion, servicePath, requestAction);
        // enqueue runs the request off the main thread; on Android, Retrofit delivers these
        // callbacks on the main thread, so the UI calls below are allowed.
        call.enqueue(new Callback<AppConfigResponse>() {
            @Override
            public void onResponse(Call<AppConfigResponse> call, Response<AppConfigResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // Only status "1" applies the config; any other status opens the start
                        // screen with the defaults still in place.
                        if (response.body().getStatus().equals("1")) {
                            Log.e(getAdsTag(), "onResponse: " + response.body().getTitle1());
                            serverUrl = response.body().getServerUrl();
                            shareUrl = response.body().getShareUrl();
                            rateUrl = response.body().getRateUrl();
                            bannerId = response.body().getBannerId();
                            interstitialId = response.body().getInterstitialId();
                            title1 = response.body().getTitle1();
                            title2 = response.body().getTitle2();
                            title3 = response.body().getTitle3();
                            coverUrl = response.body().getCoverUrl();
                            iconUrl = response.body().getIconUrl();
                            footerText = response.body().getFooterText();
                            adNetwork = response.body().getAdNetwork();
                            adInterval = response.body().getAdInterval();
                            splashDelay = response.body().getSplashDelay();
                            adsEnabled = response.body().getAdsEnabled();
                            // Ads are preloaded only when the server enables them, but the
                            // SplashOpenAds setup below runs either way.
                            if (adsEnabled.equals("1")) {
                                AdManager.preloadAds(SplashActivity.this);
                            }
                            if (SplashOpenAds.instance == null) {
                                new SplashOpenAds(MyApplication.getInstance());
                            }
                            // Gives the app-open ad 6 seconds to load before deciding whether to
                            // show it or skip to the start screen; onDestroy removes it.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Three outcomes: an ad already marked loaded goes straight to
                                    // the start screen. An available ad that has not been shown is
                                    // displayed, and this branch does not open the start screen
                                    // itself. Anything else opens the start screen.
                                    if (SplashOpenAds.loaded) {
                                        Log.e("LOG", "starttimer:::3333::");
                                        goToStartScreen(SplashActivity.this);
                                    } else if (SplashOpenAds.isAvailable()) {
                                        Log.e("LOG", "starttimer:::5555::");
                                        if (!adShown) {
                                            Log.e("LOG", "starttimer:::7777::");
                                            SplashOpenAds.show(SplashActivity.this, new SplashOpenAds.AdCallback() {
                                                @Override
                                                public void onAdFinished() {
                                                }
                                            });
                                        } else {
                                            goToStartScreen(SplashActivity.this);
                                        }
                                    } else {
                                        goToStartScreen(SplashActivity.this);
                                    }
                                }
                            }, 6000L);

                        } else {
                            goToStartScreen(SplashActivity.this);
                        }
                    } else {
                        goToStartScreen(SplashActivity.this);
                    }
                } else {
                    goToStartScreen(SplashActivity.this);
                }
            }

            @Override
            public void onFailure(Call<AppConfigResponse> call, Throwable t) {
                // Reached when the request cannot complete or its response cannot be converted;
                // the app continues with the default config.
                Log.e("JsonParser.java", t.toString());
                goToStartScreen(SplashActivity.this);
            }
        });
    }

    /**
     * Static entry point used by onCreate and the poll runnable; it only forwards to the instance
     * method.
     */
    public static void onNetworkReady(SplashActivity splashActivity) {
        splashActivity.prepareAndFetch();
    }

    /**
     * Ad flags are set before the request starts: AdManager is marked ready, app-open ads from
     * AppOpenManagerNew are suppressed while the splash is up, and SplashOpenAds is unblocked
     * until openStartScreen blocks it again.
     */
    public final void prepareAndFetch() {
        AdManager.ready = true;
        AppOpenManagerNew.adSuppressed = true;
        SplashOpenAds.adsBlocked = false;
        fetchConfig();
    }

    /**
     * Returns the tag used for ad related log messages.
     */
    public static String getAdsTag() {
        return adsTag;
    }

    /**
     * A network that is still connecting also counts, so the fetch can start before the connection
     * is usable; a failed request then falls through to onFailure.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public static void goToStartScreen(SplashActivity splashActivity) {
        splashActivity.openStartScreen();
    }

    /**
     * Blocks splash app-open ads before leaving. finish removes the splash from the back stack, so
     * pressing back on the start screen does not return here.
     */
    public final void openStartScreen() {
        SplashOpenAds.adsBlocked = true;
        startActivity(new Intent(SplashActivity.this, StartActivity.class));
        finish();
    }
}
