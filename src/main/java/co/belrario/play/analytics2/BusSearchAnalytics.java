/*
 * Builds flat key-value maps for bus searches and selected bus results, and logs events through
 * one map kept across calls. trackEvent starts a fresh map from commonParams() when the bus search
 * event arrives. It then merges each event's params into that map, so later events in the same
 * flow also carry the keys set earlier.
 */
package co.belrario.play.analytics2;

import co.belrario.play.enums.TripType;
import co.belrario.play.domesticbus.model.BusAvailableResult;
import co.belrario.play.domesticbus.model.SearchDomesticBusRequest;
import co.belrario.play.utils.PersianDateUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class BusSearchAnalytics extends AnalyticsTracker {


    private Map<String, Object> params = commonParams();

    @Override
    public void trackEvent(String name, Map<String, ?> params) {
        // Only the search event resets the map; any other event adds to what the last search left,
        // replacing keys that have the same name.
        if (name.equals("Searched - Bus"))
            this.params = commonParams();

        if (params != null)
            this.params.putAll(params);

        logEvent(name, this.params);
    }


    public static String toDisplayString(String name) {
        return String.format(Locale.ENGLISH, "%s", name);
    }


    public static Map<String, Object> busResultParams(Map<String, Object> searchParams, BusAvailableResult busAvailableResult) {
        Map<String, Object> params = new HashMap<>();


        params.put("Company Code", busAvailableResult.getCompanyCode());
        params.put("Company Token", busAvailableResult.getCompanyToken());

        params.put("Company Name", busAvailableResult.getCompanyName());
        params.put("Bus Type", busAvailableResult.getBusType());
        params.put("Price", busAvailableResult.getPrice());

        params.put("Departure Date", PersianDateUtils.parseDateTime(busAvailableResult.getDepartureDateTime()));

        // Search params are merged last, so the search's "Departure Date" replaces the bus
        // result's own departure date under that key.
        if (searchParams != null)
            params.putAll(searchParams);

        return params;
    }

    public static Map<String, Object> searchParams(SearchDomesticBusRequest searchParams) {
        Map<String, Object> params = new HashMap<>();

        // Bus searches are always recorded as one-way, and the enum constant itself is stored
        // rather than a display name.
        params.put("Destination Type", TripType.ONE_WAY);
        params.put("Departure Date", PersianDateUtils.parseDateTime(searchParams.getDepartureDate()));
        params.put("Departure City", searchParams.getOriginShowName());
        params.put("Arrival City", searchParams.getDestinationShowName());

        return params;
    }

}
