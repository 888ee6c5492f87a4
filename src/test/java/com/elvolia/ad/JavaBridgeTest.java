/*
 * Drives JavaBridge's static calls on an AppActivity started under Robolectric and checks their
 * effects through logs and the banner container's children. Ad loads answer through posts to the
 * main looper, so a test runs idle() before it relies on a load. Script calls go to the engine
 * thread, so count first waits for that thread to drain. Before each test, AdSDK's static field is
 * cleared.
 */
package com.elvolia.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The game's calls to JavaBridge on a started AppActivity, with the ad SDK's stand-in serving. */
@RunWith(RobolectricTestRunner.class)
public class JavaBridgeTest {

    private static final String TIPS = "cc.Canvas.instance.getComponent('GameScene').showTips()";

    private AppActivity activity;

    @Before
    public void forgetAdsOfEarlierTests() throws Exception {
        // Clears AdSDK's static field named instance, so whatever an earlier test left there is
        // gone before this test starts its activity.
        Field instance = AdSDK.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void rewardReachesTheGameAndTheNextIsLoaded() throws Exception {
        start();
        JavaBridge.showReward();
        idle();
        JavaBridge.showReward();

        // Two shows log two reward videos and two script calls. The three loads expected are the
        // one at start plus one after each show.
        assertEquals(2, count("TTAdSdk", "reward video 945420001"));
        assertEquals(2, count("Cocos2dxJavascriptJavaBridge", TIPS));
        assertEquals(3, count("穿山甲激励广告", "加载"));
    }

    @Test
    public void rewardWithNoneLoadedOnlyLoads() throws Exception {
        start();
        goOffline();
        JavaBridge.showReward();
        idle();
        JavaBridge.showReward();
        idle();

        // The first show plays the ad loaded at start, and its reload fails offline. The second
        // show then finds nothing loaded, so it logs the failure once and only loads: three loads
        // and one tip in all.
        assertEquals(1, count("请先加载激励视频", "播放失败"));
        assertEquals(3, count("穿山甲激励广告", "加载"));
        assertEquals(1, count("Cocos2dxJavascriptJavaBridge", TIPS));
    }

    @Test
    public void fullScreenAdShowsOnEachCall() throws Exception {
        start();
        JavaBridge.showFullAd();
        idle();
        JavaBridge.showFullAd();
        idle();

        // Each call shows one full-screen video, so two calls log two.
        assertEquals(2, count("TTAdSdk", "full screen video 945541647"));
    }

    @Test
    public void bannerShowsIsDestroyedAndAFailedLoadEmptiesIt() {
        start();
        // A false call with no banner yet comes first; the test goes on only if it throws nothing.
        JavaBridge.ctorlBannerView(false);
        JavaBridge.ctorlBannerView(true);
        idle();
        assertEquals(1, container().getChildCount());
        JavaBridge.ctorlBannerView(false);
        assertEquals(0, container().getChildCount());

        JavaBridge.ctorlBannerView(true);
        idle();
        // Offline, the next load fails, and the failed load is expected to leave the container
        // empty, dropping the banner shown before.
        goOffline();
        JavaBridge.ctorlBannerView(true);
        idle();
        assertEquals(0, container().getChildCount());
    }

    @Test
    public void closedBannerComesBackAfter12sUnlessFalseCameFirst() throws Exception {
        start();
        JavaBridge.ctorlBannerView(true);
        idle();
        // Cancelling the dislike dialog keeps the banner, while choosing its reason removes it.
        clickClose(false);
        assertEquals(1, container().getChildCount());
        clickClose(true);
        assertEquals(0, container().getChildCount());
        // Sleeping 12.5 s, past the 12 s wait, and then idling should bring the banner back.
        Thread.sleep(12500);
        idle();
        assertEquals(1, container().getChildCount());

        clickClose(true);
        // A false call within the wait keeps the banner from coming back.
        JavaBridge.ctorlBannerView(false);
        Thread.sleep(12500);
        idle();
        assertEquals(0, container().getChildCount());
    }

    private void start() {
        // setup() runs create, start and resume; idle then answers the loads that onCreate posted.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        idle();
    }

    private static void goOffline() {
        // With no active network info, any later ad load answers with an error.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The banner container, laid last over the content. */
    private ViewGroup container() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // AppActivity adds the banner container last, so it is the content's last child.
        return (ViewGroup) content.getChildAt(content.getChildCount() - 1);
    }

    /** Clicks the banner's close control, then chooses close in the dislike dialog or cancels it. */
    private void clickClose(boolean choose) {
        ((ViewGroup) container().getChildAt(0)).getChildAt(0).performClick();
        // This is the dislike dialog that the click just opened.
        AlertDialog dislike = ShadowAlertDialog.getLatestAlertDialog();
        if (choose) {
            shadowOf(dislike).clickOnItem(0);
        } else {
            dislike.cancel();
        }
        idle();
    }

    /** Counts a tag's messages once the engine thread has run all that was handed to it. */
    private int count(String tag, String message) throws InterruptedException {
        CountDownLatch engineIdle = new CountDownLatch(1);
        // The engine thread runs tasks in order, so this marker counts down only after every
        // script handed over before it has been logged. The 5 s limit fails the test rather than
        // letting it hang.
        activity.runOnGLThread(engineIdle::countDown);
        assertTrue(engineIdle.await(5, TimeUnit.SECONDS));
        // Only messages equal to the whole given text count.
        return (int) ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.equals(message)).count();
    }
}
