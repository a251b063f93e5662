// Stand-in for the Adjust attribution SDK (com.adjust.sdk:adjust-android, not served): the calls the app makes, doing nothing.
package com.adjust.sdk;

import android.content.Context;

public class Adjust {
    public static void onCreate(AdjustConfig config) {
    }

    public static void trackEvent(AdjustEvent event) {
    }

    public static void setPushToken(String token, Context context) {
    }

    public static void onResume() {
    }

    public static void onPause() {
    }
}
