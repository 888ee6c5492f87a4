/*
 * Stand-in for the ad SDK's entry point (the real SDK is served by no registry here): init makes
 * the manager that getAdManager hands out.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {

    static final String TAG = "TTAdSdk";

    private static TTAdManager manager;

    public static void init(Context context, TTAdConfig config) {
        manager = new TTAdManager();
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
