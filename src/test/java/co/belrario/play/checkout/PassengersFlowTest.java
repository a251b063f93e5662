/*
 * Drives the passengers screens of a domestic flight and of a bus under Robolectric, against a
 * StandInServer started in signIn and stopped in stop. The screens load the signed-in account's
 * saved passengers from the server, two of them at the start. The tests check the server's list
 * through saved(), which uses a token issued for the same account. Forms are filled by setting the
 * views' text and pressing accept, and list rows are reached after forcing a measure and layout of
 * the RecyclerView. The static flight helper runs a real availability search and is also used by
 * CheckoutFlowTest to pick a flight.
 */
package co.belrario.play.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.domesticbus.activity.BusAddPassengerActivity;
import co.belrario.play.domesticbus.model.BusAvailableResult;
import co.belrario.play.domesticflight.activity.DomesticFlightAddPassengerActivity;
import co.belrario.play.domesticflight.activity.DomesticFlightInvoiceActivity;
import co.belrario.play.domesticflight.model.FlightSearchParams;
import co.belrario.play.global.activity.CountryActivity;
import co.belrario.play.helper.AppPreferences;
import co.belrario.play.helper.retrofit.common.flight.FlightInfo;
import co.belrario.play.testing.AppRun;
import co.belrario.play.utils.AppConstants;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/**
 * The passengers step of a domestic flight: the user's saved passengers come from the server, the
 * add form refuses a passenger without a national code, a saved one is picked and the basket's
 * checkout opens the invoice of the order it made.
 */
@RunWith(RobolectricTestRunner.class)
public class PassengersFlowTest {
    /**
     * The signed-in account; its saved passengers are what the screens list.
     */
    private static final String USER = "sara.ahmadi@example.com";
    private StandInServer server;
    /**
     * Bearer token for the signed-in account, used only by saved() to read the server's list
     * outside the app.
     */
    private String token;

    @Before
    public void signIn() throws Exception {
        server = AppRun.startServer();
        AppPreferences.setAppConfig(server.store.configs().toString());
        // The token is issued for the account returned by sign-in, so saved() sees the same
        // passengers as the app.
        token = server.store.issueToken(AppRun.signIn(server, USER));
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aPassengerIsAddedEditedAndDeletedOnTheServer() throws Exception {
        DomesticFlightAddPassengerActivity screen = passengersScreen();
        RecyclerView list = screen.findViewById(R.id.passenger_rv);
        fillANewPassenger(screen);
        screen.findViewById(R.id.accept).performClick();
        // The new passenger is the third, at index 2, after the two saved already.
        assertTrue(AppRun.idleUntil(() -> saved().size() == 3));
        // The picker opens thirty years back on the Persian calendar; the server gets the Gregorian day.
        String born = LocalDate.now().minusYears(30).toString();
        JsonObject added = saved().get(2).getAsJsonObject();
        assertEquals(born, added.get("birthDate").getAsString());
        // Settles the screen after the save, before the row menu is opened.
        AppRun.settle();

        // Menu position 0 edits the passenger and opens its form already filled in.
        menu(screen, list, 2).performItemClick(null, 0, 0);
        AppRun.settle();
        ((EditText) screen.findViewById(R.id.etPersianName)).setText("زهرا");
        screen.findViewById(R.id.accept).performClick();
        assertTrue(AppRun.idleUntil(() -> saved().get(2).getAsJsonObject().get("namePersian").getAsString().equals("زهرا")));
        // The id is unchanged, so the edit updated the passenger rather than adding another; the
        // birth date also survives the edit.
        assertEquals(added.get("id"), saved().get(2).getAsJsonObject().get("id"));
        assertEquals(born, saved().get(2).getAsJsonObject().get("birthDate").getAsString());
        AppRun.settle();

        // Menu position 1 deletes; the confirm dialog's positive button carries the delete out.
        menu(screen, list, 2).performItemClick(null, 1, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Both the server and the list are back to the two passengers from the start.
        assertTrue(AppRun.idleUntil(() -> saved().size() == 2 && list.getAdapter().getItemCount() == 2));
    }

    /** Opens the add form and fills it for Maryam Ahmadi, born on the picker's first day. */
    private static void fillANewPassenger(DomesticFlightAddPassengerActivity screen) {
        // Opens the empty add form.
        screen.findViewById(R.id.relativeAdd).performClick();
        AppRun.settle();
        ((EditText) screen.findViewById(R.id.etPersianName)).setText("مریم");
        ((EditText) screen.findViewById(R.id.etPersianLastName)).setText("احمدی");
        ((EditText) screen.findViewById(R.id.etName)).setText("MARYAM");
        ((EditText) screen.findViewById(R.id.etLastName)).setText("AHMADI");
        screen.findViewById(R.id.etBirthday).performClick();
        // Accepting the picker without moving it takes its first day, thirty years back.
        ShadowDialog.getLatestDialog().findViewById(R.id.okBtn).performClick();
        ((TextView) screen.findViewById(R.id.spinnerSex)).setText("خانم");
        ((EditText) screen.findViewById(R.id.etNationalCode)).setText("0012345679");
    }

    @Test
    public void aSaveThatCannotReachTheServerLeavesTheFormToSendAgain() throws Exception {
        DomesticFlightAddPassengerActivity screen = passengersScreen();
        fillANewPassenger(screen);
        // Stopping the server makes the save's request fail.
        server.stop();
        screen.findViewById(R.id.accept).performClick();
        // The accept button becomes clickable again after the failure, so the same form can be
        // sent again.
        assertTrue(AppRun.idleUntil(() -> screen.findViewById(R.id.accept).isClickable()));
    }

    @Test
    public void aBusPassengerIsSavedFromTheBusForm() throws Exception {
        // The passengers step of the 06:30 bus with one seat picked; its form asks only the Persian name and gender.
        Intent intent = new Intent(Intent.ACTION_MAIN)
                .putIntegerArrayListExtra("bus_selected_seat_key", new java.util.ArrayList<>(java.util.List.of(1)))
                .putExtra("bus_departure_select_product_key", new Gson().fromJson("{\"proposalId\":\"B101_2026-12-20\",\"availableSeats\":12}", BusAvailableResult.class))
                .putExtra(AppConstants.busDepartureDateKey, "2026-12-20");
        // Built with one seat picked and the bus's proposal id; the screen then loads the two
        // saved passengers.
        BusAddPassengerActivity screen = Robolectric.buildActivity(BusAddPassengerActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.passenger_rv);
        assertTrue(AppRun.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        screen.findViewById(R.id.relativeAdd).performClick();
        AppRun.settle();
        ((EditText) screen.findViewById(R.id.etPersianName)).setText("رضا");
        ((EditText) screen.findViewById(R.id.etPersianLastName)).setText("کریمی");
        ((TextView) screen.findViewById(R.id.spinnerSex)).setText("آقا");
        // Only the Persian names and the gender were filled, and the bus form saves with just
        // these.
        screen.findViewById(R.id.accept).performClick();
        assertTrue("the server keeps the passenger", AppRun.idleUntil(() -> saved().size() == 3));
        assertEquals("کریمی", saved().get(2).getAsJsonObject().get("lastNamePersian").getAsString());
        assertTrue("the list shows it", AppRun.idleUntil(() -> list.getAdapter().getItemCount() == 3));

        // Picked: it has no birth date, and the bus has no age rules.
        list.measure(0, 0);
        // Measuring and laying the list out binds its rows, so findViewHolderForAdapterPosition
        // finds them; a height of 3000 leaves room for all three.
        list.layout(0, 0, 1000, 3000);
        // Rows are matched by Persian full name, so the new passenger is picked wherever the list
        // placed it.
        for (int i = 0; i < 3; i++) {
            android.view.View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (((TextView) row.findViewById(R.id.tvPersianName)).getText().toString().equals("رضا کریمی"))
                row.findViewById(R.id.rel_layout).performClick();
        }
        // The picked passenger is now in the screen's selection map.
        assertEquals("کریمی", screen.selectedPassengers.values().iterator().next().getLastNamePersian());
    }

    @Test
    public void anIranianPassportPickedFromTheCountryListIsRefusedOnADomesticFlight() throws Exception {
        DomesticFlightAddPassengerActivity screen = passengersScreen();
        screen.findViewById(R.id.relativeAdd).performClick();
        AppRun.settle();
        // Choosing the passport option brings the place-of-issue field into use, and tapping that
        // field opens the country list.
        screen.findViewById(R.id.bought_with_passport).performClick();
        screen.findViewById(R.id.place_of_issue).performClick();
        CountryActivity countries = Robolectric.buildActivity(CountryActivity.class, AppRun.nextStarted(screen)).setup().get();
        RecyclerView list = countries.findViewById(R.id.rc_country);
        // Waits for the country list to load before filtering it.
        assertTrue(AppRun.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1));
        ((EditText) countries.findViewById(R.id.et_keyword)).setText("Iran");
        // Typing the keyword filters the list at once, down to the single match.
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.root).performClick();
        // Picking a country closes the list and writes its name into the form.
        assertTrue(countries.isFinishing());
        assertEquals("Iran", ((EditText) screen.findViewById(R.id.place_of_issue)).getText().toString());

        screen.findViewById(R.id.accept).performClick();
        AppRun.settle();
        // The refusal appears as the error on the place-of-issue field.
        assertEquals("خرید با کارت شناسایی ملی", ((TextInputLayout) screen.findViewById(R.id.place_of_issue_input)).getError().toString());
        // Nothing was sent: the server still has only the two saved passengers.
        assertEquals(2, saved().size());
    }

    @Test
    public void savedPassengerIsPickedAndTheOrderGoesToTheInvoice() throws Exception {
        DomesticFlightAddPassengerActivity screen = passengersScreen();
        RecyclerView list = screen.findViewById(R.id.passenger_rv);

        screen.findViewById(R.id.relativeAdd).performClick();
        AppRun.settle();
        ((EditText) screen.findViewById(R.id.etPersianName)).setText("مریم");
        ((EditText) screen.findViewById(R.id.etPersianLastName)).setText("احمدی");
        screen.findViewById(R.id.accept).performClick();
        AppRun.settle();
        TextInputLayout nationalCode = screen.findViewById(R.id.national_code);
        // Without a national code, the form shows an error on that field and does not save.
        assertNotNull(nationalCode.getError());
        // Back closes the form and returns to the list.
        screen.onBackPressed();
        AppRun.settle();

        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // The first row holds the saved passenger named SARA, who is picked here.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rel_layout).performClick();
        screen.findViewById(R.id.passengerConfirmBtn).performClick();
        Intent invoice = AppRun.nextStarted(screen);
        assertEquals(DomesticFlightInvoiceActivity.class.getName(), invoice.getComponent().getClassName());
        JsonObject order = server.store.orders.get(invoice.getStringExtra("orderId"));
        // The checkout made an order whose first item carries the picked passenger.
        JsonObject passenger = order.getAsJsonArray("items").get(0).getAsJsonObject()
                .getAsJsonObject("item").getAsJsonArray("passengers").get(0).getAsJsonObject();
        assertEquals("SARA", passenger.get("name").getAsString());
    }

    /** The passengers step of a THR-MHD flight three days on, once the saved passengers came. */
    private DomesticFlightAddPassengerActivity passengersScreen() throws Exception {
        // The day is three days from today, so the searched flight is always in the future.
        String day = LocalDate.now().plusDays(3).toString();
        FlightSearchParams search = new FlightSearchParams();
        search.setOrigin("THR");
        search.setDestination("MHD");
        search.setDepartureDate(day);
        search.setAdult(1);
        Intent intent = new Intent(Intent.ACTION_MAIN)
                .putExtra(AppConstants.domesticFlightSearchParamsKey, search)
                .putExtra("domestic_flight_departure_select_product_key", flight(server, day));
        DomesticFlightAddPassengerActivity screen = Robolectric.buildActivity(DomesticFlightAddPassengerActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.passenger_rv);
        // Returns once the two saved passengers are listed.
        assertTrue(AppRun.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        return screen;
    }

    /** The edit/delete menu of the list's passenger at that position (its "more" button). */
    private static ListView menu(DomesticFlightAddPassengerActivity screen, RecyclerView list, int position) {
        list.measure(0, 0);
        // Lays the list out with a height of 4000, so the row at that position is bound before its
        // more button is pressed.
        list.layout(0, 0, 1000, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.relativeMore).performClick();
        // The menu opens in a popup window whose content is a ListView; item clicks on it choose
        // edit or delete.
        return (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The user's saved passengers on the server. */
    private JsonArray saved() {
        try {
            // A page size of 50 fetches the whole list in one page for these small counts.
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "api/v1/profile/pax?page_size=50").openConnection();
            c.setRequestProperty("Authorization", "Bearer " + token);
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject()
                        .getAsJsonObject("result").getAsJsonArray("items");
            }
        } catch (java.io.IOException e) {
            // Wrapping the IOException in an AssertionError lets saved() be called inside the
            // idleUntil lambdas without a checked exception, and it still fails the test.
            throw new AssertionError(e);
        }
    }

    /** The day's first THR-MHD flight, as the result list hands it on. */
    static FlightInfo flight(StandInServer server, String day) throws Exception {
        JsonObject search = new JsonObject();
        search.addProperty("origin", "THR");
        search.addProperty("destination", "MHD");
        search.addProperty("departureDate", day);
        search.addProperty("adult", 1);
        // Starting the search returns a request id; the results are then read by GET.
        String id = call(server, "POST", "api/v1/flights/domestic/available", search).get("requestId").getAsString();
        // This first read's answer is discarded; only the second read's departing list is used.
        call(server, "GET", "api/v1/flights/domestic/available/" + id, null);
        JsonArray departing = call(server, "GET", "api/v1/flights/domestic/available/" + id, null).getAsJsonArray("departing");
        // The first departing flight is mapped into the app's FlightInfo model, the form in which
        // the screens receive it.
        return new Gson().fromJson(departing.get(0), FlightInfo.class);
    }

    private static JsonObject call(StandInServer server, String verb, String path, JsonObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(verb);
        // A null body sends no output, so GETs go without a body or a content type.
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            // Unwraps the result member of the response envelope.
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("result");
        }
    }
}
