/*
 * Checks that PrimaryInstallTracker passes the referrer of an INSTALL_REFERRER broadcast on to
 * each analytics receiver. It delivers the broadcast once and then reads the referrer that each
 * receiver kept in its static field.
 */
package co.belrario.play.checkout;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import co.belrario.play.global.PrimaryInstallTracker;

import com.adjust.sdk.AdjustReferrerReceiver;
import com.google.android.gms.analytics.CampaignTrackingReceiver;
import com.webengage.sdk.android.Analytics;

import ir.metrix.sdk.MetrixReferrerReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The install broadcast's referrer reaches every analytics receiver. */
@RunWith(RobolectricTestRunner.class)
public class InstallReferrerTest {

    @Test
    public void referrerIsHandedToEachReceiver() {
        Intent install = new Intent("com.android.vending.INSTALL_REFERRER")
                .putExtra("referrer", "utm_source=store&utm_campaign=spring");

        // onReceive is called directly with the application context, so no broadcast goes through
        // the system.
        new PrimaryInstallTracker().onReceive(RuntimeEnvironment.getApplication(), install);

        // Each static field must hold the exact referrer string, unchanged.
        assertEquals("utm_source=store&utm_campaign=spring", AdjustReferrerReceiver.lastReferrer);
        assertEquals("utm_source=store&utm_campaign=spring", Analytics.installReferrer);
        assertEquals("utm_source=store&utm_campaign=spring", MetrixReferrerReceiver.lastReferrer);
        assertEquals("utm_source=store&utm_campaign=spring", CampaignTrackingReceiver.lastReferrer);
    }
}
