/*
 * Wraps the ad SDK for a Cocos2d-x game as a lazily created singleton. It holds one ad loader, the
 * latest reward and full-screen video ads, and one banner. chuanShanJiaInit must run first: it
 * stores the activity, creates mttNative (which every load dereferences) and preloads a reward
 * video. Showing a reward ad consumes the cached one, closing it loads the next, and reward
 * callbacks reach the game on its GL thread through JavaBridge. Full-screen ads are shown as soon
 * as they are cached, banners render into the RelativeLayout passed to createBannerView, and
 * _isShow decides whether a banner the player closed comes back.
 */
package com.elvolia.ad;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.javascript.AppActivity;

public class AdSDK {

    /**
     * Created in chuanShanJiaInit and null until then, so a load or show called earlier throws
     * NullPointerException.
     */
    private TTAdNative mttNative;
    /**
     * Holds at most one ready reward ad: set by a successful load and nulled when shown, so null
     * means none is available.
     */
    private TTRewardVideoAd mttRewardVideoAd;
    /**
     * Set when a full-screen ad loads and nulled on close; the cached callback shows whatever this
     * holds at that moment.
     */
    private TTFullScreenVideoAd mttFullVideoAd;
    /**
     * The banner being rendered or shown; replaced by the next successful load, or destroyed and
     * nulled by closeBanner.
     */
    private TTNativeExpressAd banner;

    /**
     * Supplied by createBannerView and must be set before any banner load, because the error and
     * render callbacks clear it.
     */
    private RelativeLayout relativeLayout;
    /**
     * Starts false; closeBanner sets it, and the delayed reload in clickCloseBanner reads it.
     */
    private boolean _isShow;
    private AppActivity appActivity;

    private static AdSDK instance;

    /**
     * The first call creates the instance, which then keeps the activity and ads in a static
     * field.
     */
    public static AdSDK getInstance() {
        if (instance == null) {
            instance = new AdSDK();
        }
        return instance;
    }


    /**
     * Must be called before any other method; the reward preload here is what lets the first
     * showRewardAd find an ad ready.
     */
    public void chuanShanJiaInit(AppActivity activity) {
        appActivity = activity;
        TTAdManagerHolder.get().requestPermissionIfNecessary(appActivity);
        mttNative = TTAdManagerHolder.get().createAdNative(appActivity);
        Log.e("穿山甲广告", "初始化");
        loadRewardAd();
    }

    /**
     * Requests one vertical reward video. A loaded ad replaces mttRewardVideoAd, and closing it
     * starts the next load, so a fresh ad is normally waiting.
     */
    private void loadRewardAd() {
        Log.e("穿山甲激励广告", "加载");
        AdSlot adSlot = new AdSlot.Builder()
                // 申请的激励视频广告代码位ID
                .setCodeId("945420001")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                // 奖励的名称
                .setRewardName("提示")
                // 奖励的数量
                .setRewardAmount(1)
                // 用户ID
                .setUserID("")
                // 视屏垂直效果
                .setOrientation(1)
                .build();
        mttNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // No retry here: after a failed load, the next attempt starts only on close of a
                // shown ad or when showRewardAd finds nothing.
                Log.e("激励视频", "加载失败" + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.e("激励视屏", "加载成功后的回调");
                // A load arriving while an unshown ad is held replaces that ad.
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.e("激励视频加载成功后", "show");
                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    // The field is cleared on show, so a failed next load leaves nothing to reuse.
                    @Override
                    public void onAdClose() {
                        Log.e("激励视频", "关闭广告");
                        // 关闭后再次加载广告
                        loadRewardAd();
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.e("激励视频", "播放完毕");
                    }

                    @Override
                    public void onVideoError() {
                        Log.e("激励视频", "播放错误");
                    }


                    @Override
                    public void onRewardVerify(boolean verified, int amount, String name, int errorCode, String errorMessage) {
                        Log.e("激励视频:", "奖励回调");
                        // sendReward posts to the GL thread rather than calling the script bridge
                        // from this callback.
                        sendReward();
                    }


                    @Override
                    public void onSkippedVideo() {
                    }

                });
            }

            @Override
            public void onRewardVideoCached() {
                Log.e("激励视频", "加载成功缓存到本地后的回调");
            }
        });
    }

    public void showRewardAd() {

        // The check, the show and the nulling all run in one UI-thread task, so each cached ad is
        // shown at most once.
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mttRewardVideoAd != null) {
                    mttRewardVideoAd.showRewardVideoAd(appActivity);
                    mttRewardVideoAd = null;
                } else {
                    Log.e("请先加载激励视频", "播放失败");

                    // When nothing is cached, this only starts a load and shows nothing; the
                    // caller must ask again after it finishes.
                    loadRewardAd();
                }
            }
        });

    }


    private void sendReward() {
        // Cocos2d-x evaluates JavaScript on the GL thread, so the bridge call is posted there.
        appActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                JavaBridge.sendReward();
            }
        });
    }


    /**
     * Each call loads a new full-screen ad that is shown automatically once cached; nothing is
     * kept for a later call.
     */
    public void loadAndShowFullAd() {

        AdSlot slot = new AdSlot.Builder()
                .setCodeId("945541647") //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(1)//必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .build();

        mttNative.loadFullScreenVideoAd(slot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("全屏广告", "加载失败");
            }

            //全屏视频广告素材加载到之后的回调:activity可通过成员变量接收
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                mttFullVideoAd = ad;

                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {
                        // Clearing here means the field holds an ad only between its load and its
                        // close.
                        mttFullVideoAd = null;
                    }

                    @Override
                    public void onVideoComplete() {

                    }


                    @Override
                    public void onSkippedVideo() {

                    }
                });

            }

            //全屏视频在缓存完毕回调
            @Override
            public void onFullScreenVideoCached() {


                // If two loads overlap, whichever ad was assigned last is the one shown by each
                // cached callback.
                appActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mttFullVideoAd != null) {
                            mttFullVideoAd.showFullScreenVideoAd(appActivity);
                        }
                    }
                });

            }

        });
    }

    /**
     * Only stores the container; banner views are added later by onRenderSuccess.
     */
    public void createBannerView(RelativeLayout bannerView) {
        relativeLayout = bannerView;
    }

    /**
     * Each call requests one 600x100 dp express banner that replaces any current one; _isShow is
     * left unchanged.
     */
    public void loadAndShowBanner() {
        AdSlot slot = new AdSlot.Builder()
                .setCodeId("945419967") //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(600, 100) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(600, 100)
                .build();


        mttNative.loadBannerExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.e("banner广告", "加载失败" + msg);
                // Clears the container's view, but the previous banner object stays in the field
                // until the next success or close.
                relativeLayout.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ad) {
                if (ad == null || ad.isEmpty()) {
                    return;
                }
                // Only the first ad is used, matching setAdCount(1). A previous banner kept in
                // this field is destroyed before it is replaced.
                if (banner != null) {
                    banner.destroy();
                }
                banner = ad.get(0);
                // 设置轮播的时间间隔
                banner.setSlideIntervalTime(30 * 1000);
                // The listener is attached before render so that onRenderSuccess can put the
                // rendered view into relativeLayout.
                bindBannerListener(banner);
                banner.render();
                banner.setDislikeCallback(appActivity, new TTAdDislike.DislikeInteractionCallback() {
                    // Choosing a reason in the dislike dialog is the player closing the banner.
                    @Override
                    public void onSelected(int position, String value) {
                        clickCloseBanner();
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onRefuse() {

                    }
                });
            }
        });
    }

    /**
     * Only onRenderSuccess changes the screen; the other callbacks just log.
     */
    private void bindBannerListener(TTNativeExpressAd data) {
        data.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.e("广告", "被点击");
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.e("广告", "展示");
            }

            @Override
            public void onRenderFail(View view, String message, int code) {
                Log.e("广告", "渲染失败");
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e("广告", "渲染成功");
                // 这里需要进行bannerView渲染
                relativeLayout.removeAllViews();
                relativeLayout.addView(view);
            }
        });
    }
    /**
     * Hides the banner but keeps _isShow true, so after 12000 ms (12 s) it reloads unless
     * closeBanner(false) was called in between. The Timer ends once its task has run.
     */
    private void clickCloseBanner() {
        closeBanner(true);
        // A new one-shot Timer for each close, so two closes within 12 s schedule two reloads.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                timer.cancel();
                if (_isShow) {
                    loadAndShowBanner();
                }
            }
        }, 12000);
    }

    /**
     * show records whether the banner should come back after a user close; false stops the pending
     * reload. The destroy runs on the UI thread, since it touches views.
     */
    public void closeBanner(boolean show) {
        // Set at once on the caller's thread; only the destroy waits for the UI thread.
        _isShow = show;
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The null check makes repeated closes harmless, and the container is cleared only
                // when a banner existed.
                if (banner != null) {
                    banner.destroy();
                    banner = null;
                    relativeLayout.removeAllViews();
                }
            }
        });
    }
}
