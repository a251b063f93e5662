/*
 * Gives the search and booking screens several names for the same AppConstants values, so code
 * written against any alias reads and writes the same extras.
 */
package co.belrario.play.utils;

/**
 * Intent extra keys, error-state images and download folder shared by the search and booking
 * screens; the values are those of their AppConstants counterparts.
 */
public class IntentKeys {
    public static final String SEARCH_REQUEST = AppConstants.domesticFlightSearchParamsKey;
    public static final String FLIGHT_SEARCH_REQUEST = AppConstants.domesticFlightSearchParamsKey;
    public static final String SEARCH_TRAIN_REQUEST = AppConstants.trainSearchParamsKey;
    /**
     * ORIGIN, ORIGIN_CODE, EXTRA_ORIGIN and TRACKING_ORIGIN all hold originCodeKey, so an extra
     * put under one is found under the others; IS_ORIGIN is a separate key.
     */
    public static final String IS_ORIGIN = AppConstants.fromKey;
    public static final String ORIGIN = AppConstants.originCodeKey;
    /**
     * Every destination alias here, DESTINATION through TRACKING_DESTINATION, holds
     * busDestinationCodeKey.
     */
    public static final String DESTINATION = AppConstants.busDestinationCodeKey;
    public static final String ORIGIN_CODE = AppConstants.originCodeKey;
    public static final String DESTINATION_CODE = AppConstants.busDestinationCodeKey;
    public static final String EXTRA_ORIGIN = AppConstants.originCodeKey;
    public static final String EXTRA_DESTINATION = AppConstants.busDestinationCodeKey;
    public static final String TRACKING_ORIGIN = AppConstants.originCodeKey;
    public static final String TRACKING_DESTINATION = AppConstants.busDestinationCodeKey;
    public static final String DEPARTURE_KEY = "departure";
    public static final String RETURN_KEY = "return";
    /**
     * ERROR_TYPE and DEFAULT_ERROR_TYPE are the same value, NO_RESULT. The no-result and service
     * error values come from NO_RESULT_ERROR and SERVICE_ERROR.
     */
    public static final String ERROR_TYPE = AppConstants.NO_RESULT;
    public static final String DEFAULT_ERROR_TYPE = AppConstants.NO_RESULT;
    public static final String ERROR_NO_RESULT = AppConstants.NO_RESULT_ERROR;
    public static final String ERROR_SERVICE = AppConstants.SERVICE_ERROR;
    public static final String EMPTY_STATE_IMAGE_URL = AppConstants.noFoodImageUrl;
    public static final String DOWNLOAD_DIRECTORY = AppConstants.domesticFlightTicketDir;
    public static final String[] LOCATION_PERMISSION = AppConstants.locationPermissions;
    /**
     * The request code is the value of PermissionId.LOCATION.
     */
    public static final int LOCATION_PERMISSION_REQUEST_CODE = co.belrario.play.global.enums.PermissionId.LOCATION.getValue();
    public static final boolean USE_LOCATION_PERMISSION = true;

    /**
     * This is a method rather than a constant, so each call reads AppConstants.getBaseUrl again.
     */
    public static String getBaseUrl() {
        return AppConstants.getBaseUrl();
    }
}
