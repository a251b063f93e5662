// Stand-in for the WebEngage SDK's gender enum (com.webengage:android-sdk, not served): the values the app uses.
package com.webengage.sdk.android.utils;

public enum Gender {
    MALE, FEMALE, OTHER
}
