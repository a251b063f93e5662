/*
 * Holds fixed fallback values as public static constants: zero version numbers, boolean flags,
 * many null strings and four blocks of landing markup read from raw resources. Several constants
 * are defined as aliases of earlier ones, so one literal decides a whole chain.
 */
package co.belrario.play.helper;

import co.belrario.play.R;
import co.belrario.play.utils.CommonUtils;

public class DefaultValues {

    /**
     * A boxed Long is not a compile-time constant, so reading it triggers class initialization at
     * run time, including the raw resource reads below.
     */
    public static final Long DEFAULT_LANDING_BODY_VERSION = 0L;
    /**
     * Static initializers run in declaration order, and naming a later-declared field in an
     * initializer is an illegal forward reference, so each alias must stay below the constant it
     * copies; both version aliases are 0L.
     */
    public static final Long DEFAULT_LANDING_HEADER_VERSION = DEFAULT_LANDING_BODY_VERSION;
    public static final Long DEFAULT_LANDING_FOOTER_VERSION = DEFAULT_LANDING_HEADER_VERSION;
    /**
     * These resources are read once, when the class is first initialized by any access to its
     * members; every later access returns the same String.
     */
    public static final String DEFAULT_LANDING_FOOTER = CommonUtils.readRawResource(R.raw.default_landing_footer);
    public static final String DEFAULT_LANDING_HEADER = CommonUtils.readRawResource(R.raw.default_landing_header);
    public static final String DEFAULT_LANDING_BODY = CommonUtils.readRawResource(R.raw.default_landing_body);
    public static final String DEFAULT_LANDING_BODY_WITHOUT_LOADING = CommonUtils.readRawResource(R.raw.default_landing_body_without_loading);
    /**
     * The flags are chained aliases. Changing this one changes DEFAULT_NEW_INSTALL_ANALYTICS,
     * DEFAULT_DEBUG_MODE, DEFAULT_FLAG_N, DEFAULT_FLAG_T, DEFAULT_FLAG_J_2, DEFAULT_FLAG_N_2 and
     * DEFAULT_DISMISS_TOUR_MESSAGE as well, all currently false.
     */
    public static final Boolean DEFAULT_DARK_MODE_FIDS = false;
    /**
     * Autoboxed false is Boolean.FALSE, so every alias in this chain holds that same reference.
     */
    public static final Boolean DEFAULT_NEW_INSTALL_ANALYTICS = DEFAULT_DARK_MODE_FIDS;
    public static final Boolean DEFAULT_DEBUG_MODE = DEFAULT_NEW_INSTALL_ANALYTICS;
    public static final String DEFAULT_FIRE_BASE_TOKEN_NOTIFICATION = null;
    public static final String DEFAULT_VERSION_NAME = null;
    public static final String DEFAULT_VOICE_TOKEN_API = null;
    public static final Boolean DEFAULT_FLAG_N = DEFAULT_DEBUG_MODE;
    public static final String DEFAULT_DOMESTIC_TRAIN_RECENT_CITY = null;
    public static final String DEFAULT_DOMESTIC_BUS_RECENT_CITY = null;
    public static final String DEFAULT_DOMESTIC_FLIGHT_CITY = null;
    public static final String DEFAULT_INTERNATIONAL_POPULAR_AIRPORT = null;
    public static final String DEFAULT_DOMESTIC_TRAIN_CITY = null;
    public static final Boolean DEFAULT_FLAG_T = DEFAULT_FLAG_N;
    public static final String DEFAULT_BUG_MESSAGE = null;
    public static final Integer DEFAULT_INT_V = 0;
    public static final String DEFAULT_LAST_INSTALLED_APP_STORE = null;
    public static final String DEFAULT_LAST_VERSION_NAME_INSTALLED = null;
    public static final String DEFAULT_APP_CONFIG = null;
    public static final String DEFAULT_STRING_Z = null;
    public static final String DEFAULT_STRING_A = null;
    public static final String DEFAULT_STRING_B = null;
    public static final String DEFAULT_STRING_C = null;
    public static final String DEFAULT_STRING_D = null;
    public static final String DEFAULT_STRING_E = null;
    public static final String DEFAULT_STRING_F = null;
    public static final String DEFAULT_STRING_G = null;
    /**
     * DEFAULT_ACTIVE_LOCATION_WEB_ENGAGE and DEFAULT_ACTIVE_CALENDAR_EVENT alias this value, so all
     * three are true together.
     */
    public static final Boolean DEFAULT_FLAG_H_2 = true;
    public static final String DEFAULT_STRING_I = null;
    public static final Boolean DEFAULT_FLAG_J_2 = DEFAULT_FLAG_T;
    public static final String DEFAULT_STRING_K_2 = null;
    public static final String DEFAULT_STRING_L_2 = null;
    public static final String DEFAULT_STRING_M_2 = null;
    public static final Boolean DEFAULT_FLAG_N_2 = DEFAULT_FLAG_J_2;
    public static final Boolean DEFAULT_DISMISS_TOUR_MESSAGE = DEFAULT_FLAG_N_2;
    public static final Boolean DEFAULT_ACTIVE_LOCATION_WEB_ENGAGE = DEFAULT_FLAG_H_2;
    public static final Boolean DEFAULT_ACTIVE_CALENDAR_EVENT = DEFAULT_ACTIVE_LOCATION_WEB_ENGAGE;
    public static final String DEFAULT_STRING_R_2 = null;
}
