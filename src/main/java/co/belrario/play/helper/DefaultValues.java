package co.belrario.play.helper;

import co.belrario.play.R;
import co.belrario.play.utils.CommonUtils;

/**
 * None of these fields are compile-time constants, so the first access to any of them runs the
 * whole initializer, including all four raw-resource reads.
 */
public class DefaultValues {

    public static final Long ZERO_LONG = 0L;
    public static final Long DEFAULT_LONG_B = ZERO_LONG;
    public static final Long DEFAULT_LONG_C = DEFAULT_LONG_B;
    /**
     * Read once at class initialization, so readRawResource must already work when this class is
     * first touched.
     */
    public static final String DEFAULT_LANDING_FOOTER = CommonUtils.readRawResource(R.raw.default_landing_footer);
    public static final String DEFAULT_LANDING_HEADER = CommonUtils.readRawResource(R.raw.default_landing_header);
    public static final String DEFAULT_LANDING_BODY = CommonUtils.readRawResource(R.raw.default_landing_body);
    public static final String DEFAULT_LANDING_BODY_WITHOUT_LOADING = CommonUtils.readRawResource(R.raw.default_landing_body_without_loading);
    /**
     * The flags are chained aliases. Changing this one changes I, J, N, T, J_2, N_2 and O as well,
     * all currently false.
     */
    public static final Boolean DEFAULT_FLAG_H = false;
    public static final Boolean DEFAULT_FLAG_I = DEFAULT_FLAG_H;
    public static final Boolean DEFAULT_FLAG_J = DEFAULT_FLAG_I;
    public static final String DEFAULT_STRING_K = null;
    public static final String DEFAULT_STRING_L = null;
    public static final String DEFAULT_STRING_M = null;
    public static final Boolean DEFAULT_FLAG_N = DEFAULT_FLAG_J;
    public static final String DEFAULT_STRING_O = null;
    public static final String DEFAULT_STRING_P = null;
    public static final String DEFAULT_STRING_Q = null;
    public static final String DEFAULT_STRING_R = null;
    public static final String DEFAULT_STRING_S = null;
    public static final Boolean DEFAULT_FLAG_T = DEFAULT_FLAG_N;
    public static final String DEFAULT_STRING_U = null;
    public static final Integer DEFAULT_INT_V = 0;
    public static final String DEFAULT_STRING_W = null;
    public static final String DEFAULT_STRING_X = null;
    public static final String DEFAULT_STRING_Y = null;
    public static final String DEFAULT_STRING_Z = null;
    public static final String DEFAULT_STRING_A = null;
    public static final String DEFAULT_STRING_B = null;
    public static final String DEFAULT_STRING_C = null;
    public static final String DEFAULT_STRING_D = null;
    public static final String DEFAULT_STRING_E = null;
    public static final String DEFAULT_STRING_F = null;
    public static final String DEFAULT_STRING_G = null;
    /**
     * P and Q alias this value, so all three are true together.
     */
    public static final Boolean DEFAULT_FLAG_H_2 = true;
    public static final String DEFAULT_STRING_I = null;
    public static final Boolean DEFAULT_FLAG_J_2 = DEFAULT_FLAG_T;
    public static final String DEFAULT_STRING_K_2 = null;
    public static final String DEFAULT_STRING_L_2 = null;
    public static final String DEFAULT_STRING_M_2 = null;
    public static final Boolean DEFAULT_FLAG_N_2 = DEFAULT_FLAG_J_2;
    public static final Boolean DEFAULT_FLAG_O = DEFAULT_FLAG_N_2;
    public static final Boolean DEFAULT_FLAG_P = DEFAULT_FLAG_H_2;
    public static final Boolean DEFAULT_FLAG_Q = DEFAULT_FLAG_P;
    public static final String DEFAULT_STRING_R_2 = null;
    public static final Long DEFAULT_LANDING_BODY_VERSION = ZERO_LONG;
    public static final Long DEFAULT_LANDING_HEADER_VERSION = DEFAULT_LONG_B;
    public static final Long DEFAULT_LANDING_FOOTER_VERSION = DEFAULT_LONG_C;
    public static final String DEFAULT_FIRE_BASE_TOKEN_NOTIFICATION = DEFAULT_STRING_K;
    public static final String DEFAULT_VERSION_NAME = DEFAULT_STRING_L;
    public static final String DEFAULT_VOICE_TOKEN_API = DEFAULT_STRING_M;
    public static final Boolean DEFAULT_DARK_MODE_FIDS = DEFAULT_FLAG_H;
    public static final Boolean DEFAULT_NEW_INSTALL_ANALYTICS = DEFAULT_FLAG_I;
    public static final String DEFAULT_DOMESTIC_TRAIN_RECENT_CITY = DEFAULT_STRING_O;
    public static final String DEFAULT_DOMESTIC_BUS_RECENT_CITY = DEFAULT_STRING_P;
    public static final String DEFAULT_DOMESTIC_FLIGHT_CITY = DEFAULT_STRING_Q;
    public static final String DEFAULT_INTERNATIONAL_POPULAR_AIRPORT = DEFAULT_STRING_R;
    public static final String DEFAULT_DOMESTIC_TRAIN_CITY = DEFAULT_STRING_S;
    public static final Boolean DEFAULT_DEBUG_MODE = DEFAULT_FLAG_J;
    public static final String DEFAULT_BUG_MESSAGE = DEFAULT_STRING_U;
    public static final String DEFAULT_LAST_INSTALLED_APP_STORE = DEFAULT_STRING_W;
    public static final String DEFAULT_LAST_VERSION_NAME_INSTALLED = DEFAULT_STRING_X;
    public static final Boolean DEFAULT_DISMISS_TOUR_MESSAGE = DEFAULT_FLAG_O;
    public static final Boolean DEFAULT_ACTIVE_LOCATION_WEB_ENGAGE = DEFAULT_FLAG_P;
    public static final String DEFAULT_APP_CONFIG = DEFAULT_STRING_Y;
    public static final Boolean DEFAULT_ACTIVE_CALENDAR_EVENT = DEFAULT_FLAG_Q;
}
