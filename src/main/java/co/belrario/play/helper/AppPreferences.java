package co.belrario.play.helper;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

/**
 * Static access to one app-wide preferences file. Each getter and setter pair must use the same
 * key string. Renaming a key makes previously stored values unreachable, and the getter falls back
 * to its default. Setters taking Boolean or Long unbox the argument, so passing null throws
 * NullPointerException.
 */
public class AppPreferences {
    /**
     * Created on the first getPreferences call and reused after that.
     */
    private static SharedPreferences preferences;

    /**
     * Prefix for the per-table dismiss-count keys. Changing it loses every stored count.
     */
    private static String dismissCountKey = "showConditionDismissCount";
    /**
     * Prefix for the per-table dismiss-time keys. Changing it loses every stored time.
     */
    private static String dismissTimeKey = "showConditionDismissTime";

    /**
     * Every accessor in this class goes through here. GlobalApplication must already hold its app
     * context before the first call.
     */
    public static SharedPreferences getPreferences() {
        if (preferences == null) {
            // The file name and MODE_PRIVATE fix where the data lives. A different name starts
            // from an empty store.
            preferences = GlobalApplication.getAppContext().getSharedPreferences("alibaba.ir", Context.MODE_PRIVATE);
        }
        return preferences;
    }


    /**
     * Get Downloaded version of landing page event
     *
     * @return the event version
     */
    public static String getEventVersion() {
        // Returns the string "0" until a version has been saved.
        return getPreferences().getString("eventVersion", "0");
    }

    public static String getCalendarEventVersion() { return getEventVersion(); }

    /**
     * set version of current downloaded landing page event
     *
     * @param _eventVersion the event version
     */
    public static void setEventVersion(String _eventVersion) {
        // apply() updates the in-memory values at once and writes to disk in the background. Most
        // setters here rely on this.
        getPreferences().edit().putString("eventVersion", _eventVersion).apply();
    }

    /**
     * get version of current downloaded landing page body
     *
     * @return the landinBody version
     */
    public static Long getLandingBodyVersion() {
        return getPreferences().getLong("landingBodyVersion", DefaultValues.DEFAULT_LANDING_BODY_VERSION);
    }

    /**
     * set version of current downloaded landing page body
     *
     * @param _landingBodyVersion the landing body version
     */
    public static void setLandingBodyVersion(Long _landingBodyVersion) {
        getPreferences().edit().putLong("landingBodyVersion", _landingBodyVersion).apply();
    }

    /**
     * get version of current downloaded landing page HEADER
     *
     * @return the landing header version
     */
    public static Long getLandingHeaderVersion() {
        return getPreferences().getLong("landingHeaderVersion", DefaultValues.DEFAULT_LANDING_HEADER_VERSION);
    }

    /**
     * set version of current downloaded landing page header
     *
     * @param _landingHeaderVersion the landing Header version
     */
    public static void setLandingHeaderVersion(Long _landingHeaderVersion) {
        getPreferences().edit().putLong("landingHeaderVersion", _landingHeaderVersion).apply();
    }

    /**
     * get version of current downloaded landing page footer
     *
     * @return the landingFooter version
     */
    public static Long getLandingFooterVersion() {
        return getPreferences().getLong("landingFooterVersion", DefaultValues.DEFAULT_LANDING_FOOTER_VERSION);
    }

    /**
     * set version of current downloaded landing page footer
     *
     * @param _landingFooterVersion the landing footer version
     */
    public static void setLandingFooterVersion(Long _landingFooterVersion) {
        getPreferences().edit().putLong("landingFooterVersion", _landingFooterVersion).apply();
    }

    /**
     * Sets landing header.
     *
     * @param _landingHeader the landing header
     */
    public static void setLandingHeader(String _landingHeader) {
        getPreferences().edit().putString("landingHeader", _landingHeader).apply();

    }

    /**
     * Get landing header string.
     *
     * @return the string
     */
    public static String getLandingHeader() {
        return getPreferences().getString("landingHeader", DefaultValues.DEFAULT_LANDING_HEADER);
    }

    /**
     * Sets landing body.
     *
     * @param _landingBody the landing body
     */
    public static void setLandingBody(String _landingBody) {
        // Only values starting with "[" are stored. For example "[{...}]" is saved, while "{...}"
        // or "" is silently dropped and the previous body stays. A null argument throws
        // NullPointerException.
        if (_landingBody.startsWith("["))
            getPreferences().edit().putString("landingBody", _landingBody).apply();
    }

    /**
     * Get landing body string.
     *
     * @return the string
     */
    public static String getLandingBody() {
        return getPreferences().getString("landingBody", DefaultValues.DEFAULT_LANDING_BODY);
    }

    /**
     * Gets landing body without loading.
     *
     * @return the landing body without loading
     */
    public static String getLandingBodyWithoutLoading() {
        return getPreferences().getString("landingBodyWithoutLoading", DefaultValues.DEFAULT_LANDING_BODY_WITHOUT_LOADING);
    }

    public static String getLandingBodyWithoutBody() { return getLandingBodyWithoutLoading(); }

    /**
     * Sets landing footer.
     *
     * @param _landingFooter the landing footer
     */
    public static void setLandingFooter(String _landingFooter) {
        getPreferences().edit().putString("landingFooter", _landingFooter).apply();
    }

    /**
     * Get landing footer string.
     *
     * @return the string
     */
    public static String getLandingFooter() {
        return getPreferences().getString("landingFooter", DefaultValues.DEFAULT_LANDING_FOOTER);
    }

    /**
     * Gets reserve base url.
     *
     * @return the reserve base url
     */
    public static String getReserveBaseUrl() {
        // Returns an empty string when nothing is stored.
        return getPreferences().getString("ReserveBaseUrl", "");
    }

    /**
     * Sets persons.
     *
     * @param _persons the persons
     */
    public static void setPersons(String _persons) {
        getPreferences().edit().putString("Persons", _persons).apply();
    }

    public static String getPersons() {
        // Returns "[]" when nothing is stored, so callers always get list-shaped text.
        return getPreferences().getString("Persons", "[]");
    }

    /** The payment screen's saved "send the ticket to" contacts, as a JSON list ("[]" when none). */
    public static String getSendToOtherContacts() {
        return getPreferences().getString("SendToOtherContacts", "[]");
    }

    public static void setSendToOtherContacts(String contacts) {
        getPreferences().edit().putString("SendToOtherContacts", contacts).apply();
    }

    public static void setOrderActive(boolean isActive) {
        getPreferences().edit().putBoolean("OrderActive", isActive).apply();
    }

    public static void setPaymentActive(boolean isActive) {
        getPreferences().edit().putBoolean("PaymentActive", isActive).apply();
    }

    /**
     * Sets fire base token notification.
     *
     * @param _token the firebase token
     */
    public static void setFireBaseTokenNotification(String _token) {
        getPreferences().edit().putString("fireBaseTokenNotification", _token).apply();
    }

    public static String getFireBaseTokenNotification() {
        return getPreferences().getString("fireBaseTokenNotification", DefaultValues.DEFAULT_FIRE_BASE_TOKEN_NOTIFICATION);
    }

    /**
     * Sets version name.
     *
     * @param _versionName the version name
     */
    public static void setVersionName(String _versionName) {
        getPreferences().edit().putString("versionName", _versionName).apply();
    }

    public static String getVersionName() {
        return getPreferences().getString("versionName", DefaultValues.DEFAULT_VERSION_NAME);
    }

    /**
     * Sets voice token api.
     *
     * @param _voiceToken the voice token
     */
    public static void setVoiceTokenApi(String _voiceToken) {
        getPreferences().edit().putString("VoiceTokenApi", _voiceToken).apply();
    }

    public static String getVoiceTokenApi() {
        return getPreferences().getString("VoiceTokenApi", DefaultValues.DEFAULT_VOICE_TOKEN_API);
    }

    /**
     * Sets departure selected.
     *
     * @param _departureSelected the departure selected
     */
    public static void setDepartureSelected(boolean _departureSelected) {
        getPreferences().edit().putBoolean("DepartureSelected", _departureSelected).apply();
    }

    /**
     * Sets return train selected.
     *
     * @param returnTrainSelected the return train selected
     */
    public static void setReturnTrainSelected(boolean returnTrainSelected) {
        getPreferences().edit().putBoolean("ReturnTrainSelected", returnTrainSelected).apply();
    }

    /**
     * Sets alibaba hotel support.
     *
     * @param alibabaHotel {@link String} the hotel support
     */
    public static void setAlibabaHotelSupport(String alibabaHotel) {
        getPreferences().edit().putString("AlibabaHotelSupport", alibabaHotel).apply();
    }

    /**
     * Sets dark mode fids.
     *
     * @param _isOn the dark mode status
     */
    public static void setDarkModeFids(Boolean _isOn) {
        getPreferences().edit().putBoolean("DarkModeFids", _isOn).apply();
    }

    /**
     * get dark mode status
     *
     * @return the dark mode status
     */
    public static Boolean getDarkModeFids() {
        return getPreferences().getBoolean("DarkModeFids", DefaultValues.DEFAULT_DARK_MODE_FIDS);
    }

    /**
     * Method to set new install
     *
     * @param _isNewInstall the new install status
     */
    public static void setNewInstallAnalytics(Boolean _isNewInstall) {
        getPreferences().edit().putBoolean("NewInstallAnalytics", _isNewInstall).apply();
    }

    /**
     * get new install status
     *
     * @return the new install status
     */
    public static Boolean getNewInstallAnalytics() {
        return getPreferences().getBoolean("NewInstallAnalytics", DefaultValues.DEFAULT_NEW_INSTALL_ANALYTICS);
    }

    /**
     * Retrieves the most recent flight cities
     *
     * @return the recent flight cities v 2
     */
    public static String getDomesticFlightRecentCitiesV2() {
        return getPreferences().getString("DomesticFlightRecentCitiesV2", "");
    }

    /**
     * Sets recent flight cities
     *
     * @param _cities the cities
     */
    public static void setDomesticFlightRecentCitiesV2(String _cities) {
        getPreferences().edit().putString("DomesticFlightRecentCitiesV2", _cities).apply();
    }

    /**
     * Sets domestic train recent city v2.
     *
     * @param _city the city
     */
    public static void setDomesticTrainRecentCityV2(String _city) {
        getPreferences().edit().putString("DomesticTrainRecentCityV2", _city).apply();
    }

    /**
     * Gets domestic train recent city v2.
     *
     * @return the domestic train recent city v2
     */
    public static String getDomesticTrainRecentCityV2() {
        return getPreferences().getString("DomesticTrainRecentCityV2", DefaultValues.DEFAULT_DOMESTIC_TRAIN_RECENT_CITY);
    }

    /**
     * Sets domestic bus recent city v2.
     *
     * @param _city the city
     */
    public static void setDomesticBusRecentCityV2(String _city) {
        getPreferences().edit().putString("DomesticBusRecentCityV2", _city).apply();
    }

    /**
     * Gets domestic bus recent city v2.
     *
     * @return the domestic bus recent city v2
     */
    public static String getDomesticBusRecentCityV2() {
        return getPreferences().getString("DomesticBusRecentCityV2", DefaultValues.DEFAULT_DOMESTIC_BUS_RECENT_CITY);
    }

    /**
     * Sets term and condition downloaded.
     *
     * @param _isDownloaded the is downloaded
     */
    public static void setTermAndConditionDownloaded(Boolean _isDownloaded) {
        getPreferences().edit().putBoolean("IsTermAndConditionDownloaded", _isDownloaded).apply();
    }

    /**
     * Sets flight city
     *
     * @param cities flight cities
     */
    public static void setDomesticFlightCity(String cities) {
        // Unlike the other setters, commit() writes synchronously and blocks the calling thread
        // until the disk write finishes. Its boolean result is not checked.
        getPreferences().edit().putString("DomesticFlightCity", cities).commit();
    }

    /**
     * Retrieves saved cities
     *
     * @return flight cities
     */
    public static String getDomesticFlightCity() {
        return getPreferences().getString("DomesticFlightCity", DefaultValues.DEFAULT_DOMESTIC_FLIGHT_CITY);
    }

    /**
     * Sets Popular International Airports
     *
     * @param cities international cities
     */
    public static void setInternationalPopularAirport(String cities) {
        getPreferences().edit().putString("InternationalPopularAirport", cities).apply();
    }

    /**
     * Retrieves saved Popular Airports
     *
     * @return international cities
     */
    public static String getInternationalPopularAirport() {
        return getPreferences().getString("InternationalPopularAirport", DefaultValues.DEFAULT_INTERNATIONAL_POPULAR_AIRPORT);
    }

    /**
     * Method to set domestic flight city cache time
     *
     * @param time the time in MS
     */
    public static void setDomesticFlightCityCacheTime(long time) {
        // Writes the same key as saveDomesticFlightCityCacheTime, so either setter overwrites the
        // other.
        getPreferences().edit().putLong("DomesticFlightCityCacheTime", time).apply();
    }

    /**
     * Method to get the domestic flight cache time
     *
     * @return cache time in long format
     */
    public static long getDomesticFlightCityCacheTime() {
        // Returns 0 when no cache time has been recorded. Reads the same key as
        // loadDomesticFlightCityCacheTime.
        return getPreferences().getLong("DomesticFlightCityCacheTime", 0);
    }

    /**
     * Method to save the domestic flight cache time
     *
     * @param time the time in MS
     */
    public static void saveDomesticFlightCityCacheTime(long time) {
        // Same key as setDomesticFlightCityCacheTime.
        getPreferences().edit().putLong("DomesticFlightCityCacheTime", time).apply();
    }

    /**
     * Method to get the domestic flight cache time
     *
     * @return cache time in long format
     */
    public static long loadDomesticFlightCityCacheTime() {
        // Same key and default as getDomesticFlightCityCacheTime.
        return getPreferences().getLong("DomesticFlightCityCacheTime", 0);
    }

    /**
     * Sets domestic train cities
     *
     * @param cities domestic train cities
     */
    public static void setDomesticTrainCity(String cities) {
        getPreferences().edit().putString("DomesticTrainCity", cities).apply();
    }

    /**
     * Retrieves saved cities
     *
     * @return domestic train cities
     */
    public static String getDomesticTrainCity() {
        return getPreferences().getString("DomesticTrainCity", DefaultValues.DEFAULT_DOMESTIC_TRAIN_CITY);
    }

    /**
     * Method to set domestic train city cache time
     *
     * @param time the time in MS
     */
    public static void setDomesticTrainCityCacheTime(long time) {
        getPreferences().edit().putLong("DomesticTrainCityCacheTime", time).apply();
    }

    /**
     * Method to get the domestic train cache time
     *
     * @return cache time in long format
     */
    public static long getDomesticTrainCityCacheTime() {
        // Returns 0L when no train city cache time has been recorded.
        return getPreferences().getLong("DomesticTrainCityCacheTime", 0L);
    }


    /**
     * Reset train selections.
     */
    public static void resetTrainSelections() {
        // Clears both selection flags, each with its own apply().
        setReturnTrainSelected(false);
        setDepartureSelected(false);
    }

    /**
     * Gets recent city international flight.
     *
     * @return the recent city international flight
     */
    public static String getRecentCityInternationalFlight() {
        // The stored key carries a "V2" suffix that the method name lacks. Keep the key exactly as
        // written.
        return getPreferences().getString("recentCityInternationalFlightV2", "");
    }

    /**
     * Sets recent city international flight.
     *
     * @param _city the city
     */
    public static void setRecentCityInternationalFlight(String _city) {
        getPreferences().edit().putString("recentCityInternationalFlightV2", _city).apply();
    }

    /**
     * Is debug mode boolean.
     *
     * @return the boolean
     */
    public static boolean isDebugMode() {
        return getPreferences().getBoolean("DebugMode", DefaultValues.DEFAULT_DEBUG_MODE);
    }

    /**
     * Sets debug mode.
     *
     * @param _isDebug the is debug
     */
    public static void setDebugMode(Boolean _isDebug) {
        getPreferences().edit().putBoolean("DebugMode", _isDebug).apply();
    }

    /**
     * Gets bug message.
     *
     * @return the bug message
     */
    public static String getBugMessage() {
        return getPreferences().getString("BugMessage", DefaultValues.DEFAULT_BUG_MESSAGE);
    }

    /**
     * Sets bug message.
     *
     * @param _bugMessage the bug message
     */
    public static void setBugMessage(String _bugMessage) {
        getPreferences().edit().putString("BugMessage", _bugMessage).apply();
    }

    /**
     * Sets signed.
     *
     * @param _isSigned the is signed
     */
    public static void setSigned(Boolean _isSigned) {
        getPreferences().edit().putBoolean("isSigned", _isSigned).apply();
    }

    /**
     * Is signed boolean.
     *
     * @return the boolean
     */
    public static boolean isSigned() {
        // Defaults to false when the flag has never been written.
        return getPreferences().getBoolean("isSigned", false);
    }

    /**
     * Sets token voice api expire time.
     *
     * @param _tokenVoiceApiExpTime the token voice api expire time
     */
    public static void setTokenVoiceApiExpireTime(long _tokenVoiceApiExpTime) {
        getPreferences().edit().putLong("TokenVoiceApiExpireTime", _tokenVoiceApiExpTime).apply();
    }

    /**
     * Sets tutorial version.
     *
     * @param tutorialVersion the tutorial version
     */
    public static void setTutorialVersion(int tutorialVersion) {
        getPreferences().edit().putInt("TutorialVersion", tutorialVersion).apply();
    }

    /**
     * Sets int hotel selected.
     *
     * @param int_country_name the int country name
     */
    public static void setIntHotelSelected(String int_country_name) {
        getPreferences().edit().putString("IntHotelSelected", int_country_name).apply();
    }

    /**
     * Gets last time open app.
     *
     * @return the last time open app
     */
    public static long getLastTimeOpenApp() {
        // The default is evaluated on each call. Until a value is set, every call returns the
        // current time, so two calls can differ.
        return getPreferences().getLong("LastTimeOpenApp", System.currentTimeMillis());
    }

    /**
     * Sets last time open app.
     *
     * @param _time the time
     */
    public static void setLastTimeOpenApp(long _time) {
        getPreferences().edit().putLong("LastTimeOpenApp", _time).apply();
    }


    /**
     * Get show condition dismiss count.
     *
     * @param table_name the table name
     * @return the integer
     */
    public static int getShowConditionDismissCount(String table_name) {
        // Returns 0 when no dismiss has been recorded for this table.
        return getPreferences().getInt(buildDismissCountKey(table_name), 0);
    }

    /**
     * Sets show condition dismiss count.
     *
     * @param table_name the table name
     * @param count      the count
     */
    private static void setShowConditionDismissCount(String table_name, int count) {
        getPreferences().edit().putInt(buildDismissCountKey(table_name), count).apply();
    }

    /**
     * Get show condition dismiss time long.
     *
     * @param table_name the table name
     * @return the long
     */
    public static long getShowConditionDismissTime(String table_name) {
        // If this table has never been dismissed, it falls back to the last app-open time. If that
        // is also unset, it falls back to the current time.
        return getPreferences().getLong(buildDismissTimeKey(table_name), getLastTimeOpenApp());
    }

    /**
     * Sets show condition dismiss time.
     *
     * @param table_name the table name
     * @param time       the time
     */
    private static void setShowConditionDismissTime(String table_name, long time) {
        getPreferences().edit().putLong(buildDismissTimeKey(table_name), time).apply();
    }

    /**
     * Build dismiss count key string.
     *
     * @param table_name the table name
     * @return the string
     */
    private static String buildDismissCountKey(String table_name) {
        // Example: table "hotel" gives "showConditionDismissCount_hotel". Locale.ENGLISH keeps the
        // result independent of the device locale. A null table name yields
        // "showConditionDismissCount_null".
        return String.format(Locale.ENGLISH, "%s_%s", dismissCountKey, table_name);
    }

    /**
     * Build dismiss time key string.
     *
     * @param table_name the table name
     * @return the string
     */
    private static String buildDismissTimeKey(String table_name) {
        // Example: table "hotel" gives "showConditionDismissTime_hotel".
        return String.format(Locale.ENGLISH, "%s_%s", dismissTimeKey, table_name);
    }

    /**
     * Record dismiss.
     *
     * @param table_name the table name
     * @param count      the count
     */
    public static void recordDismiss(String table_name, int count) {
        // The count is stored as given, not incremented, so the caller passes the new total. Count
        // and time are two separate edits, each with its own apply().
        setShowConditionDismissCount(table_name, count);
        // Records the dismiss moment as wall-clock milliseconds.
        setShowConditionDismissTime(table_name, System.currentTimeMillis());
    }

    /**
     * Gets last installed app store.
     *
     * @return the last installed app store
     */
    public static String getLastInstalledAppStore() {
        return getPreferences().getString("LastInstalledAppStore", DefaultValues.DEFAULT_LAST_INSTALLED_APP_STORE);
    }

    /**
     * Sets last installed app store.
     *
     * @param storeName the store name
     */
    public static void setLastInstalledAppStore(String storeName) {
        getPreferences().edit().putString("LastInstalledAppStore", storeName).apply();
    }

    /**
     * Gets last installed app version code.
     *
     * @return the last installed version code
     */
    public static int getLastVersionInstalled() {
        // Returns 0 when no version code has been recorded yet.
        return getPreferences().getInt("LastVersionInstalled", 0);
    }

    /**
     * Sets last version installed.
     *
     * @param versionCode the version code
     */
    public static void setLastVersionInstalled(int versionCode) {
        getPreferences().edit().putInt("LastVersionInstalled", versionCode).apply();
    }

    /**
     * Gets last version name installed.
     *
     * @return the last version name installed
     */
    public static String getLastVersionNameInstalled() {
        return getPreferences().getString("LastVersionNameInstalled", DefaultValues.DEFAULT_LAST_VERSION_NAME_INSTALLED);
    }

    /**
     * Sets last version name installed.
     *
     * @param versionName the version name
     */
    public static void setLastVersionNameInstalled(String versionName) {
        getPreferences().edit().putString("LastVersionNameInstalled", versionName).apply();
    }


    /**
     * Get dismiss tour message
     *
     * @return the boolean
     */
    public static Boolean getDismissTourMessage() {
        return getPreferences().getBoolean("DismissTourMessage", DefaultValues.DEFAULT_DISMISS_TOUR_MESSAGE);
    }

    /**
     * Sets dismiss tour message.
     *
     * @param isDismiss the is dismiss
     */
    public static void setDismissTourMessage(Boolean isDismiss) {
        getPreferences().edit().putBoolean("DismissTourMessage", isDismiss).apply();
    }

    /**
     * Sets login with web engage.
     *
     * @param isLogin the login status
     */
    public static void setLoginWithWebEngage(Boolean isLogin) {
        getPreferences().edit().putBoolean("IsLoginWithWebEngage", isLogin).apply();
    }

    /**
     * Get is active location web engage.
     *
     * @return the boolean value if is active or not
     */
    public static Boolean getActiveLocationWebEngage() {
        return getPreferences().getBoolean("IsActiveLocationWebEngage", DefaultValues.DEFAULT_ACTIVE_LOCATION_WEB_ENGAGE);
    }

    /**
     * Sets active location web engage.
     *
     * @param active the active
     */
    public static void setActiveLocationWebEngage(Boolean active) {
        getPreferences().edit().putBoolean("IsActiveLocationWebEngage", active).apply();
    }

    /**
     * Gets app config.
     *
     * @return the app config
     */
    public static String getAppConfig() {
        return getPreferences().getString("AppConfig", DefaultValues.DEFAULT_APP_CONFIG);
    }

    /**
     * Sets app config.
     *
     * @param appConfig the app config
     */
    public static void setAppConfig(String appConfig) {
        getPreferences().edit().putString("AppConfig", appConfig).apply();
    }

    /**
     * Gets user experior active.
     *
     * @return the user experior active
     */
    public static boolean isUserExperiorActive() {
        // Defaults to true when the flag has never been written.
        return getPreferences().getBoolean("UserExperiorActive", true);
    }

    /**
     * Sets user experior active.
     *
     * @param activeUserExperior the active user experior
     */
    public static void setUserExperiorActive(Boolean activeUserExperior) {
        getPreferences().edit().putBoolean("UserExperiorActive", activeUserExperior).apply();
    }

    public static Boolean getActiveCalendarEvent() {
        return getPreferences().getBoolean("IsActiveCalendarEvent", DefaultValues.DEFAULT_ACTIVE_CALENDAR_EVENT);
    }

    public static Boolean getIsActiveCalendarEvent() { return getActiveCalendarEvent(); }

    public static void setActiveCalendarEvent(Boolean isActive) {
        getPreferences().edit().putBoolean("IsActiveCalendarEvent", isActive).apply();
    }

}
