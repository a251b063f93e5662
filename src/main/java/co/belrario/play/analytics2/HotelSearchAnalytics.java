/*
 * Builds analytics maps for hotels in a search list or on a detail page, and logs events through
 * one map kept across calls. trackEvent resets that map from commonParams() only on the
 * international hotel search event, then merges each event's params and logs the result. Latitude
 * and longitude are added only when a location holds exactly two coordinates.
 */
package co.belrario.play.analytics2;

import co.belrario.play.helper.retrofit.hotel.HotelResponse.HotelInfo;
import co.belrario.play.helper.retrofit.hotel.HotelResponse.HotelRoom;
import co.belrario.play.helper.retrofit.hotel.HotelSearchResponse.HotelItem;

import java.util.HashMap;
import java.util.Map;

public class HotelSearchAnalytics extends AnalyticsTracker {


    private Map<String, Object> params = commonParams();

    @Override
    public void trackEvent(String name, Map<String, ?> params) {
        // Later list or detail events add to the map from the last search instead of starting
        // over.
        if (name.equals("Searched - International Hotel"))
            this.params = commonParams();

        if (params != null)
            this.params.putAll(params);

        logEvent(name, this.params);
    }

    /**
     * hasRoom picks the name's display text; without a room the English name is reported.
     */
    public static Map<String, Object> hotelListParams(HotelItem hotelItem, boolean hasRoom) {
        Map<String, Object> params = new HashMap<>();

        // coordinates are stored as [lon, lat]
        if (hasCoordinates(hotelItem)) {
            // When hasCoordinates fails, both location keys are omitted rather than stored as
            // null.
            params.put("Hotel Location Lat", hotelItem.getLocation().getCoordinates()[1]);
            params.put("Hotel Location Lon", hotelItem.getLocation().getCoordinates()[0]);
        }

        // hotelItem must be non-null from here, even though hasCoordinates tolerates a null item.
        params.put("Hotel Name", hasRoom ? hotelItem.getName().getDisplayText() : hotelItem.getName().getEn());
        params.put("Hotel Rate", hotelItem.getScore());
        params.put("Hotel Star", hotelItem.getStar());
        params.put("Price", hotelItem.getPricePerNight());

        return params;
    }

    /**
     * Checks every level for null, including hotelItem itself; an array of any length other than 2
     * counts as having no coordinates.
     */
    private static boolean hasCoordinates(HotelItem hotelItem) {
        return hotelItem != null && hotelItem.getLocation() != null && hotelItem.getLocation().getCoordinates() != null && hotelItem.getLocation().getCoordinates().length == 2;
    }

    /**
     * The name comes from the caller rather than hotelInfo, and the price from the room. hotelRoom
     * and hotelInfo must both be non-null because both are dereferenced.
     */
    public static Map<String, Object> hotelDetailParams(HotelRoom hotelRoom, HotelInfo hotelInfo, String hotelName) {
        Map<String, Object> params = new HashMap<>();

        if (hotelInfo.getLocation() != null && hotelInfo.getLocation().getCoordinates() != null && hotelInfo.getLocation().getCoordinates().length == 2) {
            params.put("Hotel Location Lat", hotelInfo.getLocation().getCoordinates()[1]);
            params.put("Hotel Location Lon", hotelInfo.getLocation().getCoordinates()[0]);
        }

        params.put("Hotel Name", hotelName);
        params.put("Hotel Rate", hotelInfo.getScore());
        params.put("Hotel Star", hotelInfo.getStar());
        params.put("Price", hotelRoom.getPrice());

        return params;
    }

    /**
     * Produces the same keys and values as hotelDetailParams for the same arguments.
     */
    public static Map<String, Object> hotelDetailFallbackParams(HotelRoom hotelRoom, HotelInfo hotelInfo, String hotelName) {
        Map<String, Object> params = new HashMap<>();

        if (hotelInfo.getLocation() != null && hotelInfo.getLocation().getCoordinates() != null && hotelInfo.getLocation().getCoordinates().length == 2) {
            params.put("Hotel Location Lat", hotelInfo.getLocation().getCoordinates()[1]);
            params.put("Hotel Location Lon", hotelInfo.getLocation().getCoordinates()[0]);
        }

        params.put("Hotel Name", hotelName);
        params.put("Hotel Rate", hotelInfo.getScore());
        params.put("Hotel Star", hotelInfo.getStar());
        params.put("Price", hotelRoom.getPrice());

        return params;
    }
}
