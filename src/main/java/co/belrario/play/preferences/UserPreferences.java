/*
 * Records three user properties in Firebase Analytics through the application's shared instance;
 * nothing is stored or read back here.
 */
package co.belrario.play.preferences;

import co.belrario.play.helper.GlobalApplication;

public class UserPreferences {

    private static String userScoreKey = "user_score";
    private static String campaignNotifyKey = "campaign_notify_key";
    private static String lastUserStatusKey = "last_user_status";
    private static String lastTimePurchaseKey = "last_time_purchase";


    /**
     * Passes the status string through unchanged as the property value.
     */
    public static void saveCampaignNotify(String status) {
        GlobalApplication.getFirebaseAnalytics().setUserProperty(campaignNotifyKey, status);
    }

    public static void saveLastUserStatus(String status) {
        GlobalApplication.getFirebaseAnalytics().setUserProperty(lastUserStatusKey, status);
    }

    /**
     * The long is written as its decimal string; for example 1500 is sent as "1500".
     */
    public static void saveLastPurchaseTime(long status) {
        GlobalApplication.getFirebaseAnalytics().setUserProperty(lastTimePurchaseKey, String.valueOf(status));
    }

}
