/*
 * Static wrapper around the Umeng analytics agent. initUmeng must run first: it keeps the context
 * that onResume, onPause and statisticsEvent pass to MobclickAgent, and it configures the SDK with
 * logging on and manual page collection.
 */
package com.elvolia.umeng;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class UmengSDK {

    private static Context _context;

    public static void initUmeng(Context context) {
        _context = context;
        String appKey = "YOUR_UMENG_APP_KEY";
        String channel = "Umeng";
        UMConfigure.preInit(context, appKey, channel);
        UMConfigure.init(context, appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, null);
        UMConfigure.setLogEnabled(true);
        // With manual page mode, page tracking happens only where the app reports pages itself,
        // and onResume and onPause here report sessions.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);

    }

    public static void onResume() {
        MobclickAgent.onResume(_context);
    }

    public static void onPause() {
        MobclickAgent.onPause(_context);
    }

    public static void statisticsEvent(String eventId) {
        MobclickAgent.onEvent(_context, eventId);
    }
}
