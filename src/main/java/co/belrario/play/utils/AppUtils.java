/*
 * Static helpers shared by the booking screens. They convert dates between Gregorian and the
 * Persian calendar and format numbers with Persian digits and thousands separators. They also
 * classify passengers by age, look up airports and cities by three-letter code, show Snackbars,
 * Toasts and dialogs in a cached font, open stored PDF and CSV files, read contacts, and copy a
 * remote Configure object into AppConstants and AppPreferences. State lives in static fields: the
 * typeface cache, a month-name array read from resources when the class loads, and
 * persianCalendar, which several date methods replace or mutate, so date calls should not run
 * concurrently. Most methods reach the application through GlobalApplication, which must be
 * initialized before this class is first touched.
 */
package co.belrario.play.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;

import co.belrario.play.R;
import co.belrario.play.databinding.InvoiceStepperBaseBinding;
import co.belrario.play.domesticflight.enums.BookingStatus;
import co.belrario.play.domesticflight.enums.FlightDetailKey;
import co.belrario.play.global.enums.BusinessType;
import co.belrario.play.global.enums.FlightAgeType;
import co.belrario.play.global.enums.OrderStepperType;
import co.belrario.play.global.model.Configure;
import co.belrario.play.helper.AppPreferences;
import co.belrario.play.helper.GlobalApplication;
import co.belrario.play.helper.retrofit.flight.CityListResponse;
import co.belrario.play.helper.retrofit.refund.OrderRefundStatus;
import co.belrario.play.homepage.enums.TicketType;
import co.belrario.play.train.enums.TariffType;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.snackbar.Snackbar;
import com.userexperior.UserExperior;
import com.wooplr.spotlight.SpotlightView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Pattern;

/**
 * Holds only static members; the static field initializers below run once, the first time any
 * member of the class is used.
 */
public class AppUtils {

    /**
     * Matches one character from the Arabic (U+0600–06FF), Arabic Supplement (U+0750–077F), Hebrew
     * (U+0590–05FF) or Arabic Presentation Forms-B (U+FE70–FEFF) blocks. containsRtlCharacters
     * uses find(), so a single such character anywhere in the input is enough for a match.
     */
    public static final Pattern rtlPattern = Pattern.compile("[\u0600-\u06FF\u0750-\u077F\u0590-\u05FF\uFE70-\uFEFF]");

    /**
     * Shared mutable calendar. toPersianDate and formatJalaliDate assign a fresh instance before
     * each conversion, while toJalaliIsoDate sets a date on whatever instance is current. Because
     * it is public, any caller reading it after a conversion sees the last converted date.
     */
    public static PersianCalendar persianCalendar = new PersianCalendar();

    /**
     * Holds at most 12 typefaces and evicts the least recently used. The key is the resName string
     * passed by the caller, not the resource id, so two ids loaded under one name return whichever
     * was cached first.
     */
    private static final androidx.collection.LruCache<String, Typeface> typefaceCache = new androidx.collection.LruCache<>(12);
    /**
     * Read once during class initialization through GlobalApplication.instance, so the application
     * object must already be set when this class loads. A later locale change does not refresh
     * these names.
     */
    private static String[] farsiMonthNames = GlobalApplication.instance.getResources().getStringArray(R.array.farsi_gregorian_month_names);
    // Gregorian leap years from 2020 to 2400
    private static List<Integer> gregorianLeapYears = Arrays.asList(2020, 2024, 2028, 2032, 2036, 2040, 2044, 2048, 2052,
            2056, 2060, 2064, 2068, 2072, 2076, 2080, 2084, 2088, 2092, 2096, 2104, 2108, 2112, 2116, 2120, 2124, 2128,
            2132, 2136, 2140, 2144, 2148, 2152, 2156, 2160, 2164, 2168, 2172, 2176, 2180, 2184, 2188, 2192, 2196, 2204,
            2208, 2212, 2216, 2220, 2224, 2228, 2232, 2236, 2240, 2244, 2248, 2252, 2256, 2260, 2264, 2268, 2272, 2276,
            2280, 2284, 2288, 2292, 2296, 2304, 2308, 2312, 2316, 2320, 2324, 2328, 2332, 2336, 2340, 2344, 2348, 2352,
            2356, 2360, 2364, 2368, 2372, 2376, 2380, 2384, 2388, 2392, 2396, 2400);


    /**
     * Returns the cached typeface for resName, or loads resId through ResourcesCompat on a miss
     * and stores it. For example, the first call with "iran_sans_regular" reads the font resource,
     * and every later call with that name returns the same object without touching resources.
     */
    public static Typeface loadTypeface(int resId, String resName) {
        Typeface typeface = typefaceCache.get(resName);
        if (typeface == null) {
            typeface = ResourcesCompat.getFont(GlobalApplication.getAppContext(), resId);
            typefaceCache.put(resName, typeface);
        }
        return typeface;
    }
    /**
     * selectedPersianMonth is a 1-based month number as text. "1" returns the first string in the
     * list and "12" the last. Non-numeric text throws NumberFormatException, and a value outside
     * 1–12 throws ArrayIndexOutOfBoundsException. The strings are rebuilt from the given context
     * on every call, so that context's locale decides the language.
     */
    public static String getLocalizedMonthName(Context context, String selectedPersianMonth) {
        String[] persianMonths = new String[]{context.getString(R.string.farvardin), context.getString(R.string.ordi), context.getString(R.string.khordad), context.getString(R.string.tir), context.getString(R.string.mordad), context.getString(R.string.shah), context.getString(R.string.mehr), context.getString(R.string.aban), context.getString(R.string.azar), context.getString(R.string.dey), context.getString(R.string.bahman), context.getString(R.string.esf)};
        return persianMonths[Integer.parseInt(selectedPersianMonth) - 1];
    }

    public static boolean isNetworkConnected(Context context) {

        // A null context is reported as connected, so callers continue as if online.
        if (context == null)
            return true;

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = true;

        // Connected only when there is an active network and it reports itself connected; a
        // missing network or one that is still connecting gives false.
        if (activeNetwork == null || !activeNetwork.isConnected()) {
            isConnected = false;
        }

        return isConnected;
    }
    /**
     * Inserts a comma before every third character counted from the right. Null is treated as
     * empty, and strings shorter than 4 characters are returned unchanged. Every character counts
     * toward a group, so the input is expected to be plain digits, for example "1234567" becomes
     * "1,234,567".
     */
    public static String formatThousands(String number) {
        if (number == null) {
            number = "";
        }

        if (number.length() < 4) {
            return number;
        } else {
            String[] n = number.split("");

            List<String> numlist = Arrays.asList(n);
            // Arrays.asList is a view over n, so reversing numlist reverses n itself. The loop
            // below then reads the least significant digit first and prepends each one, which
            // restores the original order while the groups are counted from the right.
            Collections.reverse(numlist);
            String input = "";
            int counter = 0;
            // Each element is prepended to input and counted, and a comma goes in front after
            // every third one. split("") gives no leading empty element, so every digit is read;
            // the i != n.length - 1 test keeps a comma from being placed before the first digit.
            for (int i = 0; i < n.length; i++) {
                counter++;
                if (input.equals("")) {
                    input = n[i];
                } else {
                    input = n[i] + input;
                    // Trace for "123456": after the reversal n holds 6,5,4,3,2,1. The counter
                    // reaches 3 at "456", which gets a comma, giving ",456". It reaches 3 again at
                    // the last digit, where the i check blocks the comma, so the result is
                    // "123,456" rather than ",123,456".
                    if (counter == 3 && i != n.length - 1) {
                        input = "," + input;
                        counter = 0;

                    }
                }
            }
            return input;

        }
    }



    /**
     * Maps the category text to the enum without regard to case. Any text other than adult, child
     * or infant yields INVALID.
     */
    public static FlightAgeType getPassengerAgeType(String birthday, String expirationDate) {
        String s = getPassengerAgeCategory(birthday, expirationDate);
        if (s.toLowerCase().equals("adult")) {
            return FlightAgeType.ADULT;
        } else if (s.toLowerCase().equals("child")) {
            return FlightAgeType.CHILD;
        } else if (s.toLowerCase().equals("infant")) {
            return FlightAgeType.INFANT;
        } else {
            return FlightAgeType.INVALID;
        }
    }
    /**
     * Classifies a passenger by age on a reference date. The reference is the given expiration
     * date, or today when it is null. Both dates may use "-" or "/" as separator and may carry a
     * time after "T". More than 12 full years gives Adult, more than 2 gives Child, and anything
     * else, including a birthday after the reference date, gives Infant.
     */
    public static String getPassengerAgeCategory(String birthdayFromWebService, String ExpirationDateFromWebService) {
        String category;
        String pattern = "yyyy-MM-dd";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        Date startDate = null, endDate = null;

        // With no reference date the age is measured against today, formatted in the same pattern
        // so the parsing below treats both dates alike.
        if (ExpirationDateFromWebService == null) {
            ExpirationDateFromWebService = simpleDateFormat.format(new Date());
        }

        // Drops the time part of an ISO date-time, so "2015-04-02T00:00:00" becomes "2015-04-02".
        if (birthdayFromWebService.toUpperCase().contains("T"))
            birthdayFromWebService = birthdayFromWebService.split("T")[0];

        if (ExpirationDateFromWebService.toUpperCase().contains("T"))
            ExpirationDateFromWebService = ExpirationDateFromWebService.split("T")[0];

            try {
                // Slashes become dashes so "2015/04/02" and "2015-04-02" both parse with the
                // single yyyy-MM-dd pattern.
                startDate = simpleDateFormat.parse(birthdayFromWebService.replace("/","-"));
                endDate = simpleDateFormat.parse(ExpirationDateFromWebService.replace("/","-"));
            } catch (Exception ignored) {

            }

            // Formatting the parsed Date back gives zero-padded, split-ready fields. Because
            // SimpleDateFormat parses leniently by default, an out-of-range day such as 2015-02-30
            // rolls into March before the parts are read.
            String[] birthParts = simpleDateFormat.format(startDate).split("-");
            String[] referenceParts = simpleDateFormat.format(endDate).split("-");
            int referenceYear = Integer.parseInt(referenceParts[0]);
            int referenceMonth = Integer.parseInt(referenceParts[1]);
            int referenceDay = Integer.parseInt(referenceParts[2]);
            int birthYear = Integer.parseInt(birthParts[0]);
            int birthMonth = Integer.parseInt(birthParts[1]);
            int birthDay = Integer.parseInt(birthParts[2]);

            // Starts from the difference between the year fields only; the conditions below then
            // use month and day to decide whether that many birthdays have passed.
            int year = referenceYear - birthYear;
            // Exactly 12 years stays non-adult unless the birthday has already passed in the
            // reference year. For a birthday of 2010-06-10, the reference 2022-06-10 gives Child,
            // while 2022-06-11 gives Adult. A negative year difference also enters this branch and
            // ends as Infant.
            if (year <= 12 && (year != 12 || birthMonth >= referenceMonth && (birthMonth != referenceMonth || birthDay >= referenceDay))) {
                // Child needs more than 2 years, or exactly 2 with the birthday strictly before
                // the reference month and day. For a birthday of 2020-03-01, the reference
                // 2022-03-01 gives Infant and 2022-03-02 gives Child.
                if (year <= 12 && (year > 2 || year == 2 && birthMonth < referenceMonth || year == 2 && birthMonth == referenceMonth && birthDay < referenceDay)) {
                    category = "Child";
                } else {
                    category = "Infant";
                }
            } else {
                category = "Adult";
            }

        return category;
    }

    /**
     * Counts calendar years by subtracting the year fields only, ignoring month and day. So
     * 2019-12-31 to 2020-01-01 gives 1, and 2019-01-01 to 2019-12-31 gives 0. An end year earlier
     * than the start year is clamped to 0. Both inputs accept "-" or "/" separators.
     */
    public static int getYearDifference(String startDateInput, String endDateInput) {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date startDate = null, endDate = null;

            try {
                startDate = simpleDateFormat.parse(startDateInput.replace("/","-"));
                endDate = simpleDateFormat.parse(endDateInput.replace("/","-"));
            } catch (Exception ignored) {

            }
            String[] startParts = simpleDateFormat.format(startDate).split("-");
            String[] endParts = simpleDateFormat.format(endDate).split("-");
            int endYear = Integer.parseInt(endParts[0]);
            int startYear = Integer.parseInt(startParts[0]);
            return endYear >= startYear ? endYear - startYear : 0;
    }

    /**
     * Shows a long-duration Snackbar whose message view, found by the Material library's
     * snackbar_text id, wraps to five lines and uses the cached app font.
     */
    public static void showSnackbar(View view, String message) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setMaxLines(5);
        textView.setTypeface(loadTypeface(R.font.iran_sans_regular,"iran_sans_regular"));
        snackbar.show();
    }

    /**
     * The container hosts the Snackbar, and setAnchorView places it above the anchor view instead
     * of at the container's bottom edge.
     */
    public static void showAnchoredSnackbar(View anchor, View container, String message) {
        Snackbar snackbar = Snackbar.make(container, message, Snackbar.LENGTH_LONG);
        TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setMaxLines(5);
        textView.setTypeface(loadTypeface(R.font.iran_sans_regular,"iran_sans_regular"));
        snackbar.setAnchorView(anchor);
        snackbar.show();
    }
    /**
     * Stays on screen until dismissed. The action's click handler does nothing, so tapping the
     * action only triggers the dismissal Snackbar performs after any action click. Message and
     * button both get the app font at 12sp.
     */
    public static void showSnackbarWithAction(final View anchor, View container, String message, String buttonText) {
        Snackbar snackbar = Snackbar.make(container, message, Snackbar.LENGTH_INDEFINITE).setAction(buttonText,view -> {
            emptyViewAction(view);
        });
        snackbar.setActionTextColor(container.getContext().getResources().getColor(R.color.primary));
        View snackBarView = snackbar.getView();

        TextView textView = snackBarView.findViewById(R.id.snackbar_text);
        Button button = snackBarView.findViewById(R.id.snackbar_action);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        textView.setTypeface(loadTypeface(R.font.iran_sans_regular,"iran_sans_regular"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        button.setTypeface(loadTypeface(R.font.iran_sans_regular,"iran_sans_regular"));
        snackbar.setAnchorView(anchor);
        snackbar.show();
    }
    private static void emptyViewAction(View view){

    }

    /**
     * monthNumber is 1-based: 1 reads the first entry of the resource array. Zero, a negative
     * number or a value past the array length throws ArrayIndexOutOfBoundsException.
     */
    public static String getFarsiGregorianMonthName(int monthNumber) {
        return farsiMonthNames[monthNumber - 1];
    }


    /**
     * Validates a 10-character national code by its check digit. The length is tested before
     * and after trim(), so a code with surrounding whitespace is refused.
     */
    public static boolean isValidNationalCode(String input) {
        if (input.length() != 10 || input.trim().length() != 10)
            return false;
        // Splits the trimmed code into ten one-character strings.
        String[] n = input.trim().split("");
        List<String> numlist = Arrays.asList(n);
        // Reversing the list view reverses n in place. n[0] becomes the last character, the check
        // digit, and n[1] through n[9] hold the other nine digits from right to left.
        Collections.reverse(numlist);
        boolean isAllDigitsEqual = true;
        // Rejects codes made of one repeated character, such as "1111111111", even when they would
        // pass the checksum.
        for (int i = 0; i < 10; i++) {
            if (!n[0].equals(n[i])) {
                isAllDigitsEqual = false;
            }
        }
        if (isAllDigitsEqual)
            return false;

        int sum = 0;
        // The weight is i + 1, so the ninth original digit gets weight 2 and the first gets weight
        // 10. Any non-digit character makes Integer.valueOf throw NumberFormatException, which is
        // not caught. For "1234567891" the weighted sum is 1*10+2*9+3*8+4*7+5*6+6*5+7*4+8*3+9*2 =
        // 210.
        for (int i = 1; i < 10; i++) {
            sum += Integer.valueOf(n[i]) * (i + 1);
        }
        int r = sum % 11;
        // A remainder below 2 must equal the check digit itself; otherwise the check digit must be
        // 11 minus the remainder. For "1234567891", 210 % 11 = 1, so the check digit must be 1,
        // which it is.
        if (r < 2 && r != Integer.valueOf(n[0])) {
            return false;
        }
        if (r >= 2 && 11 - r != Integer.valueOf(n[0])) {
            return false;
        }
        return true;
    }

    /**
     * Takes a case-sensitive three-letter English weekday abbreviation and returns the matching
     * Persian name. Any other text returns a single space, and null throws NullPointerException as
     * a String switch does.
     */
    public static String getPersianWeekdayName(String en) {
        switch (en) {
            case "Sat":
                return "\u0634\u0646\u0628\u0647";
            case "Sun":
                return "\u06cc\u06a9\u0634\u0646\u0628\u0647";
            case "Mon":
                return "\u062f\u0648\u0634\u0646\u0628\u0647";
            case "Tue":
                return "\u0633\u0647 \u0634\u0646\u0628\u0647";
            case "Wed":
                return "\u0686\u0647\u0627\u0631\u0634\u0646\u0628\u0647";
            case "Thu":
                return "\u067e\u0646\u062c \u0634\u0646\u0628\u0647";
            case "Fri":
                return "\u062c\u0645\u0639\u0647";
            default:
                return " ";
        }
    }

    public static String getTariffTypeLabel(String tariffType) {

        // Null returns an empty label. A non-null name must match a TariffType constant exactly,
        // or valueOf throws IllegalArgumentException.
        if (tariffType == null) {
            return "";
        }

        String type = "";

        // Any constant without a case here leaves type as the empty string.
        switch (TariffType.valueOf(tariffType)) {
            case Adult:
                type = GlobalApplication.getAppContext().getString(R.string.adult);
                break;
            case Child:
                type = GlobalApplication.getAppContext().getString(R.string.child);
                break;
            case Infant:
                type = GlobalApplication.getAppContext().getString(R.string.infant);
                break;
            case Empty:
                type = GlobalApplication.getAppContext().getString(R.string.exclusive_compartment_text);
                break;
        }

        return type;

    }

    /**
     * Returns true only when isGooglePlayServicesAvailable reports 0, the success code. It also
     * writes AppConstants.isOffline on both paths: false when the check fails and true when it
     * succeeds.
     */
    public static boolean checkGooglePlayServices(Activity activity) {
        com.google.android.gms.common.GoogleApiAvailability googleAPI = com.google.android.gms.common.GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(activity);
        if (result != 0) {
            googleAPI.isUserResolvableError(result);
            AppConstants.isOffline = false;
            return false;
        }

        AppConstants.isOffline = true;
        return true;
    }

    /**
     * Matches with contains(), so any text holding the code matches, such as a longer route or
     * label string. The checks run in the order written and the first hit wins. Matching is
     * case-sensitive, so "thr" falls through. For example, "MHD" returns (36.2272, 59.6416). An
     * unknown code returns (0, 0), so callers should treat that point as "no airport"; a null
     * argument throws.
     */
    public static LatLng getAirportLocation(String flyFrom) {
        if (flyFrom.contains("THR")) {
            return new LatLng(35.689564, 51.312809);
        } else if (flyFrom.contains("ABD")) {
            return new LatLng(30.364116, 48.226535);
        } else if (flyFrom.contains("ACP")) {
            return new LatLng(37.347528, 46.144387);
        } else if (flyFrom.contains("ADU")) {
            return new LatLng(38.324311, 48.421479);
        } else if (flyFrom.contains("AEU")) {
            return new LatLng(25.878863, 55.025258);
        } else if (flyFrom.contains("AFZ")) {
            return new LatLng(36.171825, 57.603384);
        } else if (flyFrom.contains("AJK")) {
            return new LatLng(34.134930, 49.842527);
        } else if (flyFrom.contains("AKW")) {
            return new LatLng(30.745936, 49.674146);
        } else if (flyFrom.contains("AWZ")) {
            return new LatLng(31.342592, 48.747087);
        } else if (flyFrom.contains("AZD")) {
            return new LatLng(31.902968, 54.282825);
        } else if (flyFrom.contains("BBL")) {
            return new LatLng(36.635360, 53.195562);
        } else if (flyFrom.contains("BDH")) {
            return new LatLng(26.530654, 54.828073);
        } else if (flyFrom.contains("BJB")) {
            return new LatLng(37.489916, 57.308464);
        } else if (flyFrom.contains("BND")) {
            return new LatLng(27.210617, 56.368601);
        } else if (flyFrom.contains("AUS")) {
            return new LatLng(36.655344, 52.348772);
        } else if (flyFrom.contains("BUZ")) {
            return new LatLng(28.957845, 50.825021);
        } else if (flyFrom.contains("BXR")) {
            return new LatLng(29.082082, 58.449822);
        } else if (flyFrom.contains("CKT")) {
            return new LatLng(36.4881, 61.07);
        } else if (flyFrom.contains("CQD")) {
            return new LatLng(32.2972, 50.8422);
        } else if (flyFrom.contains("DEF")) {
            return new LatLng(32.4388, 48.3847);
        } else if (flyFrom.contains("FAZ")) {
            return new LatLng(28.8903, 53.7247);
        } else if (flyFrom.contains("GBT")) {
            return new LatLng(36.9084, 54.4104);
        } else if (flyFrom.contains("GCH")) {
            return new LatLng(30.336746, 50.830441);
        } else if (flyFrom.contains("GSM")) {
            return new LatLng(26.7595, 55.908);
        } else if (flyFrom.contains("GZW")) {
            return new LatLng(36.2419, 50.0492);
        } else if (flyFrom.contains("HDM")) {
            return new LatLng(34.8671, 48.5373);
        } else if (flyFrom.contains("IAQ")) {
            return new LatLng(29.8407, 50.2721);
        } else if (flyFrom.contains("IFN")) {
            return new LatLng(32.7582, 51.8793);
        } else if (flyFrom.contains("IHR")) {
            return new LatLng(27.227964, 60.717674);
        } else if (flyFrom.contains("IIL")) {
            return new LatLng(33.5865, 46.3993);
        } else if (flyFrom.contains("JRM")) {
            return new LatLng(28.5871, 53.5819);
        } else if (flyFrom.contains("JWN")) {
            return new LatLng(36.7732, 48.369);
        } else if (flyFrom.contains("JYR")) {
            return new LatLng(28.7299, 57.6718);
        } else if (flyFrom.contains("KER")) {
            return new LatLng(30.2588, 56.9616);
        } else if (flyFrom.contains("KHD")) {
            return new LatLng(33.4386, 48.2808);
        } else if (flyFrom.contains("KHK")) {
            return new LatLng(29.2612, 50.3231);
        } else if (flyFrom.contains("KHY")) {
            return new LatLng(38.4292, 44.9714);
        } else if (flyFrom.contains("KIH")) {
            return new LatLng(26.5318, 53.9717);
        } else if (flyFrom.contains("KLM")) {
            return new LatLng(37.383774,55.451073);
        } else if (flyFrom.contains("KNR")) {
            return new LatLng(27.8146, 52.3584);
        } else if (flyFrom.contains("KSH")) {
            return new LatLng(34.3559, 47.1451);
        } else if (flyFrom.contains("LFM")) {
            return new LatLng(27.3727, 53.1900);
        } else if (flyFrom.contains("LVP")) {
            return new LatLng(26.8108, 53.3530);
        } else if (flyFrom.contains("MHD")) {
            return new LatLng(36.2272, 59.6416);
        } else if (flyFrom.contains("MRX")) {
            return new LatLng(30.5497, 49.1529);
        } else if (flyFrom.contains("NSH")) {
            return new LatLng(36.6613, 51.4694);
        } else if (flyFrom.contains("OMH")) {
            return new LatLng(37.6676, 45.0690);
        } else if (flyFrom.contains("PFQ")) {
            return new LatLng(39.6033, 47.8826);
        } else if (flyFrom.contains("RAS")) {
            return new LatLng(37.3221, 49.6196);
        } else if (flyFrom.contains("RJN")) {
            return new LatLng(30.2969, 56.0567);
        } else if (flyFrom.contains("RZR")) {
            return new LatLng(36.9091, 50.6812);
        } else if (flyFrom.contains("SDG")) {
            return new LatLng(35.2444, 47.0084);
        } else if (flyFrom.contains("SRY")) {
            return new LatLng(36.6358, 53.1968);
        } else if (flyFrom.contains("SXI")) {
            return new LatLng(25.9095, 54.5394);
        } else if (flyFrom.contains("SYJ")) {
            return new LatLng(29.5506, 55.6650);
        } else if (flyFrom.contains("SYZ")) {
            return new LatLng(29.5461, 52.5900);
        } else if (flyFrom.contains("TBZ")) {
            return new LatLng(38.1229, 46.2443);
        } else if (flyFrom.contains("TCX")) {
            return new LatLng(33.6563, 56.9014);
        } else if (flyFrom.contains("XBJ")) {
            return new LatLng(32.8991, 59.2550);
        } else if (flyFrom.contains("YES")) {
            return new LatLng(30.6998, 51.5528);
        } else if (flyFrom.contains("ZAH")) {
            return new LatLng(29.4757, 60.9006);
        } else if (flyFrom.contains("ZBR")) {
            return new LatLng(25.4403, 60.3675);
        } else if (flyFrom.contains("RUD")) {
            return new LatLng(36.424648, 55.103767);
        } else if (flyFrom.contains("PGU")) {
            return new LatLng(27.383676,52.734865);
        } else if (flyFrom.contains("NUJ")) {
            return new LatLng(35.211500,48.653301);
        } else if (flyFrom.contains("KSN")) {
            return new LatLng(33.894414,51.569931);
        } else if (flyFrom.contains("BHD")) {
            return new LatLng(26.5312878,54.8277514);
        } else if (flyFrom.contains("JAR")) {
            return new LatLng(28.587111,53.581944);
        } else if (flyFrom.contains("KKS")) {
            return new LatLng(33.8946543,51.5701565);
        } else if (flyFrom.contains("LRR")) {
            return new LatLng(27.6694849,54.3827105);
        } else if (flyFrom.contains("MAC")) {
            return new LatLng(39.2783801,44.5158365);
        } else {
            return new LatLng(0, 0);
        }
    }

    /**
     * Uses the same contains() matching and first-hit order as getAirportLocation. "AUS", "NUJ"
     * and any code without a branch return a single space; codes such as BHD or KKS, which have
     * coordinates above, also fall to that single-space default here.
     */
    public static String getAirportName(String iataCode) {

        if (iataCode.contains("THR")) {
            return "\u0641\u0631\u0648\u062f\u06af\u0627\u0647 \u0645\u0647\u0631\u0622\u0628\u0627\u062f";
        } else if (iataCode.contains("ABD")) {
            return "\u0641\u0631\u0648\u062f\u06af\u0627\u0647 \u0628\u06cc\u0646 \u0627\u0644\u0645\u0644\u0644\u06cc \u0622\u0628\u0627\u062f\u0627\u0646";
        } else if (iataCode.contains("ACP")) {
            return "\u0641\u0631\u0648\u062f\u06af\u0627\u0647 \u0633\u0647\u0646\u062f";
        } else if (iataCode.contains("ADU")) {
            return "\u0641\u0631\u0648\u062f\u06af\u0627\u0647 \u0627\u0631\u062f\u0628\u06cc\u0644";
        } else if (iataCode.contains("AEU")) {
            return "\u0641\u0631\u0648\u062f\u06af\u0627\u0647 \u0627\u0628\u0648\u0645\u0648\u0633\u06cc";
        } else if (iataCode.contains("AFZ")) {
            return "\u0641\u0631\u0648\u062f\u06af\u0627\u0647 \u0633\u0628\u0632\u0648\u0627\u0631";
        } else if (iataCode.contains("AJK")) {
            return "\u0641\u0631\u0648\u062f\u06af\u0627\u0647 \u0627\u0631\u0627\u06a9";
        } else if (iataCode.contains("AKW")) {
            return "\u0641\u0631\u0648\u062f\u06af\u0627\u0647 \u0622\u063a\u0627\u062c\u0627\u0631\u06cc";
        } else if (iataCode.contains("AWZ")) {
            return "\u0641\u0631\u0648\u062f\u06af\u0627\u0647 \u0628\u06cc\u0646 \u0627\u0644\u0645\u0644\u0644\u06cc \u0627\u0647\u0648\u0627\u0632";
        } else if (iataCode.contains("AZD")) {
            return "\u0641\u0631\u0648\u062f\u06af\u0627\u0647 \u0634\u0647\u06cc\u062f \u0635\u062f\u0648\u0642\u06cc \u06cc\u0632\u062f";
        } else if (iataCode.contains("BBL")) {
            return "\u0641\u0631\u0648\u062f\u06af\u0627\u0647 \u0628\u0627\u0628\u0644\u0633\u0631";
        } else if (iataCode.contains("BDH")) {
            return "\u0641\u0631\u0648\u062f\u06af\u0627\u0647 \u0628\u0646\u062f\u0631\u0644\u0646\u06af\u0647";
        } else if (iataCode.contains("BJB")) {
            return "\u0641\u0631\u0648\u062f\u06af\u0627\u0647 \u0628\u062c\u0646\u0648\u0631\u062f";
        } else if (iataCode.contains("BND")) {
            return "\u0641\u0631\u0648\u062f\u06af\u0627\u0647 \u0628\u06cc\u0646 \u0627\u0644\u0645\u0644\u0644\u06cc \u0628\u0646\u062f\u0631\u0639\u0628\u0627\u0633";
        } else if (iataCode.contains("AUS")) {
            return " ";
        } else if (iataCode.contains("BUZ")) {
            return "\u0641\u0631\u0648\u062f\u06af\u0627\u0647 \u0628\u0648\u0634\u0647\u0631";
        } else if (iataCode.contains("BXR")) {
            return "\u0641\u0631\u0648\u062f\u06af\u0627\u0647 \u0628\u0645";
        } else if (iataCode.contains("CKT")) {
            return "\u0641\u0631\u0648\u062f\u06af\u0627\u0647 \u0633\u0631\u062e\u0633";
        } else if (iataCode.contains("CQD")) {
            return "\u0641\u0631\u0648\u062f\u06af\u0627\u0647 \u0634\u0647\u0631\u06a9\u0631\u062f";
        } else if (iataCode.contains("DEF")) {
            return "\u0641\u0631\u0648\u062f\u06af\u0627\u0647 \u062f\u0632\u0641\u0648\u0644";
        } else if (iataCode.contains("FAZ")) {
            return "\u0641\u0631\u0648\u062f\u06af\u0627\u0647 \u0641\u0633\u0627";
        } else if (iataCode.contains("GBT")) {
            return "\u0641\u0631\u0648\u062f\u06af\u0627\u0647 \u06af\u0631\u06af\u0627\u0646";
        } else if (iataCode.contains("GCH")) {
            return "\u0641\u0631\u0648\u062f\u06af\u0627\u0647 \u06af\u0686\u0633\u0627\u0631\u0627\u0646";
        } else if (iataCode.contains("GSM")) {
            return "\u0641\u0631\u0648\u062f\u06af\u0627\u0647 \u062f\u06cc\u0631\u0633\u062a\u0627\u0646";
        } else if (iataCode.contains("GZW")) {
            return "\u0641\u0631\u0648\u062f\u06af\u0627\u0647 \u0642\u0632\u0648\u06cc\u0646";
        } else if (iataCode.contains("HDM")) {
            return "\u0641\u0631\u0648\u062f\u06af\u0627\u0647 \u0647\u0645\u062f\u0627\u0646";
        } else if (iataCode.contains("IAQ")) {
            return "\u0641\u0631\u0648\u062f\u06af\u0627\u0647 \u0628\u0647\u0631\u06af\u0627\u0646";
        } else if (iataCode.contains("IFN")) {
            return "\u0641\u0631\u0648\u062f\u06af\u0627\u0647 \u0634\u0647\u06cc\u062f \u0628\u0647\u0634\u062a\u06cc \u0627\u0635\u0641\u0647\u0627\u0646";
        } else if (iataCode.contains("IHR")) {
            return "\u0641\u0631\u0648\u062f\u06af\u0627\u0647 \u0627\u06cc\u0631\u0627\u0646\u0634\u0647\u0631";
        } else if (iataCode.contains("IIL")) {
            return "\u0641\u0631\u0648\u062f\u06af\u0627\u0647 \u0634\u0647\u062f\u0627\u06cc \u0627\u06cc\u0644\u0627\u0645";
        } else if (iataCode.contains("JRM")) {
            return "\u0641\u0631\u0648\u062f\u06af\u0627\u0647 \u062c\u0647\u0631\u0645";
        } else if (iataCode.contains("JWN")) {
            return "\u0641\u0631\u0648\u062f\u06af\u0627\u0647 \u0632\u0646\u062c\u0627\u0646";
        } else if (iataCode.contains("JYR")) {
            return "\u0641\u0631\u0648\u062f\u06af\u0627\u0647 \u062c\u06cc\u0631\u0641\u062a";
        } else if (iataCode.contains("KER")) {
            return "\u0641\u0631\u0648\u062f\u06af\u0627\u0647 \u0628\u06cc\u0646 \u0627\u0644\u0645\u0644\u0644\u06cc \u06a9\u0631\u0645\u0627\u0646";
        } else if (iataCode.contains("KHD")) {
            return "\u0641\u0631\u0648\u062f\u06af\u0627\u0647 \u062e\u0631\u0645 \u0622\u0628\u0627\u062f";
        } else if (iataCode.contains("KHK")) {
            return "\u0641\u0631\u0648\u062f\u06af\u0627\u0647 \u062e\u0627\u0631\u06a9";
        } else if (iataCode.contains("KHY")) {
            return "\u0641\u0631\u0648\u062f\u06af\u0627\u0647 \u062e\u0648\u06cc";
        } else if (iataCode.contains("KIH")) {
            return "\u0641\u0631\u0648\u062f\u06af\u0627\u0647 \u0628\u06cc\u0646 \u0627\u0644\u0645\u0644\u0644\u06cc \u06a9\u06cc\u0634";
        } else if (iataCode.contains("KLM")) {
            return "\u0641\u0631\u0648\u062f\u06af\u0627\u0647 \u06a9\u0644\u0627\u0644\u0647";
        } else if (iataCode.contains("KNR")) {
            return "\u0641\u0631\u0648\u062f\u06af\u0627\u0647 \u062a\u0648\u062d\u06cc\u062f \u062c\u0645";
        } else if (iataCode.contains("KSH")) {
            return "\u0641\u0631\u0648\u062f\u06af\u0627\u0647 \u0628\u06cc\u0646 \u0627\u0644\u0644\u0645\u0644\u06cc \u06a9\u0631\u0645\u0627\u0646\u0634\u0627\u0647";
        } else if (iataCode.contains("LFM")) {
            return "\u0641\u0631\u0648\u062f\u06af\u0627\u0647 \u0644\u0627\u0645\u0631\u062f";
        } else if (iataCode.contains("LVP")) {
            return "\u0641\u0631\u0648\u062f\u06af\u0627\u0647 \u0644\u0627\u0648\u0627\u0646";
        } else if (iataCode.contains("MHD")) {
            return "\u0641\u0631\u0648\u062f\u06af\u0627\u0647 \u0628\u06cc\u0646 \u0627\u0644\u0645\u0644\u0644\u06cc \u0634\u0647\u06cc\u062f \u0647\u0627\u0634\u0645\u06cc \u0646\u0698\u0627\u062f \u0645\u0634\u0647\u062f";
        } else if (iataCode.contains("MRX")) {
            return "\u0641\u0631\u0648\u062f\u06af\u0627\u0647 \u0645\u0627\u0647\u0634\u0647\u0631";
        } else if (iataCode.contains("NSH")) {
            return "\u0641\u0631\u0648\u062f\u06af\u0627\u0647 \u0646\u0648\u0634\u0647\u0631";
        } else if (iataCode.contains("OMH")) {
            return "\u0641\u0631\u0648\u062f\u06af\u0627\u0647 \u0628\u06cc\u0646 \u0627\u0644\u0645\u0644\u0644\u06cc \u0627\u0631\u0648\u0645\u06cc\u0647";
        } else if (iataCode.contains("PFQ")) {
            return "\u0641\u0631\u0648\u062f\u06af\u0627\u0647 \u067e\u0627\u0631\u0633 \u0622\u0628\u0627\u062f \u0645\u063a\u0627\u0646";
        } else if (iataCode.contains("RAS")) {
            return "\u0641\u0631\u0648\u062f\u06af\u0627\u0647 \u0633\u0631\u062f\u0627\u0631 \u062c\u0646\u06af\u0644 \u0631\u0634\u062a";
        } else if (iataCode.contains("RJN")) {
            return "\u0641\u0631\u0648\u062f\u06af\u0627\u0647 \u0631\u0641\u0633\u0646\u062c\u0627\u0646";
        } else if (iataCode.contains("RZR")) {
            return "\u0641\u0631\u0648\u062f\u06af\u0627\u0647 \u0631\u0627\u0645\u0633\u0631";
        } else if (iataCode.contains("SDG")) {
            return "\u0641\u0631\u0648\u062f\u06af\u0627\u0647 \u0633\u0646\u0646\u062f\u062c";
        } else if (iataCode.contains("SRY")) {
            return "\u0641\u0631\u0648\u062f\u06af\u0627\u0647 \u0628\u06cc\u0646 \u0627\u0644\u0645\u0644\u0644\u06cc \u062f\u0634\u062a \u0646\u0627\u0632 \u0633\u0627\u0631\u06cc";
        } else if (iataCode.contains("SXI")) {
            return "\u0641\u0631\u0648\u062f\u06af\u0627\u0647 \u062c\u0632\u06cc\u0631\u0647 \u0633\u06cc\u0631\u06cc";
        } else if (iataCode.contains("SYJ")) {
            return "\u0641\u0631\u0648\u062f\u06af\u0627\u0647 \u0633\u06cc\u0631\u062c\u0627\u0646";
        } else if (iataCode.contains("SYZ")) {
            return "\u0641\u0631\u0648\u062f\u06af\u0627\u0647 \u0628\u06cc\u0646 \u0627\u0644\u0645\u0644\u0644\u06cc \u0634\u0647\u06cc\u062f \u062f\u0633\u062a\u063a\u06cc\u0628 \u0634\u06cc\u0631\u0627\u0632";
        } else if (iataCode.contains("TBZ")) {
            return "\u0641\u0631\u0648\u062f\u06af\u0627\u0647 \u0634\u0647\u06cc\u062f \u0645\u062f\u0646\u06cc \u062a\u0628\u0631\u06cc\u0632";
        } else if (iataCode.contains("TCX")) {
            return "\u0641\u0631\u0648\u062f\u06af\u0627\u0647 \u0637\u0628\u0633";
        } else if (iataCode.contains("XBJ")) {
            return "\u0641\u0631\u0648\u062f\u06af\u0627\u0647 \u0628\u06cc\u0631\u062c\u0646\u062f";
        } else if (iataCode.contains("YES")) {
            return "\u0641\u0631\u0648\u062f\u06af\u0627\u0647 \u06cc\u0627\u0633\u0648\u062c";
        } else if (iataCode.contains("ZAH")) {
            return "\u0641\u0631\u0648\u062f\u06af\u0627\u0647 \u0628\u06cc\u0646 \u0627\u0644\u0645\u0644\u0644\u06cc \u0632\u0627\u0647\u062f\u0627\u0646";
        } else if (iataCode.contains("ZBR")) {
            return "\u0641\u0631\u0648\u062f\u06af\u0627\u0647 \u06a9\u0646\u0627\u0631\u06a9";
        } else if (iataCode.contains("RUD")) {
            return "\u0641\u0631\u0648\u062f\u06af\u0627\u0647 \u0634\u0627\u0647\u0631\u0648\u062f";
        } else if (iataCode.contains("PGU")) {
            return "\u0641\u0631\u0648\u062f\u06af\u0627\u0647 \u062e\u0644\u06cc\u062c \u0641\u0627\u0631\u0633 \u0639\u0633\u0644\u0648\u06cc\u0647";
        } else if (iataCode.contains("NUJ")) {
            return " ";
        } else if (iataCode.contains("KSN")) {
            return "\u0641\u0631\u0648\u062f\u06af\u0627\u0647 \u06a9\u0627\u0634\u0627\u0646";
        }
        else
            return " ";
    }

    /**
     * Unlike the two airport lookups, matches with equals(), so the input must be exactly the
     * uppercase code. An unmatched code returns the literal "notFound" rather than an empty
     * string, so callers must compare against that text.
     */
    public static String getCityName(String cityCode) {
        if (cityCode.equals("AJK"))
            return "\u0627\u0631\u0627\u06a9";
        else if (cityCode.equals("ADU"))
            return "\u0627\u0631\u062f\u0628\u064a\u0644";
        else if (cityCode.equals("OMH"))
            return "\u0627\u0631\u0648\u0645\u064a\u0647";
        else if (cityCode.equals("IHR"))
            return "\u0627\u064a\u0631\u0627\u0646\u0634\u0647\u0631";
        else if (cityCode.equals("IIL"))
            return "\u0627\u064a\u0644\u0627\u0645";
        else if (cityCode.equals("ABD"))
            return "\u0622\u0628\u0627\u062f\u0627\u0646";
        else if (cityCode.equals("BJB"))
            return "\u0628\u062c\u0646\u0648\u0631\u062f";
        else if (cityCode.equals("BXR"))
            return "\u0628\u0645";
        else if (cityCode.equals("BDH"))
            return "\u0628\u0646\u062f\u0631 \u0644\u0646\u06af\u0647";
        else if (cityCode.equals("BUZ"))
            return "\u0628\u0648\u0634\u0647\u0631";
        else if (cityCode.equals("XBJ"))
            return "\u0628\u064a\u0631\u062c\u0646\u062f";
        else if (cityCode.equals("JYR"))
            return "\u062c\u064a\u0631\u0641\u062a";
        else if (cityCode.equals("ZBR"))
            return "\u0686\u0627\u0628\u0647\u0627\u0631";
        else if (cityCode.equals("KHK"))
            return "\u062e\u0627\u0631\u06a9";
        else if (cityCode.equals("KHD"))
            return "\u062e\u0631\u0645 \u0622\u0628\u0627\u062f";
        else if (cityCode.equals("KHY"))
            return "\u062e\u0648\u064a";
        else if (cityCode.equals("DEF"))
            return "\u062f\u0632\u0641\u0648\u0644";
        else if (cityCode.equals("RZR"))
            return "\u0631\u0627\u0645\u0633\u0631";
        else if (cityCode.equals("RAS"))
            return "\u0631\u0634\u062a";
        else if (cityCode.equals("RJN"))
            return "\u0631\u0641\u0633\u0646\u062c\u0627\u0646";
        else if (cityCode.equals("ACZ"))
            return "\u0632\u0627\u0628\u0644";
        else if (cityCode.equals("ZAH"))
            return "\u0632\u0627\u0647\u062f\u0627\u0646";
        else if (cityCode.equals("JWN"))
            return "\u0632\u0646\u062c\u0627\u0646";
        else if (cityCode.equals("SRY"))
            return "\u0633\u0627\u0631\u064a";
        else if (cityCode.equals("AFZ"))
            return "\u0633\u0628\u0632\u0648\u0627\u0631";
        else if (cityCode.equals("SDG"))
            return "\u0633\u0646\u0646\u062f\u062c";
        else if (cityCode.equals("ACP"))
            return "\u0633\u0647\u0646\u062f";
        else if (cityCode.equals("SYJ"))
            return "\u0633\u064a\u0631\u062c\u0627\u0646";
        else if (cityCode.equals("CQD"))
            return "\u0634\u0647\u0631\u06a9\u0631\u062f";
        else if (cityCode.equals("RUD"))
            return "\u0634\u0627\u0647\u0631\u0648\u062f";
        else if (cityCode.equals("TCX"))
            return "\u0637\u0628\u0633";
        else if (cityCode.equals("PGU"))
            return "\u0639\u0633\u0644\u0648\u064a\u0647";
        else if (cityCode.equals("GSN"))
            return "\u0642\u0634\u0645";
        else if (cityCode.equals("KKS"))
            return "\u06a9\u0627\u0634\u0627\u0646";
        else if (cityCode.equals("KER"))
            return "\u06a9\u0631\u0645\u0627\u0646";
        else if (cityCode.equals("KSH"))
            return "\u06a9\u0631\u0645\u0627\u0646\u0634\u0627\u0647";
        else if (cityCode.equals("KIH"))
            return "\u06a9\u064a\u0634";
        else if (cityCode.equals("GCH"))
            return "\u06af\u0686\u0633\u0627\u0631\u0627\u0646";
        else if (cityCode.equals("GBT"))
            return "\u06af\u0631\u06af\u0627\u0646";
        else if (cityCode.equals("LFM"))
            return "\u0644\u0627\u0631\u0645\u0631\u062f";
        else if (cityCode.equals("MRX"))
            return "\u0645\u0627\u0647\u0634\u0647\u0631";
        else if (cityCode.equals("NSH"))
            return "\u0646\u0648\u0634\u0647\u0631";
        else if (cityCode.equals("HDM"))
            return "\u0647\u0645\u062f\u0627\u0646";
        else if (cityCode.equals("YES"))
            return "\u064a\u0627\u0633\u0648\u062c";
        else if (cityCode.equals("AZD"))
            return "\u064a\u0632\u062f";
        else if (cityCode.equals("THR"))
            return "\u062a\u0647\u0631\u0627\u0646";
        else if (cityCode.equals("AWZ"))
            return "\u0627\u0647\u0648\u0627\u0632";
        else if (cityCode.equals("SYZ"))
            return "\u0634\u06cc\u0631\u0627\u0632";
        else if (cityCode.equals("MHD"))
            return "\u0645\u0634\u0647\u062f";
        else if (cityCode.equals("BND"))
            return "\u0628\u0646\u062f\u0631 \u0639\u0628\u0627\u0633";
        else if (cityCode.equals("IFN"))
            return "\u0627\u0635\u0641\u0647\u0627\u0646";
        else if (cityCode.equals("TBZ"))
            return "\u062a\u0628\u0631\u06cc\u0632";
        else if (cityCode.equals("JAR"))
            return "\u062c\u0647\u0631\u0645";
        else if (cityCode.equals("LRR"))
            return "\u0644\u0627\u0631";
        else if (cityCode.equals("MAC"))
            return "\u0645\u0627\u06a9\u0648";
        else
            return "notFound";
    }

    /**
     * Returns the number of days from startDate to endDate. Both are normalized to yyyy-MM-dd by
     * turning "/" into "-" and dropping any time after "T". A null or empty input on either side
     * returns 0. An end date before the start gives a negative result, truncated toward zero.
     */
    public static int getDaysDifference(String startDate, String endDate) {
        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
            if (startDate.contains("/"))
                startDate = startDate.replace("/", "-");
            if (endDate.contains("/"))
                endDate = endDate.replace("/", "-");
            if (startDate.contains("T"))
                startDate = startDate.split("T")[0];
            if (endDate.contains("T"))
                endDate = endDate.split("T")[0];
            // Both calendars use the Tehran time zone and keep the time of day at which they were
            // created; only year, month and day are replaced below.
            Calendar current = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tehran"));
            Calendar date = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tehran"));
            // Calendar months are zero-based, hence the minus one. For example, "2023-03-01" to
            // "2023-03-05" gives a difference of 4 days' milliseconds, and integer division
            // returns 4.
            current.set(Integer.valueOf(startDate.split("-")[0]), Integer.valueOf(startDate.split("-")[1]) - 1, Integer.valueOf(startDate.split("-")[2]));
            date.set(Integer.valueOf(endDate.split("-")[0]), Integer.valueOf(endDate.split("-")[1]) - 1, Integer.valueOf(endDate.split("-")[2]));
            long diff = date.getTimeInMillis() - current.getTimeInMillis();

            return (int) (diff / (24 * 60 * 60 * 1000));
        } else {
            return 0;
        }
    }


    public static String toPersianDate(String date) {
        // Null or empty input returns a single space, not an empty string.
        if (TextUtils.isEmpty(date))
            return " ";

        // Replaces the shared calendar so no date from an earlier conversion carries over.
        persianCalendar = new PersianCalendar();
        // Appending a midnight time guarantees that split("T")[0] below always yields the date
        // part; the time itself is never used.
        if (!date.contains("T"))
            date += "T00:00:00";
        if (date.contains("/"))
            date = date.replace("/", "-");
        persianCalendar.setGregorianDate(Integer.valueOf(date.split("T")[0].split("-")[0]),
                Integer.valueOf(date.split("T")[0].split("-")[1]),
                Integer.valueOf(date.split("T")[0].split("-")[2]));
        // The year is the text before the first "/" of getPersianDate(). Month and day come from
        // the numeric getters and are zero-padded, so Persian month 1, day 5 produce a result
        // ending in "/01/05".
        return persianCalendar.getPersianDate().split("/")[0] + "/" + padWithZero(String.valueOf(persianCalendar.getPersianMonth())) + "/" + padWithZero(String.valueOf(persianCalendar.getPersianDay()));
    }

    public static String toPersianDigits(String digit) {
        if (digit == null) {
            return "";
        }

        // Holds the ten Extended Arabic-Indic digits U+06F0 to U+06F9 in order, so index k is the
        // Persian form of digit k.
        char[] persianDigits = "\u06f0\u06f1\u06f2\u06f3\u06f4\u06f5\u06f6\u06f7\u06f8\u06f9".toCharArray();
        // Every ".0000" is removed first, so "1500.0000" becomes "1500" before conversion. Each
        // ASCII digit then becomes its Persian counterpart, and every other character passes
        // through unchanged.
        return digit.replace(".0000", "").replace('0', persianDigits[0]).replace('1', persianDigits[1]).replace('2', persianDigits[2]).replace('3', persianDigits[3]).replace('4', persianDigits[4]).replace('5', persianDigits[5]).replace('6', persianDigits[6]).replace('7', persianDigits[7]).replace('8', persianDigits[8]).replace('9', persianDigits[9]);
    }

    /**
     * Builds a label of Persian weekday name, Persian-digit day and Persian month name from a
     * Gregorian date. The date may be year-first or day-first, with "-" or "/" separators, and
     * with an optional time after "T" or a space.
     */
    public static String formatJalaliDate(String date) {
        persianCalendar = new PersianCalendar();

        if (date.contains("/"))
            date = date.replace("/", "-");

        if (date.contains("T"))
            date = date.replace("T", " ");

        String[] dateParts = date.split(" ")[0].split("-");
        // The field order is chosen by which part starts with "20": year-first when the first part
        // does, day-first when the third does. If neither does, the freshly constructed calendar
        // is used unchanged.
        if (dateParts[0].startsWith("20")) {
            persianCalendar.setGregorianDate(Integer.valueOf(dateParts[0]), Integer.valueOf(dateParts[1]),
                    Integer.valueOf(dateParts[2]));
        } else if (dateParts[2].startsWith("20")) {
            persianCalendar.setGregorianDate(Integer.valueOf(dateParts[2]), Integer.valueOf(dateParts[1]),
                    Integer.valueOf(dateParts[0]));
        }
        // getDayOfWeek() is mapped through convertWeekdayIndex onto the 1–7 scale that
        // getPersianWeekdayNameByIndex expects.
        return getPersianWeekdayNameByIndex(convertWeekdayIndex(persianCalendar.getDayOfWeek())) + " " + toPersianDigits(String.valueOf(persianCalendar.getPersianDay())) + " " + getPersianMonthName(persianCalendar.getPersianMonth());
    }
    /**
     * Converts a Persian yyyy-MM-dd date to Gregorian yyyy-MM-dd. "/" separators and a trailing
     * time after "T" or a space are accepted. This method does not create a new calendar, so it
     * overwrites the date held by the shared persianCalendar.
     */
    public static String toJalaliIsoDate(String date) {
        if (date.contains("/"))
            date = date.replace("/", "-");

        if (date.contains("T") || date.contains(" "))
            date = (date.split("T| "))[0];

       persianCalendar.setPersianDate(Integer.valueOf(date.split("-")[0]),
               Integer.valueOf(date.split("-")[1]),
               Integer.valueOf(date.split("-")[2]));
       String month, day;

       // getGregorianDate() is split on "/" into year, month and day. A one-digit month or day
       // gets a leading zero, so month "3" becomes "03".
       if (persianCalendar.getGregorianDate().split("/")[1].length() == 1)
           month = "0" + persianCalendar.getGregorianDate().split("/")[1];
       else
           month = persianCalendar.getGregorianDate().split("/")[1];

       if (persianCalendar.getGregorianDate().split("/")[2].length() == 1)
           day = "0" + persianCalendar.getGregorianDate().split("/")[2];
       else
           day = persianCalendar.getGregorianDate().split("/")[2];

       return persianCalendar.getGregorianDate().split("/")[0] + "-" + month + "-" + day;

    }

    /**
     * Builds and shows a spotlight overlay that highlights the target view with heading and
     * message text in the app font. The overlay is dismissed by a touch or the back button. Any
     * exception during building or showing is swallowed and null is returned, so callers must
     * handle a null result.
     */
    public static SpotlightView showSpotlight(Activity activity, View view, String usageId, String headerText, String message) {
        try {
            return new SpotlightView.Builder(activity).introAnimationDuration(400).enableRevealAnimation(false).performClick(true).fadeinTextDuration(400).headingTvColor(Color.parseColor("#FFA100")).headingTvSize(32).headingTvText(headerText).subHeadingTvColor(Color.parseColor("#ffffff")).subHeadingTvSize(16).subHeadingTvText(message).maskColor(Color.parseColor("#bb000000")).setTypeface(loadTypeface(R.font.iran_sans_regular, "iran_sans_regular")).target(view).lineAnimDuration(400).lineAndArcColor(Color.parseColor("#FFA100")).dismissOnTouch(true).dismissOnBackPress(true).enableDismissAfterShown(true).dismissOnBackPress(true).usageId(usageId).show();
        } catch (Exception ignored) {
            return null;
        }
    }

    public static String padWithZero(String input) {
        // Only input of exactly one character is padded: "7" becomes "07", while "12" and "" are
        // returned as they are.
        return input.length() == 1 ? "0" + input : input;
    }

    public static String removeLeadingZero(String input) {
        if (input.startsWith("0")) {
            input = input.replace("0", "");
        }
        return input;
    }

    /**
     * Creates a single ACTION_UP at (0, 0) with the current uptime as both down time and event
     * time, and dispatches it to the view. Any exception from the view's touch handling is
     * swallowed.
     */
    public static void sendTouchEvent(View view) {

        final MotionEvent tap = MotionEvent.obtain(
                SystemClock.uptimeMillis(),
                SystemClock.uptimeMillis(),
                MotionEvent.ACTION_UP, 0.0f, 0.0f, 0);

        try {
            view.dispatchTouchEvent(tap);
        } catch (Exception ignored) {

        }
    }

    /**
     * Totals above 59 minutes are split into whole hours and remaining minutes, all shown in
     * Persian digits. For example, 125 gives "2", the and_hour text, "5" and the minute text. 120
     * gives "2" and the hour text only. 45 and any negative value take the minutes-only branch.
     */
    public static String formatDuration(int totalMInutes) {
        if (totalMInutes > 59) {
            if (totalMInutes % 60 == 0) {
                return String.format(Locale.ENGLISH,"%s %s", toPersianDigits(String.valueOf(totalMInutes / 60)), GlobalApplication.getAppContext().getString(R.string.hour));
            } else {
                return String.format(Locale.ENGLISH,"%s %s %s %s",
                        toPersianDigits(String.valueOf(totalMInutes / 60)),
                        GlobalApplication.getAppContext().getString(R.string.and_hour),
                        toPersianDigits(String.valueOf(totalMInutes - ((totalMInutes / 60) * 60))),
                        GlobalApplication.getAppContext().getString(R.string.minute));
            }
        } else
            return String.format(Locale.ENGLISH,"%s %s", toPersianDigits(String.valueOf(totalMInutes)), GlobalApplication.getAppContext().getString(R.string.minute));
    }

    /**
     * Scales the value with divideByRatio and returns it in Persian digits, for example 1000
     * becomes 243.
     */
    public static String formatScaledNumber(int nativePrice) {
        return toPersianDigits(String.valueOf(divideByRatio(nativePrice)));
    }

    public static int divideByRatio(int value) {
        double ratio = 4.1;
        // The cast truncates toward zero: 1000 / 4.1 = 243.9 gives 243, and -10 / 4.1 = -2.4 gives
        // -2.
        return (int) (value / ratio);
    }

    /**
     * Matching ignores case, so "Economy" and "ECONOMY" give the same label. Null, empty or
     * unknown classes return an empty string.
     */
    public static String getCabinClassName(String classOfService) {
        String cabinClassName;
        if (TextUtils.isEmpty(classOfService))
            return "";
        switch (classOfService.toLowerCase()) {
            case "economy":
                cabinClassName = "\u0627\u06a9\u0648\u0646\u0648\u0645\u06cc";
                break;
            case "business":
                cabinClassName = "\u0628\u06cc\u0632\u06cc\u0646\u0633";
                break;
            case "first":
                cabinClassName = "\u0641\u0631\u0633\u062a \u06a9\u0644\u0627\u0633";
                break;
            default:
                cabinClassName = "";
                break;
        }
        return cabinClassName;
    }

    /**
     * Copies a remote Configure into static AppConstants fields and AppPreferences flags. The
     * phone lists are cleared before being refilled, so repeated calls do not accumulate entries.
     * The final line reads the first entry of selectedItems, which the second phone block fills.
     */
    public static void applyRemoteConfig(Configure resp) {
        // An empty hotel base URL falls back to the fixed default base URL.
        if (!TextUtils.isEmpty(resp.getHotelBaseUrl()))
            AppConstants.setMobileBaseUrl(resp.getHotelBaseUrl());
        else
            AppConstants.setMobileBaseUrl("https://ws.booking-app.example/");
        // The tracking id is chosen by the running package name: one config field for one package
        // id and getPlayTrackingId for co.belrario.play. If neither applies, the current session
        // is left as it was.
        if (!TextUtils.isEmpty(resp.getTrackingId()) && GlobalApplication.getAppContext().getPackageName().equals("ir.alibaba"))
            AppConstants.setCurrentSession(resp.getTrackingId());
        else if (!TextUtils.isEmpty(resp.getPlayTrackingId()) && GlobalApplication.getAppContext().getPackageName().equals("co.belrario.play"))
            AppConstants.setCurrentSession(resp.getPlayTrackingId());
        // Only a positive value replaces defaultNumber, so 0 or a negative value keeps the
        // previous setting.
        if (resp.getPassportExpireDay() > 0)
            AppConstants.defaultNumber = resp.getPassportExpireDay();
        // A non-empty captcha URL replaces errorPageUrl; an empty one leaves it unchanged.
        if (!TextUtils.isEmpty(resp.getCaptchaUrl()) && !resp.getCaptchaUrl().isEmpty())
            AppConstants.errorPageUrl = resp.getCaptchaUrl();
        AppConstants.selectedItems.clear();
        AppConstants.pendingItems.clear();
        if (!TextUtils.isEmpty(resp.getHotelInvoicePhone()))
            AppConstants.supportPhone = resp.getHotelInvoicePhone();
        // A comma-separated value fills pendingItems in order, so "a,b" gives [a, b]. On the
        // cleared list, add(i, …) simply appends. An empty value puts the fixed fallback number in
        // first place.
        if (!TextUtils.isEmpty(resp.getAlibabaTelSupport())) {
            if (resp.getAlibabaTelSupport().contains(",")) {
                String[] al = resp.getAlibabaTelSupport().split(",");
                for (int i = 0;i < al.length;i++) {
                    AppConstants.pendingItems.add(i, al[i]);
                }
            } else {
                AppConstants.pendingItems.add(0, resp.getAlibabaTelSupport());
            }
        } else {
            AppConstants.pendingItems.add(0, "+98210000000");
        }
        // The same rules fill selectedItems from the second support-phone field, including the
        // same fallback number.
        if (!TextUtils.isEmpty(resp.getJabamaTelSupport())) {
            if (resp.getJabamaTelSupport().contains(",")) {
                String[] ja = resp.getJabamaTelSupport().split(",");
                for (int i = 0;i < ja.length;i++) {
                    AppConstants.selectedItems.add(i, ja[i]);
                }
            } else {
                AppConstants.selectedItems.add(0, resp.getJabamaTelSupport());
            }
        } else {
            AppConstants.selectedItems.add(0, "+98210000000");
        }
        // Each feature name in the disabled list turns its flag off and its absence turns it on,
        // so every call resets all four flags from the server's list alone.
        if (resp.getDisabledFeatures().contains("WeatherService")) {
            AppConstants.isDebugBuild = false;
        } else {
            AppConstants.isDebugBuild = true;
        }
        if (resp.getDisabledFeatures().contains("WebEngageLocation")) {
            AppPreferences.setActiveLocationWebEngage(false);
        } else {
            AppPreferences.setActiveLocationWebEngage(true);
        }
        if (resp.getDisabledFeatures().contains("UserExperior")) {
            AppPreferences.setUserExperiorActive(false);
            // Disabling also stops any recording in progress. Enabling only stores the preference;
            // nothing here starts recording.
            UserExperior.stopRecording();
        } else {
            AppPreferences.setUserExperiorActive(true);
        }
        if (resp.getDisabledFeatures().contains("CalendarEvent")) {
            AppPreferences.setActiveCalendarEvent(false);
        } else {
            AppPreferences.setActiveCalendarEvent(true);
        }

        // Persists the first selectedItems entry as the hotel support number, after the list has
        // been rebuilt above.
        AppPreferences.setAlibabaHotelSupport(AppConstants.selectedItems.get(0));
    }

    /**
     * Turns Arabic-Indic and Persian digits into ASCII digits by offset, for example U+06F5 minus
     * U+06F0 gives 5, so the character becomes '5'. This is the inverse of toPersianDigits. All
     * other characters are copied unchanged, the output has the same length as the input, and null
     * input throws.
     */
    public static String normalizeDigits(String input) {
        char[] output = new char[input.length()];
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            // Arabic-Indic digits
            if (c >= '\u0660' && c <= '\u0669') {
                c = (char) (c - 0x0660 + '0');
            } // Extended Arabic-Indic digits (used in Persian)
            else if (c >= '\u06F0' && c <= '\u06F9') {
                c = (char) (c - 0x06F0 + '0');
            }
            output[i] = c;
        }
        return new String(output);
    }

    /**
     * Stars fill from the fifth view backward, one per whole point. A rating of 3.7 makes the
     * third, fourth and fifth stars active and the first two inactive; 5 or more makes all five
     * active. A NaN rating fails every comparison and leaves the images untouched, and a null
     * rating throws when unboxed.
     */
    public static void setStarRating(Float rating, ImageView firstStar, ImageView secondStar, ImageView thirdStar, ImageView fourthStar, ImageView fifthStar) {
        if (rating < 1f) {
            firstStar.setImageResource(R.drawable.ic_star_deactive);
            secondStar.setImageResource(R.drawable.ic_star_deactive);
            thirdStar.setImageResource(R.drawable.ic_star_deactive);
            fourthStar.setImageResource(R.drawable.ic_star_deactive);
            fifthStar.setImageResource(R.drawable.ic_star_deactive);
        } else if (rating >= 1f && rating < 2f) {
            firstStar.setImageResource(R.drawable.ic_star_deactive);
            secondStar.setImageResource(R.drawable.ic_star_deactive);
            thirdStar.setImageResource(R.drawable.ic_star_deactive);
            fourthStar.setImageResource(R.drawable.ic_star_deactive);
            fifthStar.setImageResource(R.drawable.hotel_star_active);
        } else if (rating >= 2f && rating < 3f) {
            firstStar.setImageResource(R.drawable.ic_star_deactive);
            secondStar.setImageResource(R.drawable.ic_star_deactive);
            thirdStar.setImageResource(R.drawable.ic_star_deactive);
            fourthStar.setImageResource(R.drawable.hotel_star_active);
            fifthStar.setImageResource(R.drawable.hotel_star_active);
        } else if (rating >= 3f && rating < 4f) {
            firstStar.setImageResource(R.drawable.ic_star_deactive);
            secondStar.setImageResource(R.drawable.ic_star_deactive);
            thirdStar.setImageResource(R.drawable.hotel_star_active);
            fourthStar.setImageResource(R.drawable.hotel_star_active);
            fifthStar.setImageResource(R.drawable.hotel_star_active);
        } else if (rating >= 4f && rating < 5f) {
            firstStar.setImageResource(R.drawable.ic_star_deactive);
            secondStar.setImageResource(R.drawable.hotel_star_active);
            thirdStar.setImageResource(R.drawable.hotel_star_active);
            fourthStar.setImageResource(R.drawable.hotel_star_active);
            fifthStar.setImageResource(R.drawable.hotel_star_active);
        } else if (rating >= 5f) {
            firstStar.setImageResource(R.drawable.hotel_star_active);
            secondStar.setImageResource(R.drawable.hotel_star_active);
            thirdStar.setImageResource(R.drawable.hotel_star_active);
            fourthStar.setImageResource(R.drawable.hotel_star_active);
            fifthStar.setImageResource(R.drawable.hotel_star_active);
        }
    }

    public static boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            // Returns true only when the whole sequence matches the platform's EMAIL_ADDRESS
            // pattern; a partial match is not enough.
            return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * activity must be an androidx.appcompat.app.AppCompatActivity, or the cast throws ClassCastException.
     * fragment.toString() serves as the tag.
     */
    public static void showFragment(Activity activity, androidx.fragment.app.Fragment fragment, int layoutId) {
        androidx.fragment.app.FragmentTransaction transaction = ((androidx.appcompat.app.AppCompatActivity) activity).getSupportFragmentManager().beginTransaction();
        // The four animations apply, in order, to entering, exiting, re-entering on pop and
        // exiting on pop.
        transaction.setCustomAnimations(R.anim.start, R.anim.constant, R.anim.constant, R.anim.end);
        transaction.replace(layoutId, fragment, fragment.toString());
        // Putting the replace on the back stack lets Back restore the previous fragment. commit()
        // runs asynchronously and throws IllegalStateException if called after the activity has
        // saved its state.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    public static void hideKeyboard(Activity activity) {
        // getCurrentFocus() is null when no view has focus. The resulting exception is swallowed,
        // so the call quietly does nothing in that case.
        try {
            ((InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception ignored) {

        }
    }

    /**
     * toggleSoftInput with SHOW_FORCED shows the keyboard when hidden and hides it when shown;
     * failures are swallowed.
     */
    public static void toggleKeyboard(Activity activity) {
        try {
            ((InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        } catch (Exception ignored) {

        }
    }

    /**
     * Checks a date picked for a departure or return and shows a Snackbar on the anchor when it is
     * rejected. departureDate and returnDate are yyyy-MM-dd. Without a return, only past dates are
     * refused. For a departure with a return, the date must not be past and not after the return
     * day's 23:59. For a return, the date must not be earlier than the departure.
     */
    public static boolean validateDates(Calendar date, View anchor, String departureDate, String returnDate, boolean isReturn, boolean hasReturn) {
        Calendar startDate = Calendar.getInstance(), endDate = Calendar.getInstance(), currentDate = Calendar.getInstance();
        // startDate keeps the current time of day. A return picked for the departure day is set to
        // 23:59 below, so it is later and therefore accepted.
        startDate.set(Integer.valueOf(departureDate.split("-")[0]), Integer.valueOf(departureDate.split("-")[1]) - 1, Integer.valueOf(departureDate.split("-")[2]));
        // Moving the picked day to 23:59 makes today count as not past: 23:59 today is still after
        // the current time for the rest of the day.
        currentDate.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DATE), 23, 59);
        if (hasReturn) {
            endDate.set(Integer.valueOf(returnDate.split("-")[0]), Integer.valueOf(returnDate.split("-")[1]) - 1, Integer.valueOf(returnDate.split("-")[2]), 23, 59);
            if (!isReturn) {
                // Example: a departure tomorrow with a return in three days passes both bounds and
                // returns true.
                if ((currentDate.getTimeInMillis() >= System.currentTimeMillis()) && currentDate.getTimeInMillis() <= endDate.getTimeInMillis()) {
                    return true;
                } else {
                    // A past date gets the past-date message, a date beyond the return gets the
                    // ordering message, and false is returned either way.
                    if (currentDate.getTimeInMillis() < System.currentTimeMillis()) {
                        showSnackbar(anchor, GlobalApplication.getAppContext().getString(R.string.you_are_in_present_time));
                    } else if (currentDate.getTimeInMillis() >= endDate.getTimeInMillis()) {
                        showSnackbar(anchor, GlobalApplication.getAppContext().getString(R.string.departure_date_can_not_be_after_return_date));
                    }
                    return false;
                }
            } else if (currentDate.getTimeInMillis() >= startDate.getTimeInMillis()) {
                return true;
            } else {
                showSnackbar(anchor, GlobalApplication.getAppContext().getString(R.string.return_date_can_not_be_before_departure_date));
                return false;
            }

        } else {
            if (currentDate.getTimeInMillis() >= System.currentTimeMillis()) {
                return true;
            } else {
                showSnackbar(anchor, GlobalApplication.getAppContext().getString(R.string.you_are_in_present_time));
                return false;
            }
        }
    }

    /**
     * Appends eventId to the calendar events URI and deletes that row through the application's
     * ContentResolver. The platform requires the calendar write permission and throws
     * SecurityException without it.
     */
    public static void deleteCalendarEvent(long eventId) {
        final Uri event = ContentUris.withAppendedId(getCalendarEventsUri(), eventId);
        GlobalApplication.getAppContext().getContentResolver().delete(event, null, null);
    }

    private static Uri getCalendarEventsUri() {
        // Spells out the platform calendar provider's events table URI.
        return Uri.parse("content://com.android.calendar/events");
    }

    /**
     * Strips an optional label before the first colon, so "Total: 1500" becomes "1500". The rest
     * is parsed as a long, grouped in thousands and converted to Persian digits. Parsing drops
     * leading zeros and rejects decimals. Null, empty or unparsable input returns "".
     */
    public static String toPersianNumber(String number) {
        String value;
        try {
            if (number != null && !number.isEmpty()) {
                if (number.contains(":"))
                    number = number.split(":")[1].trim();
                value = toPersianDigits(formatThousands(Long.parseLong(number) + ""));
            } else {
                value = "";
            }
        } catch (Exception e) {
            value = "";
        }
        return value;
    }

    public static String getTimeFromIsoDateTime(String dateTime) {
        if (dateTime == null || dateTime.isEmpty()) {
            return "";
        } else {
            // "2023-05-01T14:30:00" yields "14:30" in Persian digits. Text without a "T" or
            // without a colon in the time part throws ArrayIndexOutOfBoundsException.
            return NumberFormatUtils.toPersianDigits(dateTime.split("T")[1].split(":")[0] + ":" + dateTime.split("T")[1].split(":")[1]);
        }
    }

    public static String getTimeFromDateTimeString(String dateTime) {
        if (dateTime == null || dateTime.isEmpty()) {
            return "";
        } else {
            // Turning "T" into a space lets this method accept both "2023-05-01T14:30" and
            // "2023-05-01 14:30".
            String temp = dateTime.replace("T", " ");
            return NumberFormatUtils.toPersianDigits(temp.split(" ")[1].split(":")[0] + ":" + temp.split(" ")[1].split(":")[1]);
        }
    }

    public static String formatPrice(String value) {
        String price;
        // An empty value returns "", but null throws on isEmpty().
        if (value.isEmpty())
            price = "";
        else {
            // For example, "2500000" is grouped as "2,500,000" and then written in Persian digits.
            price = NumberFormatUtils.toPersianDigits(formatThousands(value));
        }
        return price;
    }

    public static String getTomanSymbol() {
        return GlobalApplication.getAppContext().getString(R.string.toman_symbole);
    }

    public static String getFareClassLabel(String input) {
        if (input == null) {
            return "";
        }

        String fareClass = "";
        if (!input.isEmpty()) {
            // Only the exact single letters E, B, N and F map to labels; any other code, including
            // lowercase, returns an empty string.
            switch (input) {
                case "E":
                    fareClass = String.format(Locale.ENGLISH, "%s", GlobalApplication.getAppContext().getString(R.string.economy));
                    break;
                case "B":
                    fareClass = String.format(Locale.ENGLISH, "%s", GlobalApplication.getAppContext().getString(R.string.business));
                    break;
                case "N":
                    fareClass = String.format(Locale.ENGLISH, "%s", GlobalApplication.getAppContext().getString(R.string.no_refundable));
                    break;
                case "F":
                    fareClass = String.format(Locale.ENGLISH, "%s", GlobalApplication.getAppContext().getString(R.string.first_class));
                    break;
            }
        }

        return fareClass;
    }

    public static int dpToPx(DisplayMetrics displayMetrics, int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel for positive values. For
        // example, 3dp at density 2.625 is 7.875 + 0.5 = 8.375, which gives 8.
        return (int) ((dp * displayMetrics.density) + 0.5);
    }

    public static int dpToPixels(int dp) {
        Resources r = GlobalApplication.getAppContext().getResources();
        // Same conversion as dpToPx, using the application's display metrics.
        return (int) (dp * r.getDisplayMetrics().density + 0.5);
    }

    public static void showAlertDialog(String message, DialogInterface.OnClickListener clickListener, Activity activity) {
        // The dialog cannot be cancelled by Back or an outside tap, so the single positive button,
        // which runs clickListener, is the only way to close it.
        androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.khob_mesage, clickListener).setCancelable(false).create();
        dialog.show();
    }


    /**
     * Maps a business type value to its AppConstants folder, with 200 mapping to the CSV folder.
     * Any other value returns "", which leaves the resulting file paths without a folder.
     */
    private static String getFolderPathByBusinessType(int businessType) {
        String pdfFilePath = "";
        if (businessType == BusinessType.DomesticFlight.getValue()) {
            pdfFilePath = AppConstants.domesticFlightTicketDir;
        } else if (businessType == BusinessType.DomesticTrain.getValue()) {
            pdfFilePath = AppConstants.domesticTrainTicketDir;
        } else if (businessType == BusinessType.Hotel.getValue()) {
            pdfFilePath = AppConstants.hotelVoucherDir;
        } else if (businessType == BusinessType.InternationalFlight.getValue()) {
            pdfFilePath = AppConstants.internationalFlightTicketDir;
        } else if (businessType == BusinessType.DomesticBus.getValue()) {
            pdfFilePath = AppConstants.domesticBusDir;
        } else if (businessType == BusinessType.TrainPackage.getValue()) {
            pdfFilePath = AppConstants.trainPackageTicketDir;
        } else if (businessType == 200) {
            pdfFilePath = AppConstants.csvDir;
        }
        return pdfFilePath;
    }

    /**
     * fileName is given without extension and ".pdf" is appended. From API 24 the file is wrapped
     * by the FileProvider with authority "<package>.fileprovider", which must be declared with a
     * path covering rootPath, otherwise getUriForFile throws IllegalArgumentException.
     */
    public static Uri getPdfUri(String fileName,String rootPath) {
        Uri pdfUri;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File file = new File(rootPath);
            file = new File(file, fileName + ".pdf");
            pdfUri = FileProvider.getUriForFile(GlobalApplication.getAppContext(), GlobalApplication.getAppContext().getPackageName() + ".fileprovider", file);
        } else {
            pdfUri = Uri.fromFile(new File(String.format(Locale.ENGLISH, "%s/%s.pdf", rootPath, fileName)));
        }

        return pdfUri;
    }

    /**
     * Opens a stored ticket PDF in a viewer app. If no app can view PDFs, the same file is offered
     * through an ACTION_SEND share intent instead. The folder comes from
     * getFolderPathByBusinessType, and name is given without extension.
     */
    public static void openPdf(Activity activity, String name, int businessType) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File file = new File(getFolderPathByBusinessType(businessType));
        file = new File(file, name + ".pdf");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setDataAndType(FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file), "application/pdf");
            // setFlags replaces all flags, and this read grant is what lets the viewer open the
            // content Uri.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setDataAndType(Uri.fromFile(new File(getFolderPathByBusinessType(businessType) + '/', name + ".pdf")), "application/pdf");
        }
        // A null ActivityInfo means no installed app handles ACTION_VIEW for application/pdf.
        if (intent.resolveActivityInfo(activity.getPackageManager(), 0) != null) {
            activity.startActivity(intent);
        } else {
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.setType("application/pdf");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName()+ ".fileprovider", new File(getFolderPathByBusinessType(businessType) + '/', name + ".pdf")));
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(getFolderPathByBusinessType(businessType) + '/', name + ".pdf")));
            }

            // The share intent is started directly, without a chooser; startActivity throws
            // ActivityNotFoundException if no app accepts ACTION_SEND for PDFs.
            activity.startActivity(share);

        }
    }


    /**
     * Same flow as openPdf but started from any Context. That is why the view and share intents
     * also carry FLAG_ACTIVITY_NEW_TASK, which a non-Activity context requires.
     */
    public static void openPdfFromContext(Context context, String name, int businessType) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File file = new File(getFolderPathByBusinessType(businessType));
        file = new File(file, name + ".pdf");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file), "application/pdf");
            // setFlags comes before addFlags because setFlags overwrites everything. Adding
            // NEW_TASK afterward keeps both the read grant and NEW_TASK.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent.setDataAndType(Uri.fromFile(new File(getFolderPathByBusinessType(businessType) + '/', name + ".pdf")), "application/pdf");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (intent.resolveActivityInfo(context.getPackageManager(), 0) != null) {
            context.startActivity(intent);
        } else {
            Intent share = new Intent();
            share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            share.setAction(Intent.ACTION_SEND);
            share.setType("application/pdf");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName()+ ".fileprovider", new File(getFolderPathByBusinessType(businessType) + '/', name + ".pdf")));
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(getFolderPathByBusinessType(businessType) + '/', name + ".pdf")));
            }

            context.startActivity(share);

        }
    }

    /**
     * Same view-then-share flow as openPdf, but for name + ".csv" with the text/csv type. A
     * businessType of 200 selects the CSV folder.
     */
    public static void openCsv(Activity activity, String name, int businessType) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File file = new File(getFolderPathByBusinessType(businessType));
        file = new File(file, name + ".csv");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setDataAndType(FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file), "text/csv");
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setDataAndType(Uri.fromFile(new File(getFolderPathByBusinessType(businessType) + '/', name + ".csv")), "text/csv");
        }
        if (intent.resolveActivityInfo(activity.getPackageManager(), 0) != null) {
            activity.startActivity(intent);
        } else {
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.setType("text/csv");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName()+ ".fileprovider", new File(getFolderPathByBusinessType(businessType) + '/', name + ".csv")));
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(getFolderPathByBusinessType(businessType) + '/', name + ".csv")));
            }

            activity.startActivity(share);

        }
    }

    public static boolean pdfExists(String name, int businessType) {
        // Builds folder + "/" + name + ".pdf". With an unknown business type the folder is "", so
        // the path becomes "/name.pdf".
        File file = new File(getFolderPathByBusinessType(businessType) + "/" + name + ".pdf");
        return file.exists();
    }

    public static boolean pdfExistsInDownloadPath(String name, TicketType ticketType) {
        // Looks in the download folder given by the TicketType instead of the per-business folder.
        File file = new File(ticketType.getDownloadPath() + "/" + name + ".pdf");
        return file.exists();
    }


    /**
     * Returns the IATA code of the domestic airport closest to current. The AppConstants location
     * strings hold "lat,lng" and are matched to the IATA code array by index. On equal distances
     * the first airport wins. An empty location list, or arrays of different lengths, end in the
     * catch and return "".
     */
    public static String getNearestAirport(Location current) {
        // One Location object is reused for every airport; this is safe because each distance is
        // computed before the next overwrite.
        Location location = new Location("location");
        ArrayList<Double> distances = new ArrayList<>();


        for (int i = 0; i < AppConstants.getDomesticAirportLocations().length; ++i) {
            location.setLatitude(Double.parseDouble(AppConstants.getDomesticAirportLocations()[i].split(",")[0]));
            location.setLongitude(Double.parseDouble(AppConstants.getDomesticAirportLocations()[i].split(",")[1]));
            // distanceTo returns meters as a float, widened to double so Collections.min and
            // indexOf work on one boxed type.
            distances.add((double) current.distanceTo(location));
        }
        try {
            return AppConstants.getDomesticAirportIataCodes()[distances.indexOf(Collections.min(distances))];
        } catch (Exception e) {
            return "";
        }
    }


    /**
     * Hardware layer while enabled; LAYER_TYPE_NONE on false releases the layer.
     */
    public static void setViewLayerHardware(View view, boolean enabled) {
        view.setLayerType(enabled ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_NONE, null);
    }

    /**
     * Plays a full-size Lottie overlay inside container with a hardware layer. Cleanup runs only
     * from onAnimationRepeat, where the overlay is removed, the layer reset and the animation
     * cancelled, so the overlay disappears after the first loop only if the animation is set to
     * repeat.
     */
    public static void showGiftAnimation(final ViewGroup container) {
        setViewLayerHardware(container, true);

        LayoutInflater layoutInflater = (LayoutInflater) GlobalApplication.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent drops the root's XML layout params; addView below supplies
        // MATCH_PARENT in both directions instead.
        final View ticketAnimationView = layoutInflater.inflate(R.layout.gift_layout, null);
        final LottieAnimationView animationView = ticketAnimationView.findViewById(R.id.animation_gift);

        container.addView(ticketAnimationView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        animationView.setAnimation(R.raw.gift);

        animationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                removeViewFromGroup(container, ticketAnimationView);
                setViewLayerHardware(container, false);
                animationView.cancelAnimation();
            }
        });

        animationView.playAnimation();
    }

    private static void removeViewFromGroup(ViewGroup container, View view) {
        container.removeView(view);
    }

    public static String trainImageUrl(String carrierCode) {
        // A null code returns "". Otherwise the code is uppercased before it is put into the file
        // name, so "ab" and "AB" give the same image URL.
        if (carrierCode == null) {
            return "";
        }
        return "https://cdn.booking-app.example/static/img/train/train_" + carrierCode.toUpperCase() + ".png";
    }

    public static String airlineImageUrl(String carrierCode) {
        // Same null handling and uppercasing as trainImageUrl, for the airline logo path.
        if (carrierCode == null) {
            return "";
        }
        return "https://cdn.booking-app.example/static/img/airlines/Domestic/" + carrierCode.toUpperCase() + ".png";
    }

    public static String busImageUrl(String carrierCode) {
        // Same null handling and uppercasing, for the bus image, which uses a .jpg name.
        if (carrierCode == null) {
            return "";
        }
        return "https://cdn.booking-app.example/static/img/bus/" + carrierCode.toUpperCase() + ".jpg";
    }

    public static void loadImage(String imageUrl, ImageView imageView) {
        // Binding Glide to the application context means the request is not paused or cleared with
        // an activity's lifecycle.
        com.bumptech.glide.Glide.with(GlobalApplication.getAppContext())
                .load(imageUrl)
                .into(imageView);
    }

    public static void loadImageDiskCache(String imageUrl, ImageView imageView) {
        // Adds only a cross-fade; no cache option is set here beyond Glide's defaults.
        com.bumptech.glide.Glide.with(GlobalApplication.getAppContext())
                .load(imageUrl)
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    public static void loadBitmapImage(String imageUrl, ImageView imageView) {
        // fitCenter scales the image to fit inside the view while keeping its aspect ratio.
        com.bumptech.glide.Glide.with(GlobalApplication.getAppContext())
                .load(imageUrl)
                .fitCenter()
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    public static void loadImageWithPlaceholder(String url, ImageView imageView, int placeholderResId) {
        // The placeholder resource shows in the view until the download finishes, then cross-fades
        // to the image.
        com.bumptech.glide.Glide.with(GlobalApplication.getAppContext())
                .load(url)
                .placeholder(placeholderResId)
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    /**
     * Reads the lookup key of a picked contact and returns the first email stored under it. A
     * contact without a lookup key or without an email returns "". The contact cursor is closed
     * before returning.
     */
    static public String getContactEmail(Uri uriContact) {

        Cursor cursor = GlobalApplication.getAppContext().getContentResolver().query(uriContact, new String[]{ContactsContract.Contacts.LOOKUP_KEY}, null, null, null);

        String email = "";
        if (cursor.moveToFirst()) {
            String lookupKey = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY));
            if (lookupKey != null)
                email = getEmailByLookup(lookupKey);

        }

        cursor.close();
        return email;
    }

    /**
     * Collects every phone number stored under the picked contact's lookup key. Whitespace is
     * removed and each number passes through normalizePhone. A long toast is shown when none are
     * found, and both cursors are closed.
     */
    public static List<String> getContactPhones(Uri uriContact) {

        Cursor cursor = GlobalApplication.getAppContext().getContentResolver().query(uriContact, new String[]{ContactsContract.Contacts.LOOKUP_KEY}, null, null, null);
        List<String> phones = new ArrayList<>();
        if (cursor.moveToFirst()) {
            String lookupKey = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY));
            if (lookupKey != null) {
                ContentResolver cr = GlobalApplication.getAppContext().getContentResolver();
                String whereName = ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY + " = ? AND " + ContactsContract.CommonDataKinds.Phone.MIMETYPE + " = ?";
                String[] whereNameParams = new String[]{lookupKey, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE};
                Cursor phonesCursor = cr.query(ContactsContract.Data.CONTENT_URI, null, whereName, whereNameParams, null);
                if (phonesCursor == null || phonesCursor.getCount() <= 0) {
                    AppUtils.showLongToast(GlobalApplication.getAppContext().getString(R.string.no_exist_phone_number));
                } else if (phonesCursor.moveToFirst()) {
                    while (!phonesCursor.isAfterLast()) {
                        // A row is kept only when its HAS_PHONE_NUMBER column parses to a positive
                        // integer.
                        if (Integer.parseInt(phonesCursor.getString(phonesCursor.getColumnIndex(ContactsContract.CommonDataKinds.Contactables.HAS_PHONE_NUMBER))) > 0) {
                            phones.add(normalizePhone(phonesCursor.getString(phonesCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).replaceAll("\\s+", "").trim()));
                        }
                        phonesCursor.moveToNext();
                    }
                } else {
                    AppUtils.showLongToast(GlobalApplication.getAppContext().getString(R.string.no_exist_phone_number));
                }

                if (phonesCursor != null)
                    phonesCursor.close();
            }
        }

        cursor.close();
        return phones;
    }

    private static String normalizePhone(String phone) {
        if (phone.contains("+")) {
            phone = phone.replace("+", "");
        }
        if (phone.contains("98")) {
            phone = phone.replace("98", "0");
        }
        return phone;
    }

    static private String getEmailByLookup(String lookupKey) {

        ContentResolver cr = GlobalApplication.getAppContext().getContentResolver();

        String whereEmail = ContactsContract.CommonDataKinds.Email.LOOKUP_KEY + " = ? AND " + ContactsContract.CommonDataKinds.Email.MIMETYPE + " = ?";
        String[] whereEmailParams = new String[]{lookupKey, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE};
        Cursor emailCursor = cr.query(ContactsContract.Data.CONTENT_URI, null, whereEmail, whereEmailParams, null);
        String email = "";
        // On a fresh cursor moveToNext() lands on the first row, so only the first matching email
        // is returned.
        if (emailCursor.moveToNext()) {
            email = emailCursor.getString(emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));

        }

        emailCursor.close();

        return email;
    }

    public static void setLayoutVisible(RelativeLayout layout, boolean isVisible) {
        // A null layout is ignored. GONE removes the view from layout, unlike INVISIBLE, which
        // would keep its space.
        if (layout == null)
            return;
        if (isVisible) {
            layout.setVisibility(View.VISIBLE);
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    public static void setProgressVisible(View progress, boolean isVisible) {
        // Same null check and VISIBLE/GONE rule as setLayoutVisible, for any View.
        if (progress == null)
            return;
        if (isVisible) {
            progress.setVisibility(View.VISIBLE);
        } else {
            progress.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the layout and sets the text at once; the image arrives asynchronously through
     * loadImageDiskCache.
     */
    public static void showItemWithImage(View layout, ImageView imageView, TextView textView, String image, String temp) {
        layout.setVisibility(View.VISIBLE);
        textView.setText(temp);
        AppUtils.loadImageDiskCache(image, imageView);
    }

    public static void showLayoutWithIcon(RelativeLayout layout, ImageView imageView, TextView textImageView, int iconRes, String text) {
        layout.setVisibility(View.VISIBLE);
        textImageView.setText(text);
        imageView.setImageResource(iconRes);
    }

    public static void hideView(View view) {
        view.setVisibility(View.GONE);
    }

    public static String getFarsiName(CityListResponse.City city) {
        String farsiCityName = "";
        // Returns the value of the first translation whose language is "fa-ir", ignoring case. A
        // null city, a missing name, no translations or no match all return "".
        if (city != null && city.getName() != null && city.getName().getTranslations() != null && city.getName().getTranslations().size() != 0) {
            for (int i = 0; i < city.getName().getTranslations().size(); i++) {
                if (city.getName().getTranslations().get(i).getLanguage().toLowerCase().equals("fa-ir"))
                    return city.getName().getTranslations().get(i).getValue();
            }
        } else {
            return farsiCityName;
        }
        return farsiCityName;
    }

    /**
     * "android" is passed to subscribeToTopic() in both states. "user" and "guest" always receive
     * opposite calls depending on login state.
     */
    public static void setFirebaseTopics(boolean userLogin) {
        com.google.firebase.messaging.FirebaseMessaging firebaseMessaging = com.google.firebase.messaging.FirebaseMessaging.getInstance();
        firebaseMessaging.subscribeToTopic("android");
        if (userLogin) {
            firebaseMessaging.subscribeToTopic("user");
            firebaseMessaging.unsubscribeFromTopic("guest");
        } else {
            firebaseMessaging.unsubscribeFromTopic("user");
            firebaseMessaging.subscribeToTopic("guest");
        }
    }

    /**
     * The version name is stored in preferences. When it changes, the new name goes to
     * subscribeToTopic() and the old one to unsubscribeFromTopic(). On first run, with nothing
     * stored, unsubscribeFromTopic() receives "6.0", "6.1" and "6.2".
     */
    public static void subscribeFirebaseTopics() {
        com.google.firebase.messaging.FirebaseMessaging firebaseMessaging = com.google.firebase.messaging.FirebaseMessaging.getInstance();
        String version = AppPreferences.getVersionName();

        if (version != null) {
            // A stored version equal to the running version name changes nothing, so topic calls
            // happen only on first run or after an update.
            if (!version.equals(CommonUtils.getVersionName(GlobalApplication.getAppContext()))) {
                firebaseMessaging.subscribeToTopic(CommonUtils.getVersionName(GlobalApplication.getAppContext()));
                firebaseMessaging.unsubscribeFromTopic(version);
                AppPreferences.setVersionName(CommonUtils.getVersionName(GlobalApplication.getAppContext()));
            }
        } else {
            AppPreferences.setVersionName(CommonUtils.getVersionName(GlobalApplication.getAppContext()));
            firebaseMessaging.subscribeToTopic(CommonUtils.getVersionName(GlobalApplication.getAppContext()));
            firebaseMessaging.unsubscribeFromTopic("6.0");
            firebaseMessaging.unsubscribeFromTopic("6.1");
            firebaseMessaging.unsubscribeFromTopic("6.2");
        }
    }

    public static boolean containsRtlCharacters(String input) {
        return rtlPattern.matcher(input).find();
    }

    /**
     * ACTION_SENDTO with a mailto: Uri limits the chooser to email apps. Address, subject and body
     * are Uri-encoded. EXTRA_TEXT additionally carries an HTML template with the device
     * information placed at its %s. The chooser starts from the application context, which is why
     * NEW_TASK is added.
     */
    public static void sendEmail(String emailAddress, String emailSubject, String emailText, String chooser) {
        final Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:" + Uri.encode(emailAddress) + "?subject=" + Uri.encode(emailSubject) + "&body=" + Uri.encode(emailText)));
        emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml("" + String.format("<table><tr><td>\u0628\u0627\u0633\u0644\u0627\u0645</td>\n" + "<tr>\n" + "<td>\n" + "</td>\n" + "</tr>\n" + "<tr>\n" + "<td>\u0634\u0631\u062d \u0645\u0648\u0636\u0648\u0639:</td>\n" + "</tr>\n" + "<tr>\n" + "<td><br/><br/><br/><br/><br/><br/><br/><br/><br/><br/><br/><br/></td>\n" + "</tr>\n" + "<tr>\n" + "<td><font size='1'>%s</font></td>\n" + "</tr>\n" + "</tbody>\n" + "</table>", DeviceInfo.getDeviceInfo(GlobalApplication.getAppContext()))));
        GlobalApplication.getAppContext().startActivity(Intent.createChooser(emailIntent, chooser).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Shows a non-cancellable update dialog from a custom layout, with the custom message or the
     * default force_update text. The update button opens url and the cancel button finishes the
     * activity. The dialog is not dismissed on update, so it is still showing when the user comes
     * back.
     */
    public static void showForceUpdateDialog(String customMessage, String url, Activity activity) {
        String message;
        if (!TextUtils.isEmpty(customMessage)) {
            message = customMessage;
        } else {
            message = activity.getString(R.string.force_update);
        }
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.fource_update_dialog, null);
        builder.setView(view);
        builder.setCancelable(false);
        androidx.appcompat.app.AlertDialog alertDialog = builder.create();
        ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
        // A transparent background inset by 32 pixels on each side leaves the layout's own shape
        // visible with a margin around it.
        InsetDrawable insetDrawable = new InsetDrawable(colorDrawable, 32);
        alertDialog.getWindow().setBackgroundDrawable(insetDrawable);

        alertDialog.show();

        // The dialog's content views exist only after show(), so these lookups must follow it.
        TextView messageView = alertDialog.findViewById(R.id.description);
        TextView updateButton = alertDialog.findViewById(R.id.update_button);
        TextView cancelButton = alertDialog.findViewById(R.id.cancel_button);

        messageView.setText(message);
        updateButton.setOnClickListener(view1 -> openUrl(url, activity, view1));
        cancelButton.setOnClickListener(view12 -> finishActivity(activity, view12));
    }

    private static void openUrl(String url, Activity activity, View view1) {
        // Opens url with ACTION_VIEW, so whichever app handles the Uri scheme, usually a browser
        // or store, receives it.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        activity.startActivity(intent);
    }

    private static void finishActivity(Activity activity, View view12) {
        activity.finish();
    }

    /**
     * Shows a non-cancellable message whose OK button finishes the activity. The font and button
     * color are applied after show(), because the message view and button exist only then.
     */
    public static void showMessageDialog(String message, Activity activity) {
        androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(activity).setTitle("").setMessage(message).setPositiveButton(activity.getString(R.string.ok), (dialog1, which) -> dismissAndFinish(activity, dialog1, which))
                .setCancelable(false)
                .show();


        TextView messageView = dialog.findViewById(android.R.id.message);
        if (messageView != null)
            messageView.setTypeface(AppUtils.loadTypeface(R.font.iran_sans_regular, "iran_sans_regular"), Typeface.NORMAL);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(activity.getResources().getColor(R.color.accent));
    }

    private static void dismissAndFinish(Activity activity, DialogInterface dialog1, int which) {
        activity.finish();
    }

    public static void loadImageIntoView(ImageView icon, String link) {
        com.bumptech.glide.Glide.with(icon.getContext())
                .load(link)
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                .into(icon);
    }

    public static void showNoNetworkSnackbar(View anchor, Context context) {
        // The message and action text come from the application context. The action opens Wi-Fi
        // settings using the context passed in.
        Snackbar snackbar = Snackbar.make(anchor, GlobalApplication.getAppContext().getString(R.string.NonetMessage), Snackbar.LENGTH_LONG).setAction(GlobalApplication.getAppContext().getString(R.string.setting), view -> openWifiSettings(context,view));
        snackbar.setActionTextColor(context.getResources().getColor(R.color.primary));
        snackbar.show();
    }

    private static void openWifiSettings(Context context, View view) {
        context.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    public static void showLongToast(String message) {
        Toast toast = Toast.makeText(GlobalApplication.getAppContext(), message, Toast.LENGTH_LONG);
        // Reaches into the default toast layout, a LinearLayout whose first child is the message
        // TextView, to set the app font.
        TextView toastMessageTextView = (TextView) ((LinearLayout) toast.getView()).getChildAt(0);
        toastMessageTextView.setTypeface(AppUtils.loadTypeface(R.font.iran_sans_regular, "iran_sans_regular"));
        toast.show();
    }

    /** True when every line item of the order is refunded. */
    public static boolean isFullRefund(OrderRefundStatus refundStatus) {
        // Zero line items returns false, so an order with no items is not treated as fully
        // refunded.
        return refundStatus != null && refundStatus.getLineItemsCount() > 0
                && refundStatus.getRefundedLineItemsCount() == refundStatus.getLineItemsCount();
    }

    /** The Persian name of an order status as the server writes it (New, Paid, Finalized ...). */
    public static String getOrderStatusName(String orderStatus) {
        // Null returns "". Any status not listed, including "New", gets the default text.
        if (orderStatus == null) return "";
        switch (orderStatus) {
            case "Finalized": return "صادر شده";
            case "Paid": return "پرداخت شده";
            case "Cancelled": return "لغو شده";
            case "Failed": return "ناموفق";
            case "FinalizationUnknown": return "در حال بررسی";
            default: return "در انتظار پرداخت";
        }
    }

    public static void showShortToast(String message) {
        Toast toast = Toast.makeText(GlobalApplication.getAppContext(), message, Toast.LENGTH_SHORT);
        // Same font override as showLongToast, for a short toast.
        TextView toastMessageTextView = (TextView) ((LinearLayout) toast.getView()).getChildAt(0);
        toastMessageTextView.setTypeface(AppUtils.loadTypeface(R.font.iran_sans_regular, "iran_sans_regular"));
        toast.show();
    }

    /**
     * Shows or hides content and starts or stops the shimmer on a freshly built configuration. The
     * shimmer layout's own visibility is not changed here.
     */
    public static void toggleShimmer(ShimmerFrameLayout shimmer, LinearLayout content, boolean show) {
        if (show) {
            shimmer.setShimmer(getShimmerConfig()).startShimmer();
            content.setVisibility(View.VISIBLE);
        } else {
            shimmer.setShimmer(getShimmerConfig()).stopShimmer();
            content.setVisibility(View.GONE);
        }
    }

    private static com.facebook.shimmer.Shimmer getShimmerConfig() {
        // Sweeps for one second with a one-second pause between sweeps. With base alpha 0 and
        // highlight alpha 1, the content is transparent except where the highlight passes.
        return new com.facebook.shimmer.Shimmer.AlphaHighlightBuilder()
                .setDuration(1_000)
                .setRepeatDelay(1_000)
                .setBaseAlpha(0f)
                .setHighlightAlpha(1f)
                .build();
    }

    public static void setButtonColor(Button button, boolean isActive) {
        // Active buttons get the dark gray tint and inactive ones the medium gray tint; only the
        // background tint changes, not the enabled state.
        ViewCompat.setBackgroundTintList(button, ContextCompat.getColorStateList(GlobalApplication.getAppContext(), isActive ? R.color.dark_gray : R.color.medium_gray));
    }


    public static Drawable getEditTextUnderline(Boolean valid) {
        // Valid gives the normal underline and invalid the error underline; a null Boolean throws
        // when unboxed.
        if (valid) {
            return ResourcesCompat.getDrawable(GlobalApplication.getAppContext().getResources(), R.drawable.edit_text_underline, null);
        } else {
            return ResourcesCompat.getDrawable(GlobalApplication.getAppContext().getResources(), R.drawable.edit_text_error_underline, null);
        }
    }

    /**
     * Updates the three-step invoice, payment and ticket indicator. Steps before the current one
     * get a check icon and the accent color, the current step gets the primary color and an orange
     * circle, and later steps stay gray.
     */
    public static void updateOrderStepper(OrderStepperType orderStepperType, InvoiceStepperBaseBinding binding) {
        switch (orderStepperType) {
            case INVOICE:
                updateInvoiceStep(true, false, R.color.primary, binding);
                updatePaymentStep(false, false, R.color.medium_gray, binding);
                updateTicketStep(false, binding);
                break;
            case PAYMENT:
                updateInvoiceStep(false, true, R.color.accent, binding);
                updatePaymentStep(true, false, R.color.primary, binding);
                updateTicketStep(false, binding);
                break;
            case TICKET:
                updateInvoiceStep(false, true, R.color.accent, binding);
                updatePaymentStep(false, true, R.color.accent, binding);
                updateTicketStep(true, binding);
                break;
        }
    }

    /**
     * The text color always comes from color. A checked step shows the verify icon on a blue
     * circle; otherwise the circle is orange for the current step and blue when not current.
     */
    private static void updateInvoiceStep(boolean state, boolean check, int color, InvoiceStepperBaseBinding binding) {
        binding.invoiceStep.setTextColor(GlobalApplication.getAppContext().getResources().getColor(color));
        int drawable = R.drawable.circle_light_blue;
        if (check) {
            binding.invoiceStepperIcon.setImageResource(R.drawable.ic_verify_sign);
            binding.invoiceStepperIcon.setBackground(GlobalApplication.getAppContext().getResources().getDrawable(R.drawable.circle_light_blue));
        } else {
            binding.invoiceStepperIcon.setBackground(GlobalApplication.getAppContext().getResources().getDrawable(state ? R.drawable.circle_light_orange : drawable));
        }
    }

    /**
     * A checked step always uses the accent color and ignores color. An unchecked step is tinted
     * primary with an orange circle when current, or stepper_gray with a gray circle when not.
     */
    private static void updatePaymentStep(boolean state, boolean check, int color, InvoiceStepperBaseBinding binding) {
        if (check) {
            binding.paymentStepperIcon.setImageResource(R.drawable.ic_verify_sign);
            binding.paymentStepperIcon.setBackground(GlobalApplication.getAppContext().getResources().getDrawable(R.drawable.circle_light_blue));
            binding.paymentStep.setTextColor(GlobalApplication.getAppContext().getResources().getColor(R.color.accent));
        } else {
            binding.paymentStep.setTextColor(GlobalApplication.getAppContext().getResources().getColor(color));
            binding.paymentStepperIcon.setColorFilter(ContextCompat.getColor(GlobalApplication.getAppContext(), state ? R.color.primary : R.color.stepper_gray), PorterDuff.Mode.SRC_ATOP);
            binding.paymentStepperIcon.setBackground(GlobalApplication.getAppContext().getResources().getDrawable(state ? R.drawable.circle_light_orange : R.drawable.circle_light_gray));
        }
    }

    /**
     * Acts only when checked; an unchecked call leaves the ticket step as it is.
     */
    private static void updateTicketStep(boolean check, InvoiceStepperBaseBinding binding) {
        if (check) {
            binding.ticketStepperIcon.setImageResource(R.drawable.ic_verify_sign);
            binding.ticketStepperIcon.setBackground(GlobalApplication.getAppContext().getResources().getDrawable(R.drawable.circle_light_blue));
            binding.ticketStep.setTextColor(GlobalApplication.getAppContext().getResources().getColor(R.color.accent));
        }
    }

    public static String getTranslation(Map<String, String> input) {
        // Returns the TRANSLATION entry only when the VALUE entry is present; the translation
        // itself may still be null.
        if (input == null || input.get(FlightDetailKey.VALUE.getLabel()) == null)
            return "";
        else
            return input.get(FlightDetailKey.TRANSLATION.getLabel());
    }

    public static String getFinalizationStatusText(String status) {
        String finalizationStatus;

        // Only the FINALIZED and FINALIZATION_UNKNOWN statuses get their own text; every other
        // status maps to the unknown text.
        switch (BookingStatus.findEnumByName(status)) {
            case FINALIZED:
                finalizationStatus = GlobalApplication.getAppContext().getString(R.string.finalized_status);
                break;
            case FINALIZATION_UNKNOWN:
                finalizationStatus = GlobalApplication.getAppContext().getString(R.string.finalization_unknown);
                break;
            default:
                finalizationStatus = GlobalApplication.getAppContext().getString(R.string.unknown);
                break;
        }

        return finalizationStatus;
    }

    public static boolean hasRefundData(OrderRefundStatus refundStatus) {
        // True when there is exactly one provider and it is refunded, or exactly two and both are
        // refunded. A single refunded provider out of two, or three or more providers, gives
        // false.
        return refundStatus != null && refundStatus.getProviderStatuses() != null && refundStatus.getProviderStatuses().size() != 0 && (refundStatus.getProviderStatuses().size() == 1 && refundStatus.getProviderStatuses().get(0).isRefunded() || refundStatus.getProviderStatuses().size() == 2 && refundStatus.getProviderStatuses().get(0).isRefunded() && refundStatus.getProviderStatuses().get(1).isRefunded());
    }

    /**
     * Builds a refund summary for departure and, when showReturn is set, for the return. Each line
     * is the refunded count in Persian digits, the train or flight passenger phrase, the direction
     * and the refunded word. Types other than DomesticTrain use the flight phrase.
     */
    public static String getRefundMessage(OrderRefundStatus refundStatus, boolean showReturn, Context context, BusinessType type) {
        // No refunds, no provider statuses, or a return requested without exactly two providers
        // all return the empty-string resource.
        if (refundStatus == null || refundStatus.getRefundedCount() == 0 || refundStatus.getProviderStatuses() == null || refundStatus.getProviderStatuses().size() == 0 || showReturn && refundStatus.getProviderStatuses().size() != 2)
            return context.getString(R.string.empty_string);
        String departureMessage = context.getString(R.string.empty_string), returnMessage = context.getString(R.string.empty_string);



        if (showReturn) {
            // The return line uses the second provider and is written only when its refunded count
            // is non-zero.
            if (refundStatus.getProviderStatuses().size() == 2 && refundStatus.getProviderStatuses().get(1).getRefundedCount() != 0)
                returnMessage = String.format(Locale.ENGLISH, "%s %s %s %s", NumberFormatUtils.toPersianDigits(String.valueOf(refundStatus.getProviderStatuses().get(1).getRefundedCount())), type == BusinessType.DomesticTrain ? context.getString(R.string.passenger_from_train) : context.getString(R.string.passenger_from_flight), context.getString(R.string.return_text), context.getString(R.string.refunded));
        }

        // The departure line uses the first provider and is written only when its refunded count
        // is non-zero.
        if (refundStatus.getProviderStatuses().size() >= 1 && refundStatus.getProviderStatuses().get(0).getRefundedCount() != 0)
            departureMessage = String.format(Locale.ENGLISH, "%s %s %s %s", NumberFormatUtils.toPersianDigits(String.valueOf(refundStatus.getProviderStatuses().get(0).getRefundedCount())),type == BusinessType.DomesticTrain ? context.getString(R.string.passenger_from_train) : context.getString(R.string.passenger_from_flight), context.getString(R.string.departure), context.getString(R.string.refunded));




        // When both lines exist they are joined by a space and a newline, departure first;
        // otherwise whichever exists is returned alone.
        if (!departureMessage.isEmpty() && !returnMessage.isEmpty()) {
            return String.format(Locale.ENGLISH, "%s \n%s", departureMessage, returnMessage);
        } else if (!departureMessage.isEmpty()) {
            return departureMessage;
        } else if (!returnMessage.isEmpty()) {
            return returnMessage;
        } else {
            return context.getString(R.string.empty_string);
        }
    }
    public static int min(int a, int b) {
        // Returns the smaller of the two ints, b on a tie.
        return a < b ? a : b;
    }


    /**
     * monthIndex is 1-based: 1 is the first Persian month and 12 the last. Any other value returns
     * "".
     */
    public static String getPersianMonthName(int monthIndex) {
        switch (monthIndex) {

            case 1:
                return "\u0641\u0631\u0648\u0631\u062f\u06cc\u0646";
            case 2:
                return "\u0627\u0631\u062f\u06cc\u0628\u0647\u0634\u062a";
            case 3:
                return "\u062e\u0631\u062f\u0627\u062f";
            case 4:
                return "\u062a\u06cc\u0631";
            case 5:
                return "\u0645\u0631\u062f\u0627\u062f";
            case 6:
                return "\u0634\u0647\u0631\u06cc\u0648\u0631";
            case 7:
                return "\u0645\u0647\u0631";
            case 8:
                return "\u0622\u0628\u0627\u0646";
            case 9:
                return "\u0622\u0630\u0631";
            case 10:
                return "\u062f\u06cc";
            case 11:
                return "\u0628\u0647\u0645\u0646";
            case 12:
                return "\u0627\u0633\u0641\u0646\u062f";
            default:
                return "";
        }
    }

    /**
     * monthIndex is 0-based like Calendar.MONTH, so 0 is "Jan". Values outside 0–11 return a
     * single space.
     */
    public static String getEnglishMonthAbbreviation(int monthIndex) {
        switch (monthIndex) {
            case 0:
                return "Jan";
            case 1:
                return "Feb";

            case 2:
                return "Mar";
            case 3:
                return "Apr";
            case 4:
                return "May";
            case 5:
                return "Jun";
            case 6:
                return "Jul";
            case 7:
                return "Aug";
            case 8:
                return "Sep";
            case 9:
                return "Oct";
            case 10:
                return "Nov";
            case 11:
                return "Dec";
            default:
                return " ";
        }
    }

    /**
     * Index 1 returns the same string getPersianWeekdayName gives for "Sat", through index 7 for
     * "Fri"; anything else returns a single space.
     */
    public static String getPersianWeekdayNameByIndex(int index) {
        switch (index) {
            case 1:
                return "\u0634\u0646\u0628\u0647";
            case 2:
                return "\u06cc\u06a9\u0634\u0646\u0628\u0647";
            case 3:
                return "\u062f\u0648\u0634\u0646\u0628\u0647";
            case 4:
                return "\u0633\u0647 \u0634\u0646\u0628\u0647";
            case 5:
                return "\u0686\u0647\u0627\u0631\u0634\u0646\u0628\u0647";
            case 6:
                return "\u067e\u0646\u062c \u0634\u0646\u0628\u0647";
            case 7:
                return "\u062c\u0645\u0639\u0647";
            default:
                return " ";
        }
    }

    /**
     * Maps 5 to 1, 6 to 2 and 0 to 3; any other value v becomes v + 3, so 1 through 4 become 4
     * through 7. Inputs 0–6 therefore cover 1–7 with 5 first, and an input of 5 yields the "Sat"
     * name. An input of 7 gives 10, which getPersianWeekdayNameByIndex turns into a single space.
     */
    public static int convertWeekdayIndex(int day) {

        if (day == 5)
            return 1;
        if (day == 6)
            return 2;
        if (day == 0)
            return 3;

        return day + 3;
    }
}
