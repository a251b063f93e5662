// Stand-in for Metrix's install-referrer receiver (the Metrix SDK is not served): keeps the referrer it was handed.
package ir.metrix.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MetrixReferrerReceiver extends BroadcastReceiver {
    public static String lastReferrer;

    @Override
    public void onReceive(Context context, Intent intent) {
        lastReferrer = intent.getStringExtra("referrer");
    }
}
