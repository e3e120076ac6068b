// Stand-in for the app-open ad manager (no ad SDK is served): it never shows an ad.
package com.landanix.kawaiicoloringbookglitter.util;

import com.landanix.kawaiicoloringbookglitter.MyApplication;

public class AppOpenManagerNew {
    public static AppOpenManagerNew instance;
    public static boolean adSuppressed;

    public AppOpenManagerNew(MyApplication application) {
        instance = this;
    }
}
