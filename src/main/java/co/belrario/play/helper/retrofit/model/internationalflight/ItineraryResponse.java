/*
 * Gson model for an international flight itinerary reply. getResult yields an ItineraryData, which
 * adds a multi-destination flag, an id, flight items and passengers to what PaymentInfo holds.
 * Each FlightItem summarizes one journey from origin to destination and lists its legs as
 * FlightLeg objects in flightDetails. Every class here implements Serializable. FlightLeg also
 * holds a transient InternationalFlightLegType set through its setter, which neither Gson nor Java
 * serialization keeps.
 */
package co.belrario.play.helper.retrofit.model.internationalflight;

import co.belrario.play.domesticflight.model.BookingResponse;
import co.belrario.play.helper.retrofit.common.BaseResponse;
import co.belrario.play.helper.retrofit.model.global.PaymentInfo;
import co.belrario.play.homepage.enums.InternationalFlightLegType;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public class ItineraryResponse extends BaseResponse implements Serializable {

    @Expose
    @SerializedName("result")
    private ItineraryData result;

    public ItineraryData getResult() {
        return result;
    }

    /**
     * As a non-static inner class, an instance keeps a hidden reference to its ItineraryResponse,
     * and Java serialization writes that enclosing object along with it.
     */
    public class ItineraryData extends PaymentInfo implements Serializable {

        /**
         * Booking-level flag, separate from the isMultiDestination that each FlightItem carries;
         * an absent key reads as false.
         */
        @Expose
        @SerializedName("internationalFlightIsMultiDestination")
        private boolean internationalFlightIsMultiDestination;

        @Expose
        @SerializedName("items")
        private List<FlightItem> items;
        /**
         * The passenger type comes from the domestic flight BookingResponse, so its fields follow
         * that model rather than the request-side Passenger in this package.
         */
        @Expose
        @SerializedName("passengers")
        private List<BookingResponse.Passenger> passengers;
        /**
         * Primitive, so an absent id reads as 0 and cannot be told apart from a real 0.
         */
        @Expose
        @SerializedName("id")
        private long id;

        public boolean getInternationalFlightIsMultiDestination() {
            return internationalFlightIsMultiDestination;
        }

        public List<FlightItem> getItems() {
            return items;
        }

        public List<BookingResponse.Passenger> getPassengers() {
            return passengers;
        }

        public long getId() {
            return id;
        }

    }

    /**
     * One journey of the itinerary; like ItineraryData it is non-static and holds a reference to
     * its outer response.
     */
    public class FlightItem implements Serializable {

        @Expose
        @SerializedName("isMultiDestination")
        private boolean isMultiDestination;

        @Expose
        @SerializedName("airlineCode")
        private String airlineCode;

        @Expose
        @SerializedName("originName")
        private String originName;

        @Expose
        @SerializedName("originCityName")
        private String originCityName;

        @Expose
        @SerializedName("destinationName")
        private String destinationName;

        @Expose
        @SerializedName("destinationCityName")
        private String destinationCityName;

        @Expose
        @SerializedName("departureDateTime")
        private String departureDateTime;

        @Expose
        @SerializedName("providerId")
        private String providerId;

        /**
         * Boxed Integer, so callers must handle null when the key is missing, unlike the primitive
         * flags and ids.
         */
        @Expose
        @SerializedName("durationMin")
        private Integer durationMin;

        /**
         * Legs of this item in the order the JSON array gives them.
         */
        @Expose
        @SerializedName("flightDetails")
        private List<FlightLeg> flightDetails;

        @Expose
        @SerializedName("providerLogo")
        private String providerLogo;

        /**
         * The getter and setter drop the "is" prefix; the setter lets code overwrite the parsed
         * flag after deserialization.
         */
        public boolean getMultiDestination() {
            return isMultiDestination;
        }

        public void setMultiDestination(boolean multiDestination) {
            isMultiDestination = multiDestination;
        }

        public String getProviderLogo() {
            return providerLogo;
        }

        public String getAirlineCode() {
            return airlineCode;
        }

        public String getOriginName() {
            return originName;
        }

        public String getOriginCityName() {
            return originCityName;
        }

        public String getDestinationName() {
            return destinationName;
        }

        public String getDestinationCityName() {
            return destinationCityName;
        }

        public String getDepartureDateTime() {
            return departureDateTime;
        }

        public String getProviderId() {
            return providerId;
        }

        public Integer getDurationMin() {
            return durationMin;
        }

        public List<FlightLeg> getFlightDetails() {
            return flightDetails;
        }
    }

    /**
     * Static nested class, so it has no outer reference and can be created or serialized on its
     * own.
     */
    public static class FlightLeg implements Serializable {

        /**
         * Read from the JSON key lehNumber; the setter lets callers change it after parsing.
         */
        @Expose
        @SerializedName("lehNumber")
        private int lehNumber;

        @Expose
        @SerializedName("origin")
        private String origin;

        @Expose
        @SerializedName("originName")
        private String originName;

        @Expose
        @SerializedName("destination")
        private String destination;

        @Expose
        @SerializedName("destinationName")
        private String destinationName;

        @Expose
        @SerializedName("departureDateTime")
        private String departureDateTime;

        @Expose
        @SerializedName("flightNumber")
        private String flightNumber;

        @Expose
        @SerializedName("arrivalDateTime")
        private String arrivalDateTime;

        /**
         * The explicit null matches the default, so an absent key leaves the list null and callers
         * must check before iterating.
         */
        @Expose
        @SerializedName("baggage")
        private List<String> baggage = null;

        @Expose
        @SerializedName("airlineLogo")
        private String airlineLogo;

        @Expose
        @SerializedName("airlineName")
        private String airlineName;

        /**
         * Boxed, so it is null when the key is absent.
         */
        @Expose
        @SerializedName("flightDuration")
        private Integer flightDuration;

        @Expose
        @SerializedName("stopDescription")
        private List<String> stopDescription;

        /**
         * Marked transient, so Gson by default and Java serialization both skip it; after either
         * it is null until setCachedInfo is called.
         */
        private transient InternationalFlightLegType cachedInfo;

        /**
         * Primitive int, 0 when absent; the setter allows reassignment after parsing.
         */
        @Expose
        @SerializedName("routeNumber")
        private int routeNumber;

        public int getRouteNumber() {
            return routeNumber;
        }

        public void setRouteNumber(int routeNumber) {
            this.routeNumber = routeNumber;
        }

        /**
         * Gson can run FlightLeg's implicit no-argument constructor, so this initializer leaves an
         * empty LinkedList when the key is absent, and a JSON array replaces it.
         */
        @Expose
        @SerializedName("technicalStop")
        private List<Object> technicalStop = new LinkedList<>();

        public InternationalFlightLegType getCachedInfo() {
            return cachedInfo;
        }

        public void setCachedInfo(InternationalFlightLegType cachedInfo) {
            this.cachedInfo = cachedInfo;
        }

        public List<String> getStopDescription() {
            return stopDescription;
        }

        /**
         * Among the JSON-mapped fields, only stopDescription, routeNumber and lehNumber have
         * setters, so these are the parsed values code can rewrite.
         */
        public void setStopDescription(List<String> stopDescription) {
            this.stopDescription = stopDescription;
        }

        public int getLehNumber() {
            return lehNumber;
        }

        public void setLehNumber(int lehNumber) {
            this.lehNumber = lehNumber;
        }

        public String getOrigin() {
            return origin;
        }

        public String getOriginName() {
            return originName;
        }

        public String getDestination() {
            return destination;
        }

        public String getDestinationName() {
            return destinationName;
        }

        public String getDepartureDateTime() {
            return departureDateTime;
        }

        public String getFlightNumber() {
            return flightNumber;
        }

        public String getArrivalDateTime() {
            return arrivalDateTime;
        }

        public List<String> getBaggage() {
            return baggage;
        }

        public String getAirlineLogo() {
            return airlineLogo;
        }

        public String getAirlineName() {
            return airlineName;
        }

        public Integer getFlightDuration() {
            return flightDuration;
        }
    }
}
