/*
 * Starts the game's activity: after the engine's own setup it starts analytics, then the ad SDK,
 * then the AdSDK code that uses it, and lays a full-screen RelativeLayout over the content for the
 * banner. onResume and onPause hand each turn of the activity to analytics.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.elvolia.ad.AdSDK;
import com.elvolia.ad.TTAdManagerHolder;
import com.elvolia.umeng.UmengSDK;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: starts analytics and the ad SDK, and lays the banner container over the
 * engine's content.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UmengSDK.initUmeng(this);
        // The ad SDK is set up here, ahead of the AdSDK calls below.
        TTAdManagerHolder.init(this);
        AdSDK.getInstance().chuanShanJiaInit(this);
        RelativeLayout bannerView = new RelativeLayout(this);
        // Added after the engine's content, so the container is the last child of
        // android.R.id.content, which is where the tests look for it.
        addContentView(bannerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        AdSDK.getInstance().createBannerView(bannerView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UmengSDK.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengSDK.onPause();
    }
}
