/*
 * End-to-end booking tests that build each screen with Robolectric from the intent the previous
 * screen started, against a local server with a signed-in user. The user's JSON record is changed
 * directly to set a balance and read back after payment; the balance assertions show the checkout
 * updating that same object. next, find and laidOut are the navigation helpers: next checks which
 * screen was started, find locates views by class, and laidOut forces rows to exist. The first two
 * tests also lean on CheckoutFlowTest for the credit payment. The last test checks which passenger
 * fields are required for a hotel in or outside Iran.
 */
package co.belrario.play.internationalhotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.airport.UserProfileRepository;
import co.belrario.play.room.database.AppDatabase;
import co.belrario.play.databinding.ActivityAfterBankBinding;
import co.belrario.play.databinding.BaseOrderPaymentBinding;
import co.belrario.play.databinding.OrderDetailBaseBinding;
import co.belrario.play.global.activity.AfterBankActivity;
import co.belrario.play.helper.AppPreferences;
import co.belrario.play.helper.retrofit.model.internationalhotel.HotelSearchParam;
import co.belrario.play.internationalhotel.activity.InternationalHotelAddPassengerActivity;
import co.belrario.play.internationalhotel.activity.InternationalHotelDetailActivity;
import co.belrario.play.internationalhotel.activity.InternationalHotelInvoiceActivity;
import co.belrario.play.internationalhotel.activity.InternationalHotelPassengerActivity;
import co.belrario.play.internationalhotel.activity.InternationalHotelPaymentActivity;
import co.belrario.play.internationalhotel.activity.InternationalHotelShowVoucherActivity;
import co.belrario.play.internationalhotel.enums.HotelBusinessType;
import co.belrario.play.internationalflight.enums.PassengerType;
import co.belrario.play.internationalhotel.model.HotelExtraSearchParams;
import co.belrario.play.internationalhotel.model.PassengerAge;
import co.belrario.play.internationalhotel.model.RoomPax;
import co.belrario.play.checkout.CheckoutFlowTest;
import co.belrario.play.testing.AppRun;
import co.belrario.play.testing.Screens;
import co.belrario.play.utils.FormatUtils;
import co.belrario.play.utils.NumberFormatUtils;
import co.belrario.play.homepage.MyTripsTest;
import co.belrario.play.homepage.fragment.TripDetailInternationalHotelFragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * Hotel order: a room of the detail is booked for the user's saved passengers,
 * the basket's checkout opens the invoice, the account credit pays and the voucher shows the order.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelOrderFlowTest {
    private static final String USER = "sara.ahmadi@example.com";
    private StandInServer server;
    private JsonObject user;

    @Before
    public void signIn() throws Exception {
        server = AppRun.startServer();
        AppPreferences.setAppConfig(server.store.configs().toString());
        user = AppRun.signIn(server, USER);
        // the profile the app fetches after a login: booking needs it
        new UserProfileRepository().getProfile();
        assertTrue(AppRun.idleUntil(() -> AppDatabase.getInstance().userDao().getUser() != null));
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Takes the intent the from screen last started and fails if there is none or it names another
     * class. Only then does it build the target with that same intent, so the target receives its
     * extras, and it settles pending work before returning.
     */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = AppRun.nextStarted(from);
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T started = Robolectric.buildActivity(screen, intent).setup().get();
        AppRun.settle();
        return started;
    }

    /**
     * Depth-first, pre-order search that checks the root itself first and returns the first view
     * that is an instance of type, or null when none matches. For example, it finds the nested
     * room list inside the first child of the outer list.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * A measure with zero specs followed by a 1000×4000 px layout makes the RecyclerView bind its
     * rows; without a layout pass, findViewHolderForAdapterPosition would return null.
     */
    private static RecyclerView laidOut(Activity screen, int id) {
        RecyclerView list = screen.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list;
    }


    @Test
    public void aRoomIsBookedForSavedPassengersPaidFromCreditAndItsVoucherShown() throws Exception {
        // A balance of 200,000,000 covers the 84,000,000 stay and leaves 116,000,000, which the
        // payment assertion checks.
        user.addProperty("balance", 200_000_000L);
        // Golden Horn, Istanbul, two nights: one room for an adult and a ten-year-old
        HotelSearchParam search = HotelJobsTest.search("h-1001", "Hotel", 2);
        search.getRooms().get(0).setAdults(List.of(30));
        search.getRooms().get(0).setChildren(List.of(10));
        HotelExtraSearchParams extra = new HotelExtraSearchParams();
        extra.setDestinationShowName("هتل گلدن هورن");
        extra.setCountryCode("TR");
        extra.setHotelBusinessType(HotelBusinessType.INTERNATIONAL);
        // The detail screen is started directly with the extras the search form would pass,
        // skipping the form.
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("international_hotel_search_params_key", search).putExtra("hotel_extra_params", extra);
        InternationalHotelDetailActivity detail = Robolectric.buildActivity(InternationalHotelDetailActivity.class, intent).setup().get();
        // Hotel h-1001 offers two options, and the first MaterialButton inside the first row is
        // its booking button.
        RecyclerView options = HotelDetailScreenTest.rooms(detail, 2);
        find(options.findViewHolderForAdapterPosition(0).itemView, MaterialButton.class).performClick(); // book the double room

        InternationalHotelPassengerActivity passengers = next(detail, InternationalHotelPassengerActivity.class);
        View confirm = passengers.findViewById(R.id.confirm_button);
        // The confirm button starts disabled and is expected to be enabled only once passengers
        // have been chosen for the room.
        assertTrue(!confirm.isEnabled());
        // Each room row holds its own RecyclerView, which gets its own layout pass so that its
        // position 1 has a view holder.
        RecyclerView room = (RecyclerView) find(laidOut(passengers, R.id.room_list).getChildAt(0), RecyclerView.class);
        room.measure(0, 0);
        room.layout(0, 0, 1000, 2000);
        room.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.select_passengers_constraint).performClick(); // under the room title

        InternationalHotelAddPassengerActivity add = next(passengers, InternationalHotelAddPassengerActivity.class);
        RecyclerView saved = add.findViewById(R.id.passenger_rv);
        // Both of the user's saved passengers are loaded and then ticked: one for the adult and
        // one for the ten-year-old.
        assertTrue(AppRun.idleUntil(() -> saved.getAdapter() != null && saved.getAdapter().getItemCount() == 2));
        laidOut(add, R.id.passenger_rv);
        saved.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rel_layout).performClick(); // SARA
        saved.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rel_layout).performClick(); // ALI, born 2016
        add.findViewById(R.id.passengerConfirmBtn).performClick();
        AppRun.settle();
        assertTrue(confirm.isEnabled());
        confirm.performClick();

        // The invoice is started by the passenger screen, not by the add screen, after confirm.
        InternationalHotelInvoiceActivity invoice = next(passengers, InternationalHotelInvoiceActivity.class);
        // The order id travels in the invoice intent and is later matched against the server's
        // order status and the voucher URL.
        String orderId = invoice.getIntent().getStringExtra("orderId");
        OrderDetailBaseBinding bill = Screens.binding(invoice);
        assertTrue(AppRun.idleUntil(() -> bill.contentRoot.getVisibility() == View.VISIBLE));
        // 42,000,000 × 2 nights = 84,000,000, shown with Persian digits.
        assertEquals(NumberFormatUtils.toPersianDigits("84,000,000"), bill.paidAmount.getText().toString()); // 42,000,000 a night
        assertEquals("مالیات شهری شبی ۲ یورو برای هر اتاق، هنگام ورود در هتل پرداخت می‌شود.", ((TextView) bill.extraFeeCard.findViewById(R.id.description_fee)).getText().toString()); // the hotel's mandatoryFee
        assertEquals("ساعت پذیرش ۱۴ و تخلیه ۱۲ است؛ ارائه گذرنامه هنگام پذیرش الزامی است.", ((TextView) bill.importantNoteCard.findViewById(R.id.description_note)).getText().toString()); // and instruction
        // On the invoice, the back button is what starts the payment screen, as next checks.
        bill.backButton.performClick();

        InternationalHotelPaymentActivity payment = next(invoice, InternationalHotelPaymentActivity.class);
        Intent afterBank = CheckoutFlowTest.payFromCredit(payment);
        assertEquals("Finalized", server.store.orders.get(orderId).get("status").getAsString());
        // After the credit payment, 200,000,000 − 84,000,000 = 116,000,000 should remain.
        assertEquals(200_000_000L - 84_000_000L, user.get("balance").getAsLong());

        Intent ticket = CheckoutFlowTest.showTicket(afterBank);
        assertEquals(InternationalHotelShowVoucherActivity.class.getName(), ticket.getComponent().getClassName());
        InternationalHotelShowVoucherActivity voucher = Robolectric.buildActivity(InternationalHotelShowVoucherActivity.class, ticket).setup().get();
        AppRun.settle();
        // The voucher is a WebView somewhere under the content view. Its last loaded URL is
        // fetched directly, and the page body must name the hotel.
        WebView page = (WebView) find(voucher.findViewById(android.R.id.content), WebView.class);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url.contains(orderId));
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("Golden Horn"));
        }

        // My trips lists the booked stay and opens its trip detail
        View trip = MyTripsTest.openTrip("هتل گلدن هورن", TripDetailInternationalHotelFragment.class);
        assertTrue(AppRun.idleUntil(() -> MyTripsTest.hasText(trip, "هتل گلدن هورن") && MyTripsTest.hasText(trip, NumberFormatUtils.toPersianDigits(orderId))));
    }

    @Test
    public void aDiscountComesOffThePaidAmountShownAfterACreditPayment() throws Exception {
        user.addProperty("balance", 200_000_000L);
        // a hotel order of 84,000,000 in the basket's checkout, opened on the invoice as the passengers screen opens it
        JsonObject item = JsonParser.parseString("{\"detail\":{\"totalPrice\":84000000,\"paidAmount\":84000000,\"details\":{\"detail\":{"
                + "\"hotel\":{\"name\":{\"en\":\"Golden Horn\"},\"address\":\"Istanbul\",\"mandatoryFee\":{\"en\":\"\"},\"instruction\":{\"en\":\"\"}},"
                + "\"rooms\":[{\"roomName\":\"Double\",\"passengers\":[]}],\"checkIn\":\"2026-12-24\",\"checkOut\":\"2026-12-26\",\"nonRefundable\":true}}}}").getAsJsonObject();
        String orderId = server.store.checkout(server.store.addToBasket(null, "hotel", 84_000_000L, item).get("basketId").getAsString(), user).get("orderId").getAsString();
        HotelExtraSearchParams extra = new HotelExtraSearchParams();
        extra.setHotelBusinessType(HotelBusinessType.INTERNATIONAL);
        InternationalHotelInvoiceActivity invoice = Robolectric.buildActivity(InternationalHotelInvoiceActivity.class,
                new Intent(Intent.ACTION_MAIN).putExtra("orderId", orderId).putExtra("__businessType", "Hotel").putExtra("hotel_extra_params", extra)).setup().get();
        OrderDetailBaseBinding bill = Screens.binding(invoice);
        assertTrue(AppRun.idleUntil(() -> bill.contentRoot.getVisibility() == View.VISIBLE));
        bill.backButton.performClick();

        InternationalHotelPaymentActivity payment = next(invoice, InternationalHotelPaymentActivity.class);
        BaseOrderPaymentBinding pay = Screens.binding(payment);
        pay.discountLayout.discountCodeInput.setText("GIFT50");
        pay.discountLayout.applyButton.performClick();
        // The code takes 50,000 off, so 84,000,000 becomes 83,950,000. The wait lasts until both
        // the discount message is visible and the order detail carries the new amount.
        assertTrue(AppRun.idleUntil(() -> pay.discountLayout.discountMessageRoot.getVisibility() == View.VISIBLE && payment.orderDetail.getResult().getPaidAmount() == 83_950_000L));
        AfterBankActivity after = Robolectric.buildActivity(AfterBankActivity.class, CheckoutFlowTest.payFromCredit(payment)).setup().get();
        // The credit drops by the discounted sum, 200,000,000 − 83,950,000 = 116,050,000. The
        // after-bank screen shows that sum with the currency unit.
        assertEquals(200_000_000L - 83_950_000L, user.get("balance").getAsLong());
        assertEquals(NumberFormatUtils.toPersianDigits("83,950,000") + " " + FormatUtils.getCurrencyUnit(), ((ActivityAfterBankBinding) Screens.binding(after)).paidAmount.getText().toString());
    }

    /** The add-passenger screen as a room's row opens it, for a hotel in the given country. */
    private static InternationalHotelAddPassengerActivity addPassenger(String countryCode) {
        // One room with one adult aged 30 is passed both as the current room and as the whole room
        // list, with the hotel's country code alongside.
        RoomPax room = new RoomPax();
        room.setRoomNumber("1");
        room.setPassengers(new ArrayList<>(List.of(new RoomPax.Pax(new PassengerAge(PassengerType.Adult, 30)))));
        Intent intent = new Intent(Intent.ACTION_MAIN)
                .putExtra("departureDate", LocalDate.now().plusDays(10).toString())
                .putExtra("__businessType", "Hotel")
                .putExtra("country_code", countryCode)
                .putExtra("internationalHotelPassengerAgeParam", room)
                .putParcelableArrayListExtra("room_paxes_list_key", new ArrayList<>(List.of(room)));
        InternationalHotelAddPassengerActivity add = Robolectric.buildActivity(InternationalHotelAddPassengerActivity.class, intent).setup().get();
        AppRun.settle();
        // Opens the empty new-passenger form, then accepts it unfilled so that validation errors
        // appear; each click is followed by a settle so the UI updates before the next step.
        add.findViewById(R.id.relativeAdd).performClick();
        AppRun.settle();
        add.findViewById(R.id.accept).performClick(); // nothing filled in
        AppRun.settle();
        return add;
    }

    @Test
    public void aNewPassengerNeedsANationalCodeForIranAndLatinNamesAbroad() {
        // For IR, the national code carries an error and the Latin name is hidden. For TR it is
        // the reverse: the Latin name carries an error, and the national code and Persian name
        // fields are hidden.
        InternationalHotelAddPassengerActivity iran = addPassenger("IR");
        assertNotNull(((TextInputLayout) iran.findViewById(R.id.national_code)).getError());
        assertEquals(View.GONE, iran.findViewById(R.id.latin_name_input).getVisibility());

        InternationalHotelAddPassengerActivity abroad = addPassenger("TR");
        assertNotNull(((TextInputLayout) abroad.findViewById(R.id.latin_name_input)).getError());
        assertEquals(View.GONE, abroad.findViewById(R.id.national_code).getVisibility());
        assertEquals(View.GONE, abroad.findViewById(R.id.persian_name_input).getVisibility());
    }
}
