// Stand-in for the Metrix SDK's install-referrer receiver (ir.metrix.sdk, not served): keeps the referrer it was handed.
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
