/*
 * Round-trip THR-MHD searches that pick a going train and then a coming-back train through
 * TrainInfoTest.openInfo. Picking the going train's ticket leads to the coming-back list, where
 * openInfo looks for train 352. One test applies the salon filter on the going leg first. The
 * other signs in after both picks, runs TrainOrderTest.toInvoice from the return leg's info and
 * checks the invoice.
 */
package co.belrario.play.train.results;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import co.belrario.play.R;
import co.belrario.play.databinding.AbstractStationListBinding;
import co.belrario.play.databinding.OrderDetailBaseBinding;
import co.belrario.play.global.activity.ProductActivity;
import co.belrario.play.testing.AppRun;
import co.belrario.play.testing.Screens;
import co.belrario.play.train.activity.DomesticTrainInvoiceActivity;
import co.belrario.play.train.info.TrainInfoTest;
import co.belrario.play.train.order.TrainOrderTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** A round trip: after the going train is picked, the results list the coming-back trains, and the one picked shows as the return leg (and on the invoice). */
@RunWith(RobolectricTestRunner.class)
public class TrainReturnLegTest {
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = AppRun.startServer();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aFilterOnTheGoingLegLeavesTheReturnLegItsOwnTrains() {
        ProductActivity product = TrainResultsScreenTest.openResults(true);
        TrainResultsScreenTest.threeTrains(product);
        AppRun.settle();
        // Opens the filter from the filter bar once the three going trains are listed, then
        // selects salon wagons and applies them.
        product.findViewById(R.id.filter).performClick();
        AppRun.settle();
        Fragment filter = TrainResultsScreenTest.current(product);
        filter.getView().findViewById(R.id.salon).performClick();
        filter.getView().findViewById(R.id.do_filters).performClick();
        AppRun.settle();

        // the salon train 365 going, then the coming-back list holds MHD -> THR's train 352
        AbstractStationListBinding going = TrainInfoTest.openInfo(product, 365);
        // The going train's select button must be enabled before the tap that moves on to the
        // return leg.
        assertTrue(AppRun.idleUntil(() -> going.selectTicket.isEnabled()));
        going.selectTicket.performClick();
        AppRun.settle();
        // openInfo waits until 352 appears, so the test only passes if the going leg's filter left
        // that coming-back train listed.
        AbstractStationListBinding back = TrainInfoTest.openInfo(product, 352);
        assertEquals("مشهد", back.toolbarFromTo.originText.getText().toString());
    }

    @Test
    public void returnTrainsFollowTheFirstPick() {
        ProductActivity product = TrainResultsScreenTest.openResults(true);
        AbstractStationListBinding going = TrainInfoTest.openInfo(product, 351);
        assertTrue(AppRun.idleUntil(() -> going.selectTicket.isEnabled()));
        going.selectTicket.performClick();
        AppRun.settle();

        // MHD -> THR has one train, 352
        AbstractStationListBinding back = TrainInfoTest.openInfo(product, 352);
        assertEquals("مشهد", back.toolbarFromTo.originText.getText().toString());
        assertEquals("تهران", back.toolbarFromTo.destinationText.getText().toString());
        // The train number is shown in Persian digits.
        assertEquals("۳۵۲", back.trainNumber.getText().toString());

        // booked by a signed-in user, the invoice shows the return leg too
        AppRun.signIn(server, "sara.ahmadi@example.com");
        DomesticTrainInvoiceActivity invoice = Robolectric.buildActivity(DomesticTrainInvoiceActivity.class, TrainOrderTest.toInvoice(back)).setup().get();
        OrderDetailBaseBinding detail = Screens.binding(invoice);
        // A non-empty departure text shows the invoice has loaded before the return text is
        // checked.
        assertTrue(AppRun.idleUntil(() -> detail.primaryTxtDeparture.getText().length() > 0));
        assertEquals(View.VISIBLE, detail.primaryTxtReturn.getVisibility());
        // The return label carries the route text of the coming-back leg.
        assertEquals("رفتن به تهران - رجا", detail.primaryTxtReturn.getText().toString());
    }
}
