/*
 * Books train 351 end to end for a signed-in user. toInvoice walks from a train's info binding
 * through the passenger and meal screens to the invoice intent, and the return-leg test reuses it.
 * The test then builds the invoice, payment and ticket activities from each started intent, and
 * finally opens the trip from my trips. Each step waits with AppRun.idleUntil or settle before it
 * reads views.
 */
package co.belrario.play.train.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.airport.UserProfileRepository;
import co.belrario.play.databinding.AbstractStationListBinding;
import co.belrario.play.databinding.OrderDetailBaseBinding;
import co.belrario.play.global.activity.ProductActivity;
import co.belrario.play.room.database.AppDatabase;
import co.belrario.play.checkout.CheckoutFlowTest;
import co.belrario.play.testing.AppRun;
import co.belrario.play.testing.Screens;
import co.belrario.play.train.activity.DomesticTrainInvoiceActivity;
import co.belrario.play.train.activity.DomesticTrainPaymentActivity;
import co.belrario.play.train.activity.SelectFoodActivity;
import co.belrario.play.train.activity.TrainAddPassengerActivity;
import co.belrario.play.train.activity.TrainShowTicketActivity;
import co.belrario.play.train.info.TrainInfoTest;
import co.belrario.play.train.results.TrainResultsScreenTest;
import co.belrario.play.homepage.MyTripsTest;
import co.belrario.play.homepage.fragment.TripDetailTrainFragment;
import co.belrario.play.utils.NumberFormatUtils;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * The 08:10 train, which offers meals, booked by a signed-in user: the saved passenger goes to the
 * meal screen, the second meal is picked, the invoice shows the order, the credit pays it and the
 * train ticket screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainOrderTest {
    private static final String USER = "sara.ahmadi@example.com";
    private StandInServer server;
    /**
     * The JSON record that signIn returns. Changes to it reach the server: the balance set before
     * payment is read back lowered after it.
     */
    private JsonObject user;

    @Before
    public void signIn() throws Exception {
        server = AppRun.startServer();
        user = AppRun.signIn(server, USER);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void passengerAndMealArePaidFromCreditAndTheTicketOpens() {
        // Twenty million in credit covers the 9,150,000 order.
        user.addProperty("balance", 20_000_000L);
        ProductActivity product = TrainResultsScreenTest.openResults();
        Intent next = toInvoice(TrainInfoTest.openInfo(product, 351));
        String orderId = next.getStringExtra("orderId");
        // the fare and the chosen meal (چلو مرغ)
        assertEquals(9_150_000L, server.store.orders.get(orderId).get("totalPrice").getAsLong());

        DomesticTrainInvoiceActivity invoice = Robolectric.buildActivity(DomesticTrainInvoiceActivity.class, next).setup().get();
        OrderDetailBaseBinding detail = Screens.binding(invoice);
        // Waits for a visible content root and a passenger adapter before counting the single
        // booked passenger.
        assertTrue(AppRun.idleUntil(() -> detail.contentRoot.getVisibility() == View.VISIBLE && detail.passengerList.getAdapter() != null));
        assertEquals(1, detail.passengerList.getAdapter().getItemCount());
        // On this screen, the bound backButton is what starts the payment activity.
        detail.backButton.performClick();
        next = AppRun.nextStarted(invoice);
        assertEquals(DomesticTrainPaymentActivity.class.getName(), next.getComponent().getClassName());

        DomesticTrainPaymentActivity payment = Robolectric.buildActivity(DomesticTrainPaymentActivity.class, next).setup().get();
        next = CheckoutFlowTest.payFromCredit(payment);
        // 20,000,000 minus the 9,150,000 order leaves 10,850,000.
        assertEquals(10_850_000L, user.get("balance").getAsLong());

        CheckoutFlowTest.ticketPageLoads(next, TrainShowTicketActivity.class, "order/" + orderId + "/tickets/train?");

        // My trips lists the booked train and opens its trip detail, with the stations it crosses
        View trip = MyTripsTest.openTrip("چهار تخته نور", TripDetailTrainFragment.class);
        // The trip detail must show a station the train crosses and the order id in Persian
        // digits.
        assertTrue(AppRun.idleUntil(() -> MyTripsTest.hasText(trip, "سمنان") && MyTripsTest.hasText(trip, NumberFormatUtils.toPersianDigits(orderId))));
    }

    /** From the picked train's info (a signed-in user's), the saved passenger and the second meal of the first leg: the invoice to open. */
    public static Intent toInvoice(AbstractStationListBinding info) {
        // the profile the app keeps of the signed-in user (booking and payment read it)
        new UserProfileRepository().getProfile();
        // Waits until the fetched profile is stored in the app database before the ticket is
        // selected.
        assertTrue(AppRun.idleUntil(() -> AppDatabase.getInstance().userDao().getUser() != null));
        assertTrue(AppRun.idleUntil(() -> info.selectTicket.isEnabled()));
        info.selectTicket.performClick();
        // The binding's root context is the info screen's activity, and its next started intent is
        // the passenger screen.
        Intent next = AppRun.nextStarted((Activity) info.getRoot().getContext());
        assertEquals(TrainAddPassengerActivity.class.getName(), next.getComponent().getClassName());

        TrainAddPassengerActivity passengers = Robolectric.buildActivity(TrainAddPassengerActivity.class, next).setup().get();
        RecyclerView list = passengers.findViewById(R.id.passenger_rv);
        // Two rows must be present before the first one is laid out and tapped.
        assertTrue(AppRun.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        // findViewHolderForAdapterPosition only finds rows that have been laid out, so the list is
        // measured and laid out by hand first.
        layOut(list);
        // Tapping the first row selects that saved passenger before confirming.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rel_layout).performClick();
        passengers.findViewById(R.id.passengerConfirmBtn).performClick();
        next = AppRun.nextStarted(passengers);
        assertEquals(SelectFoodActivity.class.getName(), next.getComponent().getClassName());

        SelectFoodActivity meals = Robolectric.buildActivity(SelectFoodActivity.class, next).setup().get();
        RecyclerView mealList = meals.findViewById(R.id.rv_food_list);
        layOut(mealList);
        // Position 0 is the first leg, and its departure spinner holds the meal choices; index 1
        // picks the second meal.
        Spinner departureMeal = mealList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.select_departure_food);
        departureMeal.setSelection(1);
        // Laying out the spinner lets it deliver the selection change, and settle runs what that
        // change queued, before select_food is tapped.
        layOut(departureMeal);
        AppRun.settle();
        meals.findViewById(R.id.select_food).performClick();
        next = AppRun.nextStarted(meals);
        assertEquals(DomesticTrainInvoiceActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    private static void layOut(View view) {
        // Measures at an exact width of 1080 px and a height of at most 2000 px, then lays out
        // from the origin at the measured height.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }
}
