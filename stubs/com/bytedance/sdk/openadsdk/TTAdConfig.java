/*
 * Stand-in for the ad SDK's app config (the real SDK is served by no registry here). The stand-in
 * serves its own ads, so the app id is taken and not used.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {

    public static class Builder {

        public Builder appId(String appId) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
