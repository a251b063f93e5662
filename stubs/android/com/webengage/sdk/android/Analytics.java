// Stand-in for the WebEngage SDK's analytics (com.webengage:android-sdk, not served): the calls the app makes, doing nothing.
package com.webengage.sdk.android;

import android.content.Intent;

import java.util.Map;

public class Analytics {
    public void track(String eventName, Map<String, ? extends Object> attributes) {
    }

    public void installed(Intent intent) {
    }

    public void screenNavigated(String screenName) {
    }
}
