// Stand-in for the WebEngage SDK's channel enum (com.webengage:android-sdk, not served): the values the app uses.
package com.webengage.sdk.android;

public enum Channel {
    SMS, PUSH, EMAIL, IN_APP
}
