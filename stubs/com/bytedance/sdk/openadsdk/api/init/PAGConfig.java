/*
 * Stand-in for the Pangle ads SDK (com.bytedance.sdk.openadsdk), which no registry here serves.
 * There is no ad service: init succeeds, every rewarded-ad load ends with a no-fill error.
 */
package com.bytedance.sdk.openadsdk.api.init;

public class PAGConfig {
    private final String appId;

    private PAGConfig(String appId) {
        this.appId = appId;
    }

    public static class Builder {
        private String appId;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public PAGConfig build() {
            return new PAGConfig(appId);
        }
    }
}
