/*
 * Static helpers used across the app: package version lookup, a stored per-install random id,
 * login-state checks and logout cleanup, day arithmetic on date strings, local notification
 * scheduling, saving an HTTP response body to a file, AES decryption of a salt/IV/ciphertext map,
 * dialer, browser and store intents, forcing the Persian locale, passenger and room summary
 * strings, and a sanitized user-agent string. The class holds no state of its own. Persistent
 * state lives in AppPreferences, AppDatabase and AccountSession, which several methods read or
 * clear. Many helpers catch their own exceptions and either log them through logException or fall
 * back to a default such as -400, false, null or an empty string.
 */
package co.belrario.play.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import co.belrario.play.R;
import co.belrario.play.analytics2.WebEngageHelper;
import co.belrario.play.domesticflight.enums.BookingStatus;
import co.belrario.play.global.model.UserProfileResponse;
import co.belrario.play.global.repository.ConfigRepository;
import co.belrario.play.global.utils.ProfileFetcher;
import co.belrario.play.helper.AppPreferences;
import co.belrario.play.helper.GlobalApplication;
import co.belrario.play.helper.retrofit.model.internationalhotel.HotelSearchParam;
import co.belrario.play.homepage.HomepageActivity;
import co.belrario.play.internationalflight.enums.PassengerType;
import co.belrario.play.internationalhotel.enums.HotelBusinessType;
import co.belrario.play.internationalhotel.model.PassengerAge;
import co.belrario.play.room.database.AppDatabase;
import co.belrario.play.useraccountmanager.AccountSession;

import com.crashlytics.android.Crashlytics;
import com.userexperior.UserExperior;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class CommonUtils {
    /**
     * Returns the integer versionCode of the running package; a NameNotFoundException for its own
     * package name is rethrown as an unchecked RuntimeException.
     */
    public static int getVersionCode(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch(PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * Same lookup as getVersionCode but returns versionName, which can be null when the manifest
     * declares none.
     */
    public static String getVersionName(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch(PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * Returns a random UUID string created on the first call and stored under "deviceId" in
     * AppPreferences, so later calls return the same value until that preference is cleared; it is
     * not derived from hardware.
     */
    public static String getDeviceId() {
        final String KEY_DEVICE_ID = "deviceId";

        String cache = AppPreferences.getPreferences().getString(KEY_DEVICE_ID, "");

        if(cache == null || cache.isEmpty()) {
            cache = UUID.randomUUID().toString();
            AppPreferences.getPreferences().edit().putString(KEY_DEVICE_ID, cache).apply();
        }

        return cache;
    }

    /**
     * Shows a non-cancelable dialog with one positive button, then sets app fonts on its message
     * and button text views.
     */
    public static void showAlertDialog(String message,String okTitle,Context ctx, DialogInterface.OnClickListener onClickListener) {
        AlertDialog alert = new AlertDialog.Builder(ctx)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(okTitle, onClickListener)
                .show();

        // The views are looked up only after show(), because the dialog's content is inflated when
        // it is first shown; before that findViewById returns null.
        TextView _message = (TextView) alert.findViewById(android.R.id.message);
        TextView _positiveButton = (TextView) alert.findViewById(android.R.id.button1);
        TextView _negativeButton = (TextView) alert.findViewById(android.R.id.button2);

        _message.setTypeface(AppUtils.loadTypeface(R.font.iran_sans_regular, "iran_sans_regular"));
        _positiveButton.setTypeface(AppUtils.loadTypeface(R.font.iran_sans_bold, "iran_sans_bold"));
        _negativeButton.setTypeface(AppUtils.loadTypeface(R.font.iran_sans_bold, "iran_sans_bold"));
    }

    /**
     * Returns the calendar provider base URI when eventUri is true, otherwise the calendars table
     * URI.
     */
    public static String getCalendarUri(final boolean eventUri) {
        Uri calendarUri = null;
        try {
            calendarUri = eventUri ? Uri.parse("content://com.android.calendar/") : Uri
                    .parse("content://com.android.calendar/calendars");
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return calendarUri.toString();
    }

    public static boolean isUserLoggedIn(){
        return isUserReady(false);
    }

    /**
     * With isCheckUserData false, any stored auth token is enough. With true, both a token and a
     * user row in the database are required, so a token without a cached profile gives false.
     */
    public static boolean isUserReady(boolean isCheckUserData){
        if(isCheckUserData){
            if(AccountSession.getAuthToken() != null && AppDatabase.getInstance().userDao().getUser() == null){
                return false;
            }
            else if(AccountSession.getAuthToken() == null || AppDatabase.getInstance().userDao().getUser() == null){
                return false;
            }else{
                return true;
            }
        }else{
            if(AccountSession.getAuthToken() == null){
                return false;
            }
            else{
                return true;
            }
        }
    }

    /**
     * Only creates a ProfileFetcher for the activity and starts its profile fetch.
     */
    public static void checkAppUpdate(Activity activity) {
        ProfileFetcher profileFetcher = new ProfileFetcher(activity);
        profileFetcher.fetchProfile();
    }

    /**
     * Deletes stored user rows and calls WebEngageHelper.logout; logoutUser runs this before
     * clearing the session itself.
     */
    public static void clearUserData() {
        AppDatabase.getInstance().userDao().deleteAll();
        WebEngageHelper.logout();
    }

    /**
     * Order: user rows and analytics identity first, then the auth session (showSplash passed
     * through), then every Room table, then AppUtils.setFirebaseTopics with false, and last the
     * event version preference reset to "0".
     */
    public static void logoutUser(boolean showSplash) {
        clearUserData();
        AccountSession.logout(showSplash);
        AppDatabase.getInstance().clearAllTables();
        AppUtils.setFirebaseTopics(false);

        AppPreferences.setEventVersion("0");
    }

    /**
     * Returns the signed whole days from today to date, in yyyy-MM-dd or yyyy/MM/dd: positive for
     * future dates, negative for past ones, and -400 when date cannot be parsed.
     */
    public static long daysUntil(String date) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String today = df.format(new Date());
        return CommonUtils.getDaysBetween(date, today, "yyyy-MM-dd");
    }

    public static boolean isDateDifferenceExceeded(String date1, String date2, String format) {
        // The threshold is AppConstants.defaultNumber parsed as an int, which throws
        // NumberFormatException if that string is not numeric; unparsable dates reach this
        // comparison as -400.
        return CommonUtils.getDaysBetween(date1, date2, format) > Integer.valueOf(AppConstants.defaultNumber);
    }

    /**
     * Returns date1 minus date2 in whole days, truncated toward zero. Slashes in both strings
     * become dashes first, so format must use dashes. Example: if date1 is 36 hours after date2
     * the result is 1, and the reverse gives -1. Any exception, including a null argument or a
     * parse failure, gives -400.
     */
    private static long getDaysBetween(String date1, String date2, String format) {

        try {
            date1 = date1.replace("/", "-");
            date2 = date2.replace("/", "-");

            //Dates to compare
            String CurrentDate = date1;
            String FinalDate = date2;

            Date date;
            Date date2Parsed;

            //Setting dates

            SimpleDateFormat dates = new SimpleDateFormat(format);

            date = dates.parse(CurrentDate);
            date2Parsed = dates.parse(FinalDate);

            //Comparing dates
            long difference = Math.abs(date.getTime() - date2Parsed.getTime());

            // The absolute difference is converted and then the sign is reapplied, so 36 hours
            // earlier gives -1 rather than -2.
            if (date.getTime() - date2Parsed.getTime() < 0) {
                return TimeUnit.DAYS.convert(Math.abs(difference), TimeUnit.MILLISECONDS) * (-1);
            } else {
                return TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS);
            }

        } catch (Exception serr) {
            // -400 is the failure value that daysUntil and isDateDifferenceExceeded receive.
            return -400;
        }
    }

    /**
     * Schedules a local notification rather than writing a calendar entry, and does so only when
     * AppUtils.checkGooglePlayServices passes for the activity; any failure is silently ignored.
     */
    public static void addCalendarEvent(Activity activity, final Calendar calendar, final String title, final String description) {
        if (AppUtils.checkGooglePlayServices(activity)) {
            try {
                // AppConstants.maxLength minutes converted to milliseconds and subtracted from the
                // calendar time; for example, a value of 30 would fire 1,800,000 ms early.
                long remindMinutesBefore = (AppConstants.maxLength * 60 * 1000); // remind AppConstants.maxLength minutes before

                // The current time in milliseconds, cast to int with wrap-around, serves as the
                // notification id.
                NotificationScheduler.scheduleNotification(GlobalApplication.getAppContext(),
                        calendar.getTimeInMillis() - remindMinutesBefore,
                        (int) System.currentTimeMillis(),
                        title,
                        description,
                        "Navigation",
                        null,
                        null,
                        null
                );
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Starts HomepageActivity from the application context, which requires FLAG_ACTIVITY_NEW_TASK.
     * CLEAR_TOP drops activities above an existing homepage instance. Does nothing when no app
     * context is available.
     */
    public static void openHomepage() {
        Context context = GlobalApplication.getAppContext();
        if (context != null) {
            Intent intent = new Intent(context, HomepageActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    /**
     * Streams body into path + fileName and creates the folder when it is missing. Because the two
     * strings are joined directly, path must end with a separator. Returns true only after all
     * bytes are written and flushed, and false on any IOException.
     */
    public static boolean downloadFile(ResponseBody body, String path, String fileName) {

        try {
            String filePath = path + fileName;

            File folder = new File(path);//folder name
            if (!folder.exists()) {
                folder.mkdirs();
            }

            File apkFile = new File(filePath);

            InputStream input = null;
            OutputStream output = null;
            try {
                byte[] buffer = new byte[4096];
                body.contentLength();
                input = body.byteStream();
                output = new FileOutputStream(apkFile);

                while (true) {
                    int read = input.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    output.write(buffer, 0, read);
                }

                output.flush();
                return true;
            } catch (IOException ignore) {
                return false;
            } finally {
                // Closing happens in finally; an IOException from close overrides the pending
                // true, is caught by the outer try, and ends in false.
                if (input != null) input.close();
                if (output != null) output.close();
            }
        } catch (IOException ignore) {
        }
        return false;
    }

    /**
     * Wraps the string in an OkHttp body; MediaType.parse returns null for a malformed media type
     * string.
     */
    public static RequestBody createRequestBody(String mediaType, String input) {
        return RequestBody.create(MediaType.parse(mediaType), input);
    }

    /**
     * Reads the salt, IV and ciphertext from the map under the AppConstants keys. It derives a
     * 256-bit AES key from key and the salt with PBKDF2-HMAC-SHA1 at 1324 iterations, then
     * decrypts in CBC mode with PKCS7 padding. Encryption must have used the same parameters. On
     * any failure, such as a missing entry, a wrong password or bad padding, the error is only
     * logged and null is returned.
     */
    public static byte[] decryptData(HashMap<String, byte[]> encryptionResult, String key) {
        byte[] finalDecrypted = null;
        try {

            byte[] salt = encryptionResult.get(AppConstants.saltKey);
            byte[] iv = encryptionResult.get(AppConstants.ivKey);
            byte[] encrypted = encryptionResult.get(AppConstants.encryptedKey);
            char[] password = key.toCharArray();

            PBEKeySpec keySpec = new PBEKeySpec(password, salt, 1324, 256);
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
            byte[] keyBytes = keyFactory.generateSecret(keySpec).getEncoded();
            SecretKeySpec keySpecAES = new SecretKeySpec(keyBytes, "AES");

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(Cipher.DECRYPT_MODE, keySpecAES, new IvParameterSpec(iv));


            finalDecrypted = cipher.doFinal(encrypted);

        } catch (Exception ignore) {
            Log.e("MYAPP", "decryption exception", ignore);
        }
        return finalDecrypted;
    }

    /**
     * Starts a GlobalTraceHelper trace when true and stops it when false; it shows or hides no
     * view itself.
     */
    public static void toggleProgress(boolean showProgress) {
        if (showProgress) {
            GlobalTraceHelper.startTrace();
        } else {
            GlobalTraceHelper.stopTrace();
        }
    }

    /**
     * Logs an analytics event, then opens the dialer prefilled with phoneNumber. If a dialer
     * resolves, it is offered through a chooser titled call_support. Otherwise the bare intent is
     * started, and the resulting exception falls to the catch, which shows a long toast with the
     * cellphone_call text, the number and a plus sign.
     */
    public static void callSupport(Context context, String phoneNumber) {
        GlobalApplication.sendAnalyticsEvent("Feature","callSupport",phoneNumber, 0L);

        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        try {
            if (intent.resolveActivity(GlobalApplication.getAppContext().getPackageManager()) != null) {
                context.startActivity(Intent.createChooser(intent, GlobalApplication.getAppContext().getString(R.string.call_support)));
            } else {
                context.startActivity(intent);
            }
        } catch (Exception e) {
            AppUtils.showLongToast(String.format("%s %s%s", GlobalApplication.getAppContext().getString(R.string.cellphone_call), phoneNumber, "+"));
        }
    }

    /**
     * Copies the email, user id and full name from the profile result into Crashlytics and skips
     * empty fields; any exception, such as a null result, is logged instead of thrown.
     */
    public static void setCrashlyticsUser(UserProfileResponse userProfileResponse) {
        try {
            if (!TextUtils.isEmpty(userProfileResponse.getResult().getEmail())) {
                Crashlytics.setUserEmail(userProfileResponse.getResult().getEmail());
            }

            if (!TextUtils.isEmpty(userProfileResponse.getResult().getUserId())) {
                Crashlytics.setUserIdentifier(userProfileResponse.getResult().getUserId());
            }

            if (!TextUtils.isEmpty(userProfileResponse.getResult().getName())) {
                Crashlytics.setUserName(String.valueOf(userProfileResponse.getResult().getFullName()));
            }
        } catch (Exception ignore) {
            logException(ignore);
        }
    }

    /**
     * Null-safe equality: two nulls are equal, a single null is not, and otherwise one.equals(two)
     * decides.
     */
    public static boolean objectsEqual(Object one, Object two) {
        if (one == null && two == null) {
            return true;
        }

        if (one == null || two == null) {
            return false;
        }

        return one.equals(two);
    }

    /**
     * Opens url in whatever app handles ACTION_VIEW; the start is not wrapped, so when no handler
     * exists ActivityNotFoundException reaches the caller.
     */
    public static void openUrl(String url, Activity activity){
        Uri webpage = Uri.parse(url);

        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    // Vibrate for supported versions of android
    public static void vibrateDevice(Context context) {
        // Vibrates for 30 ms only when the device reports a vibrator; any exception is sent to
        // logException.
        try {
            final long duration = 30;

            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator.hasVibrator()) {
                // API 26 and later use a one-shot VibrationEffect at default amplitude; older
                // versions use the deprecated vibrate(long).
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)  {
                    vibrator.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    vibrator.vibrate(duration);
                }
            }

        } catch (Exception ignore) {
            logException(ignore);
        }
    }

    /**
     * Counts Adult and Child entries and ignores any other type. Builds "<adults> <adult label>",
     * appends " - <children> <child label>" when there are children, and converts the digits with
     * AppUtils.toPersianDigits. Example: Adult, Adult, Child gives "2 adult - 1 child" in the
     * label strings. The adult count always appears, even when it is 0. An empty list gives "".
     */
    public static String getPassengerSummary(List<PassengerAge> passengerAgeList) {
        if (passengerAgeList.size() == 0) return "";

        int adult = 0;
        int child = 0;

        for (int i = 0; i < passengerAgeList.size(); i++) {
            if (passengerAgeList.get(i).getPaxType().equals(PassengerType.Adult)) {
                adult++;
            } else if (passengerAgeList.get(i).getPaxType().equals(PassengerType.Child)) {
                child++;
            }
        }

        // Locale.ENGLISH keeps %d as ASCII digits even under the fa default locale, so
        // toPersianDigits alone decides the final digits.
        String summary = String.format(Locale.ENGLISH, "%d %s", adult, GlobalApplication.getAppContext().getString(R.string.adult));
        if (child > 0) {
            summary += String.format(Locale.ENGLISH, " - %d %s", child, GlobalApplication.getAppContext().getString(R.string.child));
        }

        return AppUtils.toPersianDigits(summary);
    }

    /**
     * Room version of getPassengerSummary. Children may be null and count as zero, while adults
     * must not be null. Returns "" only when both counts are zero, so a room with only children
     * shows "0 <adult> - n <child>".
     */
    public static String getRoomSummary(HotelSearchParam.Room room) {
        int population = room.getAdults().size() +
                (room.getChildren() != null ? room.getChildren().size() : 0);

        if (population == 0) return "";

        String summary = String.format(Locale.ENGLISH, "%d %s", room.getAdults().size(), GlobalApplication.getAppContext().getString(R.string.adult));
        if (room.getChildren() != null && room.getChildren().size() > 0) {
            summary += String.format(Locale.ENGLISH, " - %d %s", room.getChildren().size(), GlobalApplication.getAppContext().getString(R.string.child));
        }

        return AppUtils.toPersianDigits(summary);
    }

    /**
     * Reads the flag from the repository's cached config root data; throws NullPointerException
     * when that data is absent.
     */
    @SuppressWarnings("ConstantConditions")
    public static boolean isUpdateAvailable() {
        boolean status = ConfigRepository.getInstance().getConfigRootData().isUpdateAvailable();
        return status;
    }

    /**
     * Opens the fixed store listing URL through any ACTION_VIEW handler, without checking that a
     * handler exists.
     */
    public static void openPlayStore(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=ir.alibaba" )));
    }

    /**
     * Both overloads only forward to Crashlytics.logException.
     */
    public static void logException(Exception ex) {
        Crashlytics.logException(ex);
    }

    public static void logException(Throwable th) {
        Crashlytics.logException(th);
    }

    /**
     * Returns the whole raw resource decoded as UTF-8, read in 1024-char chunks. On a read error
     * the stack trace is printed and the text read so far is returned. The stream is closed in
     * finally.
     */
    public static String readRawResource(int resId) {
        InputStream inputStream = GlobalApplication.getAppContext().getResources().openRawResource(resId);
        Writer writer = new StringWriter();
        char[] buffer = new char[1024];
        try {
            Reader reader = null;
            try {
                reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));

                int read;
                while ((read = reader.read(buffer)) != -1) {
                    writer.write(buffer, 0, read);
                }
            } catch (IOException ie) {
                ie.printStackTrace();
            } finally {
                inputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return writer.toString();
    }

    /**
     * Forces Persian ("fa") as both the JVM default locale and the activity's resource
     * configuration. Resources loaded after the call use fa, but views that are already inflated
     * keep their old text.
     */
    public static void applyPersianLocale(Activity activityOrFragment) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            updateLocale(new Locale("fa"), activityOrFragment);
        } else {
            applyLocaleLegacy(activityOrFragment);
        }
    }

    /**
     * Locale.setDefault also changes default formatting app-wide, for example the SimpleDateFormat
     * that daysUntil uses.
     */
    private static void updateLocale(Locale locale, Activity activity) {
        Resources resources = activity.getResources();
        Configuration configuration = resources.getConfiguration();
        Locale.setDefault(locale);
        configuration.setLocale(locale);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            activity.getApplicationContext().createConfigurationContext(configuration);
            activity.createConfigurationContext(configuration);
        }
        // updateConfiguration on the activity's resources is the step that makes the new locale
        // visible to this activity.
        activity.getResources().updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * Path below API 17: builds a new Configuration holding only the fa locale and applies it to
     * the base context's resources.
     */
    private static void applyLocaleLegacy(Activity activity) {
        Locale locale = new Locale("fa");
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        activity.getBaseContext().getResources()
                .updateConfiguration(config, activity.getBaseContext().getResources().getDisplayMetrics());
    }

    public static boolean isDomestic(HotelBusinessType businessType) {
        return businessType == HotelBusinessType.DOMESTIC;
    }

    /**
     * The library call is guarded so that a failure is only logged.
     */
    public static void setUserExperiorId(String userExperiorId) {
        try {
            UserExperior.setUserIdentifier(userExperiorId);
        } catch (Exception ex) {
            logException(ex);
        }
    }

    /**
     * When status maps to BookingStatus.FINALIZATION_UNKNOWN, returns true and shows the
     * finalization_unknown_message snackbar anchored to followView; otherwise returns false and
     * shows nothing.
     */
    public static boolean handleUnknownFinalization(String status, View parentView, View followView) {
        boolean isUnknownBookingStatus = BookingStatus.findEnumByName(status) == BookingStatus.FINALIZATION_UNKNOWN;

        if (isUnknownBookingStatus) {
            showFinalizationMessage(parentView, followView);
        }

        return isUnknownBookingStatus;
    }

    private static void showFinalizationMessage(View parentView, View followView) {
        AppUtils.showAnchoredSnackbar(parentView,
                followView,
                followView.getContext().getString(R.string.finalization_unknown_message));
    }

    /**
     * The app version fields are fixed literals, not read from the package. The manufacturer and
     * model are appended only when they are non-empty after sanitizing, so a missing model drops
     * that field rather than leaving an empty one.
     */
    public static String getUserAgent() {
        // <appname>,<platform>,<appversion>,<appversioncode>,<sdkversion>,<devicefactory>,<devicemodel>
        String userAgent = "MOBILE-APP,AndroidDevice,8.0.5,67," + Build.VERSION.SDK_INT;
        String factory = sanitizeDeviceInfo(Build.MANUFACTURER);
        if (!factory.isEmpty()) {
            userAgent += "," + factory;
        }
        String model = sanitizeDeviceInfo(Build.MODEL);
        if (!model.isEmpty()) {
            userAgent += "," + model;
        }
        return userAgent;
    }

    /**
     * Strips non-printable characters from manufacturer or model text; a null input makes
     * filterPrintableChars throw, which is logged, and the result is "".
     */
    private static String sanitizeDeviceInfo(String input) {
        String sanitized = "";
        try {
            sanitized = filterPrintableChars(input, "");
        } catch (IllegalArgumentException iae) {
            logException(iae);
        } catch (NullPointerException npe) {
            logException(npe);
        }
        return sanitized;
    }

    /**
     * Keeps tab and the characters from space (0x20) through tilde (0x7e), and drops other control
     * characters, DEL and all non-ASCII. Example: "Ab\ncé" becomes "Abc". name is used only in the
     * null message.
     */
    private static String filterPrintableChars(String cs, String name) {
        if (cs == null) {
            throw new NullPointerException("value for name " +
                    name + " == null");
        }

        int len = cs.length();
        String outputResult = "";

        char c;
        for(int i = 0; i < len; ++i) {
            c = cs.charAt(i);

            // The tab test is needed because tab lies below space but is still kept.
            if (c > '\u001f' || c == '\t') {
                if (c < '\u007f') {
                    outputResult += c;
                }
            }
        }

        return outputResult;
    }

    /**
     * Returns the fixed currency code "IRR".
     */
    public static String getCurrencyCode() {
      return "IRR";
    }
}
