// Stand-in for the WebEngage SDK's user profile (com.webengage:android-sdk, not served): the calls the app makes, doing nothing.
package com.webengage.sdk.android;

import com.webengage.sdk.android.utils.Gender;

public class User {
    public void login(String id) {
    }

    public void logout() {
    }

    public void setEmail(String email) {
    }

    public void setPhoneNumber(String phoneNumber) {
    }

    public void setBirthDate(String birthDate) {
    }

    public void setFirstName(String firstName) {
    }

    public void setLastName(String lastName) {
    }

    public void setGender(Gender gender) {
    }

    public void setOptIn(Channel channel, boolean optIn) {
    }

    public void setAttribute(String key, String value) {
    }
}
