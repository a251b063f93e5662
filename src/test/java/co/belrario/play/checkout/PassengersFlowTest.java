package co.belrario.play.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.domesticflight.activity.DomesticFlightAddPassengerActivity;
import co.belrario.play.domesticflight.activity.DomesticFlightInvoiceActivity;
import co.belrario.play.domesticflight.model.FlightSearchParams;
import co.belrario.play.helper.AppPreferences;
import co.belrario.play.helper.retrofit.common.flight.FlightInfo;
import co.belrario.play.global.model.LoginResponse;
import co.belrario.play.testing.AppRun;
import co.belrario.play.useraccountmanager.AccountSession;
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

import standin.StandInServer;

/**
 * The passengers step of a domestic flight: the user's saved passengers come from the server, the
 * add form refuses a passenger without a national code, a saved one is picked and the basket's
 * checkout opens the invoice of the order it made.
 */
@RunWith(RobolectricTestRunner.class)
public class PassengersFlowTest {
    private static final String USER = "sara.ahmadi@example.com";
    private StandInServer server;

    @Before
    public void signIn() throws Exception {
        server = AppRun.startServer();
        AppPreferences.setAppConfig(server.store.configs().toString());
        LoginResponse.Result login = new LoginResponse.Result();
        login.setTokenType("Bearer");
        login.setAccessToken(server.store.issueToken(server.store.findUser(USER)));
        login.setExpiresIn(864000);
        AccountSession.saveAccount(USER, null, login);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void savedPassengerIsPickedAndTheOrderGoesToTheInvoice() throws Exception {
        String day = LocalDate.now().plusDays(3).toString();
        FlightSearchParams search = new FlightSearchParams();
        search.setOrigin("THR");
        search.setDestination("MHD");
        search.setDepartureDate(day);
        search.setAdult(1);
        Intent intent = new Intent(Intent.ACTION_MAIN)
                .putExtra(AppConstants.domesticFlightSearchParamsKey, search)
                .putExtra("domestic_flight_departure_select_product_key", flight(day));
        DomesticFlightAddPassengerActivity screen = Robolectric.buildActivity(DomesticFlightAddPassengerActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.passenger_rv);
        assertTrue(AppRun.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));

        screen.findViewById(R.id.relativeAdd).performClick();
        AppRun.settle();
        ((EditText) screen.findViewById(R.id.etPersianName)).setText("مریم");
        ((EditText) screen.findViewById(R.id.etPersianLastName)).setText("احمدی");
        screen.findViewById(R.id.accept).performClick();
        AppRun.settle();
        TextInputLayout nationalCode = screen.findViewById(R.id.national_code);
        assertNotNull(nationalCode.getError());
        screen.onBackPressed();
        AppRun.settle();

        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rel_layout).performClick();
        screen.findViewById(R.id.passengerConfirmBtn).performClick();
        Intent invoice = AppRun.nextStarted(screen);
        assertEquals(DomesticFlightInvoiceActivity.class.getName(), invoice.getComponent().getClassName());
        JsonObject order = server.store.orders.get(invoice.getStringExtra("orderId"));
        JsonObject passenger = order.getAsJsonArray("items").get(0).getAsJsonObject()
                .getAsJsonObject("item").getAsJsonArray("passengers").get(0).getAsJsonObject();
        assertEquals("SARA", passenger.get("name").getAsString());
    }

    /** The day's first THR-MHD flight, as the result list hands it on. */
    private FlightInfo flight(String day) throws Exception {
        JsonObject search = new JsonObject();
        search.addProperty("origin", "THR");
        search.addProperty("destination", "MHD");
        search.addProperty("departureDate", day);
        search.addProperty("adult", 1);
        String id = call("POST", "api/v1/flights/domestic/available", search).get("requestId").getAsString();
        call("GET", "api/v1/flights/domestic/available/" + id, null);
        JsonArray departing = call("GET", "api/v1/flights/domestic/available/" + id, null).getAsJsonArray("departing");
        return new Gson().fromJson(departing.get(0), FlightInfo.class);
    }

    private JsonObject call(String verb, String path, JsonObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(verb);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("result");
        }
    }
}
