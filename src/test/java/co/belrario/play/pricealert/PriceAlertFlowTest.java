/*
 * Drives the price-alert flow on Robolectric against StandInServer. A setup sheet is opened,
 * either through PriceAlertRepository for a domestic flight or through the hotel result list's
 * price_alert view. "Notify me" opens the phone sheet, the code the server stored for PHONE is
 * typed into five fields, and the test waits for the success sheet. Most tests then read the saved
 * alert back over plain HTTP, while the rotation test checks that the success sheet survives
 * recreate() and later closes. Sheets are found by fragment tag, and setUp gives each test its own
 * server, which tearDown stops.
 */
package co.belrario.play.pricealert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import co.belrario.play.R;
import co.belrario.play.global.enums.BusinessType;
import co.belrario.play.helper.retrofit.model.internationalhotel.HotelSearchParam;
import co.belrario.play.homepage.MyTripsTest;
import co.belrario.play.internationalhotel.activity.InternationalHotelListActivity;
import co.belrario.play.internationalhotel.enums.HotelBusinessType;
import co.belrario.play.internationalhotel.model.HotelExtraSearchParams;
import co.belrario.play.pricealert.bottomsheet.PriceAlertBottomSheet;
import co.belrario.play.pricealert.bottomsheet.PriceAlertConfirmationOtpBottomSheet;
import co.belrario.play.pricealert.bottomsheet.PriceAlertHotelBottomSheet;
import co.belrario.play.pricealert.bottomsheet.PriceAlertMobileOtpBottomSheet;
import co.belrario.play.pricealert.model.PriceAlertRequest;
import co.belrario.play.pricealert.repository.PriceAlertRepository;
import co.belrario.play.testing.AppRun;
import co.belrario.play.homepage.HomepageActivity;
import co.belrario.play.room.database.AppDatabase;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

/**
 * A domestic-flight price alert from the setup sheet, as the result list opens it (here over the
 * homepage the app started on): the route's choices from the server, "notify me", a phone number
 * that is not yet confirmed, the code the server sent, then the alert saved on the server and the
 * success sheet. A hotel alert takes the same path from the hotel result list's icon.
 */
@RunWith(RobolectricTestRunner.class)
public class PriceAlertFlowTest {
    /**
     * Typed into the phone sheet; confirmPhoneByCode also looks up the sent code under this exact
     * string, so the two must match.
     */
    private static final String PHONE = "09120000001";
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // AppRun.startServer also drops the app's static singletons and writes the ReserveBaseUrl
        // preference, so the app under test talks to this test's server.
        server = AppRun.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void flightAlertIsSavedAfterTheCodeIsConfirmed() throws Exception {
        AppCompatActivity activity = (AppCompatActivity) AppRun.launchToHomepage();
        // Order matters: confirmPhoneByCode waits for the phone sheet that notifyMe opens.
        notifyMeOfAFlight(activity);
        confirmPhoneByCode(activity.getSupportFragmentManager());

        // The path is the business type followed by origin and destination; get fails unless the
        // server answers 200.
        String saved = get(server.baseUrl() + "api/v1/price-alert/domestic-flight/THR/MHD");
        // The body is the assert message, so a failure prints what was saved; "adultCount":2 comes
        // from request.setAdultCount(2).
        assertTrue(saved, saved.contains("THR") && saved.contains("MHD") && saved.contains("\"adultCount\":2"));
    }

    /** A signed-in user whose own number is confirmed types another number: that number is confirmed by code and gets the alert. */
    @Test
    public void signedInUsersOtherNumberGetsTheAlert() throws Exception {
        AppRun.signIn(server, "sara.ahmadi@example.com");
        AppCompatActivity homepage = (AppCompatActivity) AppRun.launchToHomepage();
        // Waits until the homepage has stored the signed-in user's profile, so the flow below
        // starts with a profile in the database.
        assertTrue(AppRun.idleUntil(() -> AppDatabase.getInstance().userProfileDao().getItem() != null));

        notifyMeOfAFlight(homepage);
        confirmPhoneByCode(homepage.getSupportFragmentManager());
        String saved = get(server.baseUrl() + "api/v1/price-alert/domestic-flight/THR/MHD");
        // The typed PHONE must be saved, and 09121234567 must not appear.
        assertTrue(saved, saved.contains(PHONE) && !saved.contains("09121234567"));
    }

    /** The success sheet closes itself after five seconds; a rotation before then leaves no countdown on the old sheet. */
    @Test
    public void successSheetOutlivesARotation() {
        // Keeps the ActivityController, which launchToHomepage does not return, because recreate()
        // needs it; the homepage is built from the Intent the splash started.
        ActivityController<HomepageActivity> home = Robolectric.buildActivity(HomepageActivity.class, AppRun.nextStarted(AppRun.launchSplash().get())).setup();
        AppRun.settle();
        notifyMeOfAFlight(home.get());
        confirmPhoneByCode(home.get().getSupportFragmentManager());

        // After recreate, home.get() is a new activity, so its FragmentManager is fetched again
        // instead of reusing the old one.
        home.recreate();
        FragmentManager fm = home.get().getSupportFragmentManager();
        assertTrue(shown(fm, "PriceAlertSuccessBottomSheet"));
        // idleUntil advances the looper clock for up to 30 s, which covers the five-second auto
        // close.
        assertTrue(AppRun.idleUntil(() -> fm.findFragmentByTag("PriceAlertSuccessBottomSheet") == null));
    }

    /** The setup sheet of a domestic flight, as the result list opens it, then "notify me". */
    private static void notifyMeOfAFlight(AppCompatActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        PriceAlertRepository alerts = PriceAlertRepository.getInstance();

        // The result list first asks whether the route offers an alert (and with which choices).
        boolean[] answered = new boolean[1];
        // The one-element array lets the lambda set a flag; only the arrival of an answer matters,
        // not its content.
        alerts.getPriceAlertStatus("THR", "MHD", BusinessType.DomesticFlight).observe(activity, data -> answered[0] = true);
        assertTrue(AppRun.idleUntil(() -> answered[0]));

        PriceAlertRequest request = new PriceAlertRequest();
        request.setOrigin("THR");
        request.setDestination("MHD");
        request.setOriginName("Tehran");
        request.setDestinationName("Mashhad");
        request.setDepartureDate("2026-12-20");
        request.setPrice(1_200_000L);
        request.setRouteType("OneWay");
        request.setBusinessType(BusinessType.DomesticFlight);
        request.setAdultCount(2);
        alerts.showPriceAlertDialog(fm, request);
        // The result is not asserted; the cast on the next line needs the tagged sheet to exist.
        AppRun.idleUntil(() -> fm.findFragmentByTag("PriceAlertBottomSheet") != null);

        ((PriceAlertBottomSheet) fm.findFragmentByTag("PriceAlertBottomSheet")).notifyMe();
    }

    /** The phone sheet that "notify me" opened: a new number, then the code the server sent; ends on the success sheet. */
    private void confirmPhoneByCode(FragmentManager fm) {
        // shown() also needs a view, so the EditText lookup below can use requireView().
        assertTrue(AppRun.idleUntil(() -> shown(fm, "PriceAlertMobileOtpBottomSheet")));
        PriceAlertMobileOtpBottomSheet phoneSheet = (PriceAlertMobileOtpBottomSheet) fm.findFragmentByTag("PriceAlertMobileOtpBottomSheet");
        ((EditText) phoneSheet.requireView().findViewById(R.id.edit_text_phone_number)).setText(PHONE);
        // accept() submits the typed number; the server then records a code for it.
        phoneSheet.accept();
        assertTrue(AppRun.idleUntil(() -> shown(fm, "PriceAlertConfirmationOtpBottomSheet")));

        // Each of the five fields gets one character, code.substring(i, i + 1), so the code must
        // be at least five characters long.
        String code = server.store.codeFor(PHONE);
        assertNotNull(code);
        PriceAlertConfirmationOtpBottomSheet codeSheet = (PriceAlertConfirmationOtpBottomSheet) fm.findFragmentByTag("PriceAlertConfirmationOtpBottomSheet");
        int[] fields = {R.id.code_no1, R.id.code_no2, R.id.code_no3, R.id.code_no4, R.id.code_no5};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) codeSheet.requireView().findViewById(fields[i])).setText(code.substring(i, i + 1));
        }
        // No button is pressed after the fifth field; the flow is expected to reach the success
        // sheet once all five are filled.
        assertTrue(AppRun.idleUntil(() -> shown(fm, "PriceAlertSuccessBottomSheet")));
    }

    /** A hotel alert from the price-alert icon of the hotel result list, opened as the hotel search form opens it for a city. */
    @Test
    public void hotelAlertFromTheResultListIsSaved() throws Exception {
        AppRun.launchToHomepage();
        // Builds the same parcelable that the hotel search form sends: check-in in ten days, two
        // nights, one room with two adults entries and no children.
        HotelSearchParam search = new HotelSearchParam();
        LocalDate checkIn = LocalDate.now().plusDays(10);
        search.setCheckIn(checkIn.toString());
        search.setCheckOut(checkIn.plusDays(2).toString());
        HotelSearchParam.Destination city = new HotelSearchParam.Destination();
        city.setId("city-ist");
        city.setType("City");
        search.setDestination(city);
        HotelSearchParam.Room room = new HotelSearchParam.Room();
        room.setAdults(new ArrayList<>(Arrays.asList(30, 30)));
        room.setChildren(new ArrayList<>());
        search.setRooms(new ArrayList<>(Collections.singletonList(room)));
        HotelExtraSearchParams extra = new HotelExtraSearchParams();
        extra.setDestinationShowName("استانبول");
        extra.setHotelBusinessType(HotelBusinessType.INTERNATIONAL);
        // Uses the same extra keys that the hotel form's Intent carries; hotel_extra_params
        // supplies the display name that the sheets show.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InternationalHotelListActivity.class)
                .putExtra("international_hotel_search_params_key", search).putExtra("hotel_extra_params", extra);
        InternationalHotelListActivity list = Robolectric.buildActivity(InternationalHotelListActivity.class, intent).setup().get();
        AppRun.settle();
        FragmentManager fm = list.getSupportFragmentManager();

        list.findViewById(R.id.price_alert).performClick();
        assertTrue(AppRun.idleUntil(() -> shown(fm, "PriceAlertHotelBottomSheet")));
        View setup = fm.findFragmentByTag("PriceAlertHotelBottomSheet").requireView();
        // Fails if the name is missing or if any view in the sheet shows the literal text "null".
        assertTrue("the setup sheet names the destination", MyTripsTest.hasText(setup, "استانبول") && !MyTripsTest.hasText(setup, "null"));
        ((PriceAlertHotelBottomSheet) fm.findFragmentByTag("PriceAlertHotelBottomSheet")).notifyMe();
        confirmPhoneByCode(fm);
        View success = fm.findFragmentByTag("PriceAlertSuccessBottomSheet").requireView();
        assertTrue("the success sheet too", MyTripsTest.hasText(success, "استانبول") && !MyTripsTest.hasText(success, "null"));

        // For a hotel the origin slot is "-" and the destination slot holds the city id.
        String saved = get(server.baseUrl() + "api/v1/price-alert/hotel/-/city-ist");
        assertTrue(saved, saved.contains(checkIn.toString()) && saved.contains(PHONE));
    }

    /**
     * A tagged fragment may exist before it is added or has a view; only a fragment with both
     * counts as shown.
     */
    private static boolean shown(FragmentManager fm, String tag) {
        Fragment fragment = fm.findFragmentByTag(tag);
        return fragment != null && fragment.isAdded() && fragment.getView() != null;
    }

    private static String get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        // The \A delimiter makes next() return the whole body as one token; an empty body makes
        // next() throw NoSuchElementException.
        try (Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8")) {
            return scanner.useDelimiter("\\A").next();
        }
    }
}
