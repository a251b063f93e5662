/*
 * Forwards every broadcast it receives to several third-party trackers. The same context and
 * intent go, in turn, to new Adjust, Metrix and Google Analytics campaign receivers, and WebEngage
 * is told of an install with that intent.
 */
package co.belrario.play.global;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.adjust.sdk.AdjustReferrerReceiver;
import com.google.android.gms.analytics.CampaignTrackingReceiver;
import com.webengage.sdk.android.WebEngage;

import ir.metrix.sdk.MetrixReferrerReceiver;

public class PrimaryInstallTracker extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        new AdjustReferrerReceiver().onReceive(context, intent);
        WebEngage.get().analytics().installed(intent);
        new MetrixReferrerReceiver().onReceive(context, intent);
        new CampaignTrackingReceiver().onReceive(context, intent);
    }
}
