/*
 * Stand-in for the ad SDK's express (template) ad (the real SDK is served by no registry here).
 * render() makes a plain blue view of the slot's express size holding a close control; clicking
 * it opens a dislike dialog whose one reason reports onSelected, and whose cancel reports onCancel.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

public class TTNativeExpressAd {

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);
        void onAdShow(View view, int type);
        void onRenderFail(View view, String message, int code);
        void onRenderSuccess(View view, float width, float height);
    }

    private final Context context;
    private final AdSlot slot;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    /**
     * Empty in this stub, so a banner never slides to another ad; the SDK's express ad uses this
     * interval to rotate between its ads.
     */
    public void setSlideIntervalTime(int intervalMillis) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    public void render() {
        float density = context.getResources().getDisplayMetrics().density;
        FrameLayout view = new FrameLayout(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                (int) (slot.expressWidth * density), (int) (slot.expressHeight * density)));
        view.setBackgroundColor(Color.rgb(21, 101, 192));
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(v -> {
            TTAdDislike.DislikeInteractionCallback callback = dislikeCallback;
            if (callback != null) {
                String[] reasons = {"Close this ad"};
                new AlertDialog.Builder(context)
                        .setItems(reasons, (dialog, which) -> callback.onSelected(which, reasons[which]))
                        .setOnCancelListener(dialog -> callback.onCancel())
                        .show();
            }
        });
        view.addView(close, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END));
        listener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight);
    }

    /** Ends the ad: its view no longer reports. */
    public void destroy() {
        listener = null;
        dislikeCallback = null;
    }
}
