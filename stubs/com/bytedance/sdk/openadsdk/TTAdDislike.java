/*
 * Stand-in for the ad SDK's dislike dialog (the real SDK is served by no registry here): only its
 * callback, which the express ad's dislike dialog reports to.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onSelected(int position, String value);
        void onCancel();
        void onRefuse();
    }
}
