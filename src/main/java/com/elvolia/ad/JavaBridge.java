/*
 * Static entry points for the Cocos2d-x JavaScript side. They forward ad and analytics requests to
 * the AdSDK singleton and UmengSDK, and sendReward calls back into the GameScene component by
 * evaluating a script string.
 */
package com.elvolia.ad;

import com.elvolia.umeng.UmengSDK;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class JavaBridge {

    public static void showReward() {
        AdSDK.getInstance().showRewardAd();
    }

    public static void sendReward() {
        Cocos2dxJavascriptJavaBridge.evalString("cc.Canvas.instance.getComponent('GameScene').showTips()");
    }

    public static void showFullAd() {
        AdSDK.getInstance().loadAndShowFullAd();
    }

    public static void ctorlBannerView(boolean show){
        if (show){
            AdSDK.getInstance().loadAndShowBanner();
        } else {
            AdSDK.getInstance().closeBanner(false);
        }
    }

    public static void statisticsEvent(String eventId){
        UmengSDK.statisticsEvent(eventId);
    }
}
