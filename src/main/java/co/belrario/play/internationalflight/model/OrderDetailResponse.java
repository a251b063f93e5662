/*
 * Maps the JSON of an international flight order onto plain objects with Gson. Each field is
 * filled by reflection from the key named in its SerializedName, so a Java field name can differ
 * from its key, as originName does. The response wraps one Result, which adds items, passengers
 * and notification contact to the payment fields it inherits. Every nested class implements
 * Serializable so a whole order can travel as a Serializable extra, and no class has setters.
 */
package co.belrario.play.internationalflight.model;

import com.google.gson.annotations.SerializedName;

import co.belrario.play.helper.retrofit.common.BaseResponse;
import co.belrario.play.helper.retrofit.model.global.PaymentInfo;

import java.io.Serializable;
import java.util.List;

/**
 * An international flight order as the coordinator's order detail answers it: its items (each
 * with the flights of one leg), passengers, contact and the payment fields.
 */
public class OrderDetailResponse extends BaseResponse implements Serializable {
    /**
     * Left null when the body has no result key, since Gson only sets fields whose keys appear.
     */
    @SerializedName("result")
    private Result result;

    public Result getResult() {
        return result;
    }

    /**
     * Extends PaymentInfo, so Gson reads the payment keys of the same JSON object into the
     * inherited fields alongside the ones below.
     */
    public static class Result extends PaymentInfo implements Serializable {
        /**
         * Lists stay null, not empty, when their key is absent.
         */
        @SerializedName("items")
        private List<Item> items;
        @SerializedName("passengers")
        private List<Passenger> passengers;
        @SerializedName("notificationEmail")
        private String notificationEmail;
        @SerializedName("notificationCellphoneNumber")
        private String notificationCellphoneNumber;

        public List<Item> getItems() { return items; }
        public List<Passenger> getPassengers() { return passengers; }
        public String getNotificationEmail() { return notificationEmail; }
        public String getNotificationCellphoneNumber() { return notificationCellphoneNumber; }
    }

    public static class Item implements Serializable {
        @SerializedName("flightDetails")
        private List<FlightDetail> flightDetails;

        public List<FlightDetail> getFlightDetails() { return flightDetails; }
    }

    public static class FlightDetail implements Serializable {
        @SerializedName("origin")
        private String origin;
        /**
         * The Persian city name is read from originCityNamePersian. destinationName pairs the same
         * way with destinationCityNamePersian.
         */
        @SerializedName("originCityNamePersian")
        private String originName;
        @SerializedName("destination")
        private String destination;
        @SerializedName("destinationCityNamePersian")
        private String destinationName;
        @SerializedName("airlineName")
        private String airlineName;
        /**
         * Date-times are kept as the raw strings of the JSON; nothing here parses them.
         */
        @SerializedName("departureDateTime")
        private String departureDateTime;
        @SerializedName("arrivalDateTime")
        private String arrivalDateTime;

        public String getOrigin() { return origin; }
        public String getOriginName() { return originName; }
        public String getDestination() { return destination; }
        public String getDestinationName() { return destinationName; }
        public String getAirlineName() { return airlineName; }
        public String getDepartureDateTime() { return departureDateTime; }
        public String getArrivalDateTime() { return arrivalDateTime; }
    }

    public static class Passenger implements Serializable {
        @SerializedName("name")
        private String name;
        @SerializedName("lastName")
        private String lastName;
        @SerializedName("namePersian")
        private String namePersian;
        @SerializedName("lastNamePersian")
        private String lastNamePersian;
        /**
         * A primitive long, so a missing totalPrice reads as 0 rather than null.
         */
        @SerializedName("totalPrice")
        private long totalPrice;
        @SerializedName("flightAgeType")
        private String flightAgeType;

        public String getName() { return name; }
        public String getLastName() { return lastName; }
        public String getNamePersian() { return namePersian; }
        public String getLastNamePersian() { return lastNamePersian; }
        public long getTotalPrice() { return totalPrice; }
        public String getFlightAgeType() { return flightAgeType; }
    }
}
