// Stand-in for the UserExperior session-recording SDK (com.userexperior, not served): the calls the app makes, doing nothing.
package com.userexperior;

import android.content.Context;

public class UserExperior {
    public static void startRecording(Context context, String key) {
    }

    public static void stopRecording() {
    }

    public static void setUserIdentifier(String id) {
    }
}
