/*
 * Builds analytics maps for domestic flight searches and selected flight results, and logs events
 * through one map kept across calls. trackEvent resets that map from commonParams() only on the
 * flight search event, then merges each event's params and logs the whole map. The search and
 * result builders share the same key fields, so when their maps are merged in turn, the one merged
 * later wins for shared keys such as "Departure Date" and "Return Date".
 */
package co.belrario.play.analytics2;

import co.belrario.play.enums.TripType;
import co.belrario.play.domesticflight.model.FlightSearchParams;
import co.belrario.play.helper.retrofit.common.flight.FlightInfo;
import co.belrario.play.utils.PersianDateUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class FlightSearchAnalytics extends AnalyticsTracker {


    private static String typeKey = "Type";
    private static String departureCityKey = "Departure City";

    private static String arrivalCityKey = "Arrival City";
    private static String departureDateKey = "Departure Date";
    private static String returnDateKey = "Return Date";
    private static String passengerCountKey = "Passenger Count";

    private static String airlineNameKey = "Airline Name";
    private static String aircraftKey = "Aircraft";
    private static String flightNumberKey = "Flight Number";

    private static String departureCharterKey = "Departure Charter";
    private static String returnCharterKey = "Return Charter";
    private static String ticketTypeKey = "Ticket Type";
    private static String classKey = "Class";

    private static String priceKey = "Price";

    private Map<String, Object> params = commonParams();

    @Override
    public void trackEvent(String name, Map<String, ?> params) {

        // Other events keep adding to the map left by the last search, so a result event also
        // reports that search's city and date keys.
        if (name.equals("Searched - Domestic Flights"))
            this.params = commonParams();

        if (params != null)
            this.params.putAll(params);

        logEvent(name, this.params);
    }


    private static String formatCityWithCode(String name, String code) {
        // Example: name "Shiraz" and code "SYZ" give "Shiraz (SYZ)".
        return String.format(Locale.ENGLISH, "%s (%s)", name, code);
    }


    public static Map<String, Object> flightSearchParams(FlightSearchParams flightSearchParams) {
        Map<String, Object> params = new HashMap<>();

        TripType tripType = flightSearchParams.getRoundedTrip() ? TripType.ROUND_TRIP : TripType.ONE_WAY;

        params.put(typeKey, tripType.getName());
        params.put(departureCityKey, formatCityWithCode(flightSearchParams.getOriginName(), flightSearchParams.getOrigin()));
        params.put(arrivalCityKey, formatCityWithCode(flightSearchParams.getDestinationName(), flightSearchParams.getDestination()));
        params.put(departureDateKey, PersianDateUtils.parseDateTime(flightSearchParams.getDepartureDate()));

        // One-way searches leave "Return Date" out entirely rather than storing null.
        if (flightSearchParams.getRoundedTrip())
            params.put(returnDateKey, PersianDateUtils.parseDateTime(flightSearchParams.getReturnDate()));

        params.put(passengerCountKey, passengerCount(flightSearchParams));

        return params;
    }

    private static int passengerCount(FlightSearchParams flightSearchParams) {
        // Sum of all three age groups, e.g. 2 adults, 1 child and 1 infant give 4.
        return flightSearchParams.getAdult() + flightSearchParams.getChild() + flightSearchParams.getInfant();
    }


    /**
     * When continuous is true, each field joins both legs as "first - second", e.g. flight numbers
     * "IR123" and "W5456" give "IR123 - W5456". Otherwise only flightInfo1 is read and flightInfo2
     * is never dereferenced.
     */
    public static Map<String, Object> flightResultParams(FlightInfo flightInfo1, FlightInfo flightInfo2, boolean continuous) {
        Map<String, Object> params = new HashMap<>();

        params.put(airlineNameKey, continuous ? String.format(Locale.ENGLISH, "%s - %s", flightInfo1.getAirlineName(), flightInfo2.getAirlineName()) : flightInfo1.getAirlineName());
        params.put(aircraftKey, continuous ? String.format(Locale.ENGLISH, "%s - %s", flightInfo1.getAircraft(), flightInfo2.getAircraft()) : flightInfo1.getAircraft());
        params.put(flightNumberKey, continuous ? String.format(Locale.ENGLISH, "%s - %s", flightInfo1.getFlightNumber(), flightInfo2.getFlightNumber()) : flightInfo1.getFlightNumber());

        if (continuous) {
            // The second leg's departure is reported as the return date.
            params.put(returnDateKey, PersianDateUtils.parseDateTime(flightInfo2.getDepartureDate()));
            params.put(returnCharterKey, flightInfo2.getCharter());
        }

        params.put(departureCharterKey, flightInfo1.getCharter());
        params.put(ticketTypeKey, continuous ? String.format(Locale.ENGLISH, "%s - %s", flightInfo1.getTicketType(), flightInfo2.getTicketType()) : flightInfo1.getTicketType());
        // A combined class is built from cabin codes through toCabinLabel, while a single leg uses
        // its cabin name as given.
        params.put(classKey, continuous ? String.format(Locale.ENGLISH, "%s - %s", toCabinLabel(flightInfo1.getCabinCode()), toCabinLabel(flightInfo2.getCabinCode())) : flightInfo1.getCabinName());

        params.put(priceKey, continuous ? flightInfo1.getPrice() + flightInfo2.getPrice() : flightInfo1.getPrice());

        // The departure date always comes from the first leg, whatever continuous is.
        params.put(departureDateKey, PersianDateUtils.parseDateTime(flightInfo1.getDepartureDate()));


        return params;
    }

    /**
     * Any code other than the three letters gives "Unknown"; a null code throws
     * NullPointerException, because switching on a String dereferences it.
     */
    private static String toCabinLabel(String aCabinCode) {
        switch (aCabinCode) {
            case "E":
                return "Economy";
            case "F":
                return "First Class";
            case "B":
                return "Business";
            default:
                return "Unknown";
        }
    }
}
