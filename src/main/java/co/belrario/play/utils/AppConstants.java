/*
 * Holds process-wide settings and shared mutable state as static fields: server address selection,
 * session id, fixed file directories, permission groups, intent or bundle key strings and image
 * addresses. The base URL comes from a reserve address saved in preferences first, then the
 * address held by ConfigRepository, then the built-in ws address. Every field is initialized when
 * the class first loads. At that point the app context from GlobalApplication must already exist,
 * because the airport arrays are read from resources during initialization. Most fields are public
 * and not final, so any code can change them for the whole process.
 */
package co.belrario.play.utils;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_CALENDAR;
import static android.Manifest.permission.READ_CONTACTS;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_CALENDAR;
import static android.Manifest.permission.WRITE_CONTACTS;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.os.Environment;
import android.text.TextUtils;

import co.belrario.play.R;
import co.belrario.play.global.repository.ConfigRepository;
import co.belrario.play.helper.AppPreferences;
import co.belrario.play.helper.GlobalApplication;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

/**
 * Not meant to be instantiated for its data; every member is static, so all callers share one
 * copy.
 */
public class AppConstants {
    /**
     * Written only through setCurrentSession, which also forwards the value to the tracker;
     * assigning the field any other way would leave the tracker id behind.
     */
    private static String currentSession;
    /**
     * if app is on debug mode ,this should be set to true.
     */
    public static boolean isDebugBuild = false;
    /**
     * if app is on test mode ,this should be set to true.
     */
    public static boolean isTestMode = false;

    /**
     * set to true, if server is not available
     */
    public static boolean isOffline = false;

    public static String getCurrentSession() {
        return currentSession;
    }

    /**
     * Stores the session and passes the same string to GlobalApplication.setTrackerId, so both
     * stay the same; a null value is passed along unchanged.
     */
    public static void setCurrentSession(String currentSession) {
        AppConstants.currentSession = currentSession;
        GlobalApplication.setTrackerId(currentSession);
    }

    /**
     * Resolution order: a non-empty reserve URL from preferences wins; otherwise getBaseUrl
     * decides. For example, with no reserve URL and an empty config value, the result is
     * wsBaseUrl. Preferences are read twice, once for the check and once for the return.
     */
    public static String getActiveBaseUrl() {
        if (!TextUtils.isEmpty(AppPreferences.getReserveBaseUrl())) {
            return AppPreferences.getReserveBaseUrl();
        } else {
            return getBaseUrl();
        }
    }

    /**
     * set any url to test error fragment, for example Google.com
     */
    public static String errorPageUrl = "http://sorry.booking.example";

    /**
     * The current application id
     */
    public static final int APP_ID = 153;

    public static int defaultNumber = 179;
    public static int retryCount = 3;

    /**
     * Changes only the static field for the rest of the process; nothing is written to preferences
     * here.
     */
    public static void setMobileBaseUrl(String url) {
        AppConstants.mobileBaseUrl = url;
    }

    private static String mobileBaseUrl = "https://mobile.booking.example/";
    private static String wsBaseUrl = "https://ws.booking.example/";

    /**
     * Drive constants
     */
    public static final String domesticFlightTicketDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/TravelApp/DomesticFlightTicket/";
    /**
     * Like the line above, each path is built once at class load from the external storage root at
     * that moment and ends with a slash, so a file name can be appended directly.
     */
    public static final String domesticTrainTicketDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/TravelApp/DomesticTrainTicket/";
    public static final String internationalFlightTicketDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/TravelApp/InternationalFlightTicket/";
    public static final String hotelVoucherDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/TravelApp/HotelVoucher/";
    public static final String domesticBusDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/TravelApp/DomesticBus/";
    public static final String csvDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/TravelApp/CSV/";
    public static final String trainPackageTicketDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/TravelApp/TrainPackageTicket/";
    public static final String trainPackageVoucherDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/TravelApp/TrainPackageVoucher/";
    public static final String tourDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/TravelApp/Tour/";
    public static final String unknownDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/TravelApp/unknown/";

    /**
     * Replaces the placeholder with APP_ID, giving "api/v1/devices/mobile/153/configs". The path
     * has no leading slash, while both built-in base URLs end with one.
     */
    public static String getConfigsPath() {
        return "api/v1/devices/mobile/{appId}/configs".replace(
                "{appId}", String.valueOf(APP_ID));
    }

    public static String supportPhone = "021-55501234";
    public static String placeholderImageUrl = "https://cdn.booking.example/static/img/wuet_jet-lag2.jpg";

    /**
     * default latlng on map
     */
    public static final LatLng defaultLatLng = new LatLng(35.7975792, 51.4449782);
    /**
     * default last synced calendar event
     */
    public static int selectedIndex = 0;
    /**
     * default text max length
     */
    public static int maxLength = 150;
    /**
     * pending data items on calendar
     */
    public static ArrayList<String> pendingItems = new ArrayList<>();
    /**
     * selected reminder items on calendar through calendar activity
     */
    public static ArrayList<String> selectedItems = new ArrayList<>();
    /**
     * this variable has been added to know if syncing is in process or not
     */
    public static boolean isSyncing = false;

    /**
     * Uses the config value when it is neither null nor empty, else falls back to wsBaseUrl. It
     * expects ConfigRepository.getInstance().getConfigure() to return an object; the code does not
     * guard against it returning null.
     */
    public static String getBaseUrl() {
        String prefBaseUrl = ConfigRepository.getInstance().getConfigure().getIndraBaseUrl();
        if (prefBaseUrl != null && !TextUtils.isEmpty(prefBaseUrl)) {
            return prefBaseUrl;
        }
        return wsBaseUrl;
    }

    /**
     * Session timeout: 45 minutes in milliseconds
     */
    public static long sessionTimeoutMillis = 1000 * 60 * 45;

    /**
     * Permissions
     */
    public static String[] calendarPermissions = {READ_CALENDAR, WRITE_CALENDAR};
    /**
     * Each permission array groups the read and write permissions of one area, so both can be
     * requested together; the arrays are shared, so changing an element affects every caller.
     */
    public static String[] storagePermissions = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};
    public static String[] locationPermissions = {ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION};
    public static String[] contactsPermissions = {READ_CONTACTS, WRITE_CONTACTS};
    public static String appScheme = "playalibaba";
    /**
     * Starts with the appScheme value followed by "://", and ends with "businessType=" so a
     * business type value can be appended.
     */
    public static String deepLinkPrefix = "playalibaba://alibaba?businessType=";

    /**
     * domesticAirportName and code
     */
    private static String[] domesticAirportLocations = GlobalApplication.getAppContext().getResources().getStringArray(R.array.domestic_airport_location);
    /**
     * Like the locations array, this is read from resources during class initialization. The
     * getters return these same array instances, so changes made by a caller are seen everywhere.
     */
    private static String[] domesticAirportIataCodes = GlobalApplication.getAppContext().getResources().getStringArray(R.array.domestic_airport_IATA_code);

    public static String[] getDomesticAirportLocations() {
        return domesticAirportLocations;
    }

    public static String[] getDomesticAirportIataCodes() {
        return domesticAirportIataCodes;
    }

    public static String ivKey = "iv";
    public static String encryptedKey = "encrypted";
    public static String saltKey = "salt";
    public static String sharedSecretPrefix = "YOUR_SHARED_SECRET";

    public static String noFoodImageUrl = "https://cdn.booking.example/static/img/z0bw_no_food.png";
    public static String noFlightResultImageUrl = "https://cdn.booking.example/static/img/ig3s_no_result_flight.png";
    /**
     * Holds the same address as noFlightResultImageUrl.
     */
    public static String noSearchResultImageUrl = "https://cdn.booking.example/static/img/ig3s_no_result_flight.png";
    public static String trainAvailableImageUrl = "https://cdn.booking.example/static/img/jgyv_train_available.png";

    /**
     * Each of these strings is distinct, so values stored under different keys cannot collide.
     */
    public static String busSearchParamsKey = "bus_search_params",
            busDepartureDateKey = "bus_departure_date",
            trainSearchParamsKey = "train_search_params",
            internationalFlightSearchParamsKey = "international_flight_search_params",
            internationalSelectedFlightKey = "international_selected_flight",
            domesticFlightSearchParamsKey = "domestic_flight_search_params_key",
            domesticFlightSearchParamsUpdateKey = "domestic_flight_search_params_update_key",
            originCodeKey = "origin_code",
            busDestinationCodeKey = "bus_destination_code",
            fromKey = "from",
            transactionDetailKey = "transaction_detail";

    public static String SEARCH_REQUEST = internationalFlightSearchParamsKey, searchRequestKey = internationalFlightSearchParamsKey,
            SELECTED_PROPOSAL = internationalSelectedFlightKey, proposalKey = internationalSelectedFlightKey,
            internationalFlightProposalKey = internationalSelectedFlightKey;
    /**
     * Same copy-at-load rule: NO_RESULT and NO_RESULT_ERROR currently resolve to the same image
     * address, and SERVICE_ERROR uses the placeholder image.
     */
    public static String NO_RESULT = noFlightResultImageUrl, NO_RESULT_ERROR = noSearchResultImageUrl, SERVICE_ERROR = placeholderImageUrl;
}
