// Stand-in for the Metrix SDK's install-referrer receiver (ir.metrix.sdk, not served): ignores the broadcast.
package ir.metrix.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MetrixReferrerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
