package com.landanix.kawaiicoloringbookglitter;

import android.app.Application;

/**
 * The manifest's Application; screens reach the running one through getInstance().
 */
public class MyApplication extends Application {
    public static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Null until Application.onCreate runs, which is after content providers are created.
        instance = this;
    }

    public static MyApplication getInstance() {
        return instance;
    }
}
