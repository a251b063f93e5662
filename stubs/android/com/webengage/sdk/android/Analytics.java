// Stand-in for the WebEngage SDK's analytics (com.webengage:android-sdk, not served): the calls the app makes, doing nothing.
package com.webengage.sdk.android;

import android.content.Intent;

import java.util.Map;

public class Analytics {
    public void track(String eventName, Map<String, ? extends Object> attributes) {
    }

    /** The install referrer last handed over (kept so the install path can be seen). */
    public static String installReferrer;

    public void installed(Intent intent) {
        installReferrer = intent.getStringExtra("referrer");
    }

    public void screenNavigated(String screenName) {
    }
}
