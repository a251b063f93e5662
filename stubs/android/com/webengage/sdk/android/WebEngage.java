// Stand-in for the WebEngage engagement SDK (com.webengage:android-sdk, not served): one shared instance whose calls do nothing.
package com.webengage.sdk.android;

import java.util.Map;

public class WebEngage {
    private static final WebEngage INSTANCE = new WebEngage();
    private final User user = new User();
    private final Analytics analytics = new Analytics();

    public static WebEngage get() {
        return INSTANCE;
    }

    public User user() {
        return user;
    }

    public Analytics analytics() {
        return analytics;
    }

    public void receive(Map<String, String> data) {
    }

    public void setRegistrationID(String registrationId) {
    }
}
