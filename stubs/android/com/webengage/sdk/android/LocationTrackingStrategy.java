// Stand-in for the WebEngage SDK's location strategy enum (com.webengage:android-sdk, not served): the values the app uses.
package com.webengage.sdk.android;

public enum LocationTrackingStrategy {
    ACCURACY_BEST, DISABLED
}
