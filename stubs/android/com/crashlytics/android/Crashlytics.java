// Stand-in for the Crashlytics crash reporter (com.crashlytics.sdk.android:crashlytics, not served): a Fabric kit whose calls report nothing.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    public static void logException(Throwable throwable) {
    }

    public static void setUserEmail(String email) {
    }

    public static void setUserIdentifier(String id) {
    }

    public static void setUserName(String name) {
    }
}
