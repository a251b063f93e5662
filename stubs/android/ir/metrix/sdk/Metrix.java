// Stand-in for the Metrix analytics SDK (ir.metrix.sdk, not served): the calls the app makes, doing nothing.
package ir.metrix.sdk;

import java.util.Map;

public class Metrix {
    public static void onCreate(MetrixConfig config) {
    }

    public static void newEvent(String slug, Map<String, String> attributes) {
    }

    public static void newRevenue(String slug, double amount, MetrixCurrency currency, String orderId) {
    }
}
