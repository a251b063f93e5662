// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics, not served): one instance per process whose
// calls record nothing; Param and Event carry the documented names the app uses.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * Drops the event and its parameters, where the real SDK logs them for upload.
     */
    public void logEvent(String name, Bundle params) {
    }

    /**
     * Stores nothing, where the real SDK sets the property on the user.
     */
    public void setUserProperty(String name, String value) {
    }

    public static class Param {
        public static final String AFFILIATION = "affiliation";
        public static final String CHECKOUT_OPTION = "checkout_option";
        public static final String CHECKOUT_STEP = "checkout_step";
        public static final String COUPON = "coupon";
        public static final String CURRENCY = "currency";
        public static final String INDEX = "index";
        public static final String ITEM_BRAND = "item_brand";
        public static final String ITEM_CATEGORY = "item_category";
        public static final String ITEM_ID = "item_id";
        public static final String ITEM_LIST = "item_list";
        public static final String ITEM_VARIANT = "item_variant";
        public static final String QUANTITY = "quantity";
        public static final String TRANSACTION_ID = "transaction_id";
        public static final String TRAVEL_CLASS = "travel_class";
        public static final String VALUE = "value";
    }

    public static class Event {
        public static final String BEGIN_CHECKOUT = "begin_checkout";
        public static final String SEARCH = "search";
        public static final String VIEW_ITEM = "view_item";
    }
}
