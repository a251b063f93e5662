// Stand-in for the Adjust SDK's install-referrer receiver (com.adjust.sdk:adjust-android, not served): ignores the broadcast.
package com.adjust.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AdjustReferrerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
