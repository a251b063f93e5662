// Stand-in for the WebEngage SDK's configuration (com.webengage:android-sdk, not served): a builder that holds what the app sets.
package com.webengage.sdk.android;

public class WebEngageConfig {
    /**
     * These fields are only stored: no getter reads them back, so the settings reach nothing.
     */
    private String webEngageKey;
    private int pushSmallIcon;
    private int pushLargeIcon;
    private int pushAccentColor;
    private LocationTrackingStrategy locationTrackingStrategy;
    private boolean debugMode;

    public static class Builder {
        private final WebEngageConfig config = new WebEngageConfig();

        public Builder setWebEngageKey(String key) {
            config.webEngageKey = key;
            return this;
        }

        public Builder setPushSmallIcon(int icon) {
            config.pushSmallIcon = icon;
            return this;
        }

        public Builder setPushLargeIcon(int icon) {
            config.pushLargeIcon = icon;
            return this;
        }

        public Builder setPushAccentColor(int color) {
            config.pushAccentColor = color;
            return this;
        }

        public Builder setLocationTrackingStrategy(LocationTrackingStrategy strategy) {
            config.locationTrackingStrategy = strategy;
            return this;
        }

        public Builder setDebugMode(boolean debugMode) {
            config.debugMode = debugMode;
            return this;
        }

        public WebEngageConfig build() {
            return config;
        }
    }
}
