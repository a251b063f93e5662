package co.belrario.play.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.format.RefundNavigator;
import co.belrario.play.global.activity.ProductActivity;
import co.belrario.play.global.fragment.RefundDetailFragment;
import co.belrario.play.global.repository.ConfigRepository;
import co.belrario.play.utils.AppConstants;
import co.belrario.play.testing.AppRun;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * Refund of a trip: the refund screen asks the server what each ticket of the order would give
 * back, the user picks the passenger, accepts the rules, chooses the refund to the account credit,
 * and the request is filed for that ticket.
 */
@RunWith(RobolectricTestRunner.class)
public class RefundRequestTest {
    private StandInServer server;

    /** The refund screens' host: the refund screen, and the container the next step opens in. */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            root.setId(R.id.second_fragment);
            setContentView(root);
        }
    }

    @Before
    public void signInWithABusOrder() throws Exception {
        server = AppRun.startServer();
        // What the splash does first: the remote config names the API's address.
        ConfigRepository.getInstance().getConfigLiveData();
        assertTrue(AppRun.idleUntil(() -> server.baseUrl().equals(AppConstants.getBaseUrl())));
        AppRun.signIn(server, "sara.ahmadi@example.com");
        server.store.orders.put("7001", JsonParser.parseString("{\"orderId\":7001,\"userUniqueNumber\":1001,\"businessType\":\"DomesticBus\","
                + "\"paidAmount\":2400000,\"companyName\":\"Iran Peyma\",\"orginCityName\":\"Tehran\",\"destinationCityName\":\"Mashhad\","
                + "\"gregorianDepartureDateTime\":\"2026-12-20T08:30:00\",\"proposalId\":\"P-77\","
                + "\"passengers\":[{\"name\":\"Sara\",\"lastName\":\"Ahmadi\"},{\"name\":\"Ali\",\"lastName\":\"Ahmadi\"}]}").getAsJsonObject());
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theChosenTicketIsRefundedToTheAccount() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        RefundDetailFragment refund = openRefund(host, 7001L);

        RecyclerView passengers = refund.getView().findViewById(R.id.passenger_rv);
        assertTrue("the enquiry lists the order's two tickets",
                AppRun.idleUntil(() -> passengers.getAdapter() != null && passengers.getAdapter().getItemCount() == 2));
        passengers.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        passengers.layout(0, 0, 1080, 1920);
        // A tap presses the box while it changes; the row reacts only to such changes.
        View box = passengers.getChildAt(1).findViewById(R.id.check_box);
        box.setPressed(true);
        box.performClick();
        refund.getView().findViewById(R.id.accept_terms).performClick();
        refund.getView().findViewById(R.id.next).performClick();
        AppRun.settle();

        View choose = host.getSupportFragmentManager().findFragmentById(R.id.second_fragment).getView();
        choose.findViewById(R.id.credit_radio_button).performClick();
        choose.findViewById(R.id.next).performClick();
        assertTrue("the request is filed", AppRun.idleUntil(() -> server.store.orders.get("7001").has("refunds")));
        JsonObject refunds = server.store.orders.get("7001").getAsJsonObject("refunds");
        assertEquals("{\"7001-2\":\"UnderReview\"}", refunds.toString());
        assertEquals("UserAccount", server.store.orders.get("7001").get("refundMethod").getAsString());
        assertTrue("the success message shows", AppRun.idleUntil(() -> choose.findViewById(R.id.message_layout).getVisibility() == View.VISIBLE));
    }

    /** The bus trip's refund card asks the navigator for the refund screen of the order; it opens in host. */
    private static RefundDetailFragment openRefund(Host host, long orderId) {
        RefundNavigator.INSTANCE.open(host, "2026-12-20 08:30", orderId, "P-77");
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), started.getComponent().getClassName());
        // What the product host's graph does with the refund link: the link's ids and its extras
        // become the refund screen's arguments, the date stays on the activity.
        Bundle args = new Bundle(started.getBundleExtra("android-support-nav:controller:deepLinkExtras"));
        args.putString("orderId", started.getData().getQueryParameter("order-id"));
        args.putString("providerId", started.getData().getQueryParameter("provider-id"));
        host.setIntent(started);
        RefundDetailFragment refund = new RefundDetailFragment();
        refund.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(R.id.second_fragment, refund).commitNow();
        return refund;
    }

    @Test
    public void anotherUsersOrderCannotBeRefunded() {
        server.store.orders.put("7002", JsonParser.parseString("{\"orderId\":7002,\"userUniqueNumber\":9999,\"businessType\":\"DomesticBus\","
                + "\"paidAmount\":900000}").getAsJsonObject());
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        RefundDetailFragment refund = openRefund(host, 7002L);
        View error = refund.getView().findViewById(R.id.error_layout);
        assertTrue("the screen shows the server's refusal", AppRun.idleUntil(() -> error.getVisibility() == View.VISIBLE));
        RecyclerView passengers = refund.getView().findViewById(R.id.passenger_rv);
        assertTrue("no ticket is offered", passengers.getAdapter() == null);
        assertTrue("nothing is filed", !server.store.orders.get("7002").has("refunds"));
    }
}
