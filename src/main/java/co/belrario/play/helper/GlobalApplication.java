/*
 * Sets up the process at start. onCreate stores the application context in static fields and
 * starts the Adjust, Metrix, WebEngage, UserExperior and Crashlytics SDKs. It also puts its own
 * uncaught exception handler in front of the existing one and sends install and update events
 * based on values kept in AppPreferences. The static methods are a thin layer over one shared
 * Google Analytics tracker, and the many alias methods all end in sendAnalyticsEvent or
 * trackScreen. SDK keys and tracker ids come from native methods in native-lib, loaded by the
 * static initializer. The tracker stays null until initTracker or setTrackerId runs.
 */
package co.belrario.play.helper;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import co.belrario.play.R;
import co.belrario.play.analytics.TrackerManager;
import co.belrario.play.enums.AnalyticsTracker;
import co.belrario.play.domesticflight.activity.SplashActivity;
import co.belrario.play.utils.AdjustLifecycleCallbacks;
import co.belrario.play.utils.AppConstants;
import co.belrario.play.utils.CommonUtils;
import co.belrario.play.utils.PackageOverrideContext;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.crashlytics.android.Crashlytics;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.userexperior.UserExperior;
import com.webengage.sdk.android.LocationTrackingStrategy;
import com.webengage.sdk.android.WebEngage;
import com.webengage.sdk.android.WebEngageActivityLifeCycleCallbacks;
import com.webengage.sdk.android.WebEngageConfig;

import ir.metrix.sdk.Metrix;
import ir.metrix.sdk.MetrixConfig;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class GlobalApplication extends androidx.multidex.MultiDexApplication {
    /**
     * appContext and context hold the same application context; both are null until onCreate runs,
     * and getAppContext, getFirebaseAnalytics and setTrackerId rely on them.
     */
    public static Context appContext;
    public static Context context;
    public static GlobalApplication instance;
    /**
     * Shared by every static send method; null until initTracker or setTrackerId runs, so sending
     * before either throws NullPointerException.
     */
    private static com.google.android.gms.analytics.Tracker analyticsTracker;
    private static FirebaseAnalytics firebaseAnalytics;
    private Thread.UncaughtExceptionHandler previousUncaughtExceptionHandler;

    /**
     * Synchronized so that concurrent first calls create one tracker; the id comes from
     * AppConstants.getCurrentSession, so call this after onCreate has run initAnalyticsTrackId.
     */
    public synchronized void initTracker() {
        if (analyticsTracker == null) {
            analyticsTracker = com.google.android.gms.analytics.GoogleAnalytics.getInstance(this).newTracker(AppConstants.getCurrentSession());
        }
    }

    public synchronized void initFirebaseAnalytics() {
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        }
    }

    /**
     * Falls back to creating the instance from appContext, so it works from static code once
     * onCreate has stored that context.
     */
    public static FirebaseAnalytics getFirebaseAnalytics() {
        if (firebaseAnalytics != null) {
            return firebaseAnalytics;
        }

        firebaseAnalytics = FirebaseAnalytics.getInstance(appContext);
        return firebaseAnalytics;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install has to run here, before onCreate, so that classes in secondary dex
        // files can load during startup.
        androidx.multidex.MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Keep app context
        appContext = getApplicationContext();
        context = appContext;
        instance = this;

        // Init Adjust
        initAdjust(new PackageOverrideContext(this, "co.belrario.play"));

        // Init Metrix
        initMetrix();

        // Init WebEngage
        initWebEngage();

        // Init UserExperior
        initUserExperior();

        // Init current binary analytics tracker id (production or play)
        initAnalyticsTrackId();

        io.fabric.sdk.android.Fabric.with(this, new Crashlytics());

        // Set after the crash reporter starts, so this handler hands over to whatever default
        // handler was in place at that point.
        previousUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> handleUncaughtException(thread, throwable));

        // Order matters: trackAppInstalled reads the stored app store before buildUpdateParams,
        // reached through trackAppUpdated, overwrites it with "GooglePlay".
        trackAppInstalled();
        try {
            trackAppUpdated();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Uncaught exceptions go on to the previous default handler; only when there is none does the
     * process restart through restartApp.
     */
    private void handleUncaughtException(Thread thread, Throwable e) {
        Log.e("Error", "Catch", e);
        CommonUtils.logException(e);
        if (previousUncaughtExceptionHandler != null) {
            previousUncaughtExceptionHandler.uncaughtException(thread, e);
            return;
        }
        restartApp();
    }

    /**
     * Receives the wrapping context from onCreate rather than this; the config targets the
     * production environment and allows sending in the background.
     */
    private void initAdjust(Context context) {
        AdjustConfig config = new AdjustConfig(context, getAdjustAppToken(), AdjustConfig.ENVIRONMENT_PRODUCTION);
        config.setSendInBackground(true);
        Adjust.onCreate(config);
        registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());
    }

    private void trackAppInstalled() {
        // Sends the install event unless the stored app store is exactly "GooglePlay". Only
        // buildUpdateParams stores that value, so the first start sends both the install and the
        // update event.
        if(!TextUtils.isEmpty(AppPreferences.getLastInstalledAppStore()) && AppPreferences.getLastInstalledAppStore().equals("GooglePlay")) {
            return;
        } else {
            TrackerManager.INSTANCE.sendEvent(AnalyticsTracker.WEB_ENGAGE, "Application Installed", buildInstallParams());
        }
    }

    private void trackAppUpdated() {
        // Skips only when a non-zero version code is stored and equals the current one. For
        // example, a stored 0 sends the event, stored 41 with current 42 sends it, and stored 42
        // with current 42 returns.
        if(AppPreferences.getLastVersionInstalled() != 0 && AppPreferences.getLastVersionInstalled() == CommonUtils.getVersionCode(getApplicationContext())) {
            return;
        } else {
            TrackerManager.INSTANCE.sendEvent(AnalyticsTracker.WEB_ENGAGE, "Application Update", buildUpdateParams());
        }
    }

    private Map<String, Object> buildInstallParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("App Store", "GooglePlay");

        return params;
    }

    /**
     * Has side effects: each previous value is read before the current one is written back to
     * AppPreferences, so a second call in the same start would report the current values as
     * previous. When nothing is stored, the "From" values equal the current ones.
     */
    private Map<String, Object> buildUpdateParams() {
        String lastInstalledAppStore = "GooglePlay";
        if(!TextUtils.isEmpty(AppPreferences.getLastInstalledAppStore())) {
            lastInstalledAppStore = AppPreferences.getLastInstalledAppStore();
        }
        AppPreferences.setLastInstalledAppStore("GooglePlay");

        int lastAppVersionCode = CommonUtils.getVersionCode(getApplicationContext());
        if(AppPreferences.getLastVersionInstalled() != 0) {
            lastAppVersionCode = AppPreferences.getLastVersionInstalled();
        }
        AppPreferences.setLastVersionInstalled(CommonUtils.getVersionCode(getApplicationContext()));

        String lastAppVersionName = CommonUtils.getVersionName(getApplicationContext());
        if(!TextUtils.isEmpty(AppPreferences.getLastVersionNameInstalled())) {
            lastAppVersionName = AppPreferences.getLastVersionNameInstalled();
        }
        AppPreferences.setLastVersionNameInstalled(CommonUtils.getVersionName(getApplicationContext()));

        Map<String, Object> params = new HashMap<>();
        params.put("From App Store", lastInstalledAppStore);
        params.put("To App Store", "GooglePlay");
        params.put("From Version", lastAppVersionCode);
        params.put("To Version", CommonUtils.getVersionCode(getApplicationContext()));
        params.put("From Version Name", lastAppVersionName);
        params.put("To Version Name", CommonUtils.getVersionName(getApplicationContext()));

        return params;
    }

    private void initWebEngage() {
        // The location strategy is read from AppPreferences once here, so a change takes effect
        // only on the next process start.
        WebEngageConfig webEngageConfig = new WebEngageConfig.Builder()
                .setWebEngageKey(getWebEngageProductionLicenseKey())
                .setPushSmallIcon(R.drawable.ic_alibaba_logo_black)
                .setPushLargeIcon(R.drawable.logo_app)
                .setPushAccentColor(R.color.notification_accent_color)
                .setLocationTrackingStrategy(AppPreferences.getActiveLocationWebEngage() ? LocationTrackingStrategy.ACCURACY_BEST : LocationTrackingStrategy.DISABLED)
                .setDebugMode(false)
                .build();

        WebEngageActivityLifeCycleCallbacks lifeCycleCallbacks = new WebEngageActivityLifeCycleCallbacks(this,
                webEngageConfig);
        registerActivityLifecycleCallbacks(lifeCycleCallbacks);

        // The registration id reaches WebEngage asynchronously, and only if the Firebase instance
        // id task succeeds.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(result -> setWebEngageRegistrationId(result));
    }

    private static void setWebEngageRegistrationId(com.google.firebase.iid.InstanceIdResult result) {
        String registrationId = result.getToken();
        WebEngage.get().setRegistrationID(registrationId);
    }

    private void initUserExperior() {
        if (AppPreferences.isUserExperiorActive()) {
            UserExperior.startRecording(getApplicationContext(), getUserExperiorSDKKey());
        }
    }

    private void initMetrix() {
        MetrixConfig metrixConfig = new MetrixConfig(this, getMetrixAppId());
        metrixConfig.setLocationListening(false);
        metrixConfig.enableLogging(false);
        metrixConfig.setStore("GooglePlay");
        Metrix.onCreate(metrixConfig);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * Returns application context
     *
     * @return application context
     */
    public static Context getAppContext() {
        return appContext;
    }

    public static Context getContext() { return getAppContext(); }

    /**
     * Returns tracker object
     *
     * @return tracker object
     */
    public static com.google.android.gms.analytics.Tracker getTracker() {
        return analyticsTracker;
    }

    /**
     * Schedules SplashActivity to open about 100 ms later through a one-shot PendingIntent on
     * AlarmManager, then ends the process with exit status 10; the clear-task flags start the
     * activity in a fresh task.
     */
    public void restartApp() {
        Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        int mPendingIntentId = 0;
        PendingIntent mPendingIntent = PendingIntent.getActivities(getBaseContext(), mPendingIntentId,
                new Intent[]{intent}, PendingIntent.FLAG_ONE_SHOT);

        AlarmManager mgr = (AlarmManager) getBaseContext().getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);

        System.exit(10);
    }

    /**
     * Appends the local hour and minute as "_H:M" unless the label already contains ':'. %d does
     * not pad, so "search" at 9:05 becomes "search_9:5". Every exception, including a null label
     * or a null tracker, is swallowed and the event is lost.
     */
    public static void sendTimedAnalyticsEvent(String actionCategory, String actionType, String actionLabel, long actionValue) {
        try {
            String label = actionLabel;
            if (!actionLabel.contains(":")) {
                Calendar c = Calendar.getInstance();
                int hours = c.get(Calendar.HOUR_OF_DAY);
                int minutes = c.get(Calendar.MINUTE);
                label += String.format("_%d:%d", hours, minutes);
            }
            sendAnalyticsEvent(actionCategory, actionType, label, actionValue);
        }
        catch (Exception ex) {

        }
    }

    /**
     * All the event aliases below end here; it throws if no tracker has been created yet.
     */
    public static void sendAnalyticsEvent(String actionCategory, String actionType, String actionLabel, long actionValue) {
        getTracker().send(new com.google.android.gms.analytics.HitBuilders.EventBuilder().setCategory(actionCategory)
                .setAction(actionType)
                .setLabel(actionLabel)
                .setValue(actionValue).build());
    }

    public static void trackEvent(String actionCategory, String actionType, String actionLabel, long actionValue) { sendAnalyticsEvent(actionCategory, actionType, actionLabel, actionValue); }

    public static void sendEvent(String actionCategory, String actionType, String actionLabel, long actionValue) { sendAnalyticsEvent(actionCategory, actionType, actionLabel, actionValue); }

    public static void logEvent(String actionCategory, String actionType, String actionLabel, long actionValue) { sendAnalyticsEvent(actionCategory, actionType, actionLabel, actionValue); }

    /**
     * Sends one screen view with the given name through the analytics tracker.
     */
    public static void trackScreen(String screenName) {
        // setScreenName stays on the shared tracker, so later hits sent through it carry this
        // screen name too.
        getTracker().setScreenName(screenName);
        getTracker().send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());
    }

    public static void setScreenName(String screenName) { trackScreen(screenName); }

    public static void logScreen(String screenName) { trackScreen(screenName); }

    public static void sendScreenView(String screenName) { trackScreen(screenName); }

    public static void sendScreenName(String screenName) { trackScreen(screenName); }

    /**
     * This one-argument logEvent records a screen view, unlike the four-argument overload, which
     * sends an event.
     */
    public static void logEvent(String screenName) { trackScreen(screenName); }

    /**
     * Replaces the shared tracker; a null id is ignored and the current tracker is kept.
     */
    public static synchronized void setTrackerId(String trackerId) {
        if (trackerId != null) {
            analyticsTracker = com.google.android.gms.analytics.GoogleAnalytics.getInstance(GlobalApplication.appContext).newTracker(trackerId);
        }
    }

    /**
     * Chooses between the two native tracker ids by comparing the package name with a fixed value;
     * the result becomes the session id that initTracker reads.
     */
    private void initAnalyticsTrackId() {
        if (getPackageName().equals("ir.alibaba")) {
            AppConstants.setCurrentSession(getAnalyticsTrackId());
        } else {
            AppConstants.setCurrentSession(getPlayAnalyticsTrackId());
        }
    }

    //--------------------------------------------------------------------
    //                   Strings that loaded from Java Native Interface
    public static native String getUserExperiorSDKKey();

    public static native String getAdjustAppToken();

    public static native String getWebEngageProductionLicenseKey();

    public static native String getMetrixAppId();

    public static native String getPlayAnalyticsTrackId();

    public static native String getAnalyticsTrackId();

    static {
        // Runs when the class loads, before any native getter can be called; if the library is
        // missing, UnsatisfiedLinkError makes class initialization fail.
        System.loadLibrary("native-lib");
    }
}
