package com.elvolia.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Initializes the ad SDK once with the app's config and hands out its TTAdManager. init must run
 * before get.
 */
public class TTAdManagerHolder {

    /**
     * Set only after TTAdSdk.init returns, so an init that throws leaves it false and the next
     * call tries again.
     */
    private static boolean sInit;

    public static void init(Context context) {
        if (!sInit) {
            // The app id is a text placeholder; replace it with the real id for ads to be served.
            TTAdSdk.init(context, new TTAdConfig.Builder().appId("YOUR_AD_APP_ID").build());
            sInit = true;
        }
    }

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}
