/*
 * Models a booking lookup reply as read from JSON: the result object holds the booked flight legs,
 * the passengers and the contact details for notices, on top of the fields it inherits from
 * PaymentInfo. Each field maps one JSON key through @SerializedName, and @Expose marks it for a
 * Gson instance that serializes only exposed fields. The short aliases getFlights, getEmail and
 * getMobile return the same values as the longer getters, so either name reads the same data.
 */
package co.belrario.play.domesticflight.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import co.belrario.play.helper.retrofit.common.BaseResponse;
import co.belrario.play.helper.retrofit.model.global.PaymentInfo;

import java.io.Serializable;
import java.util.List;

public class BookingResponse extends BaseResponse implements Serializable {

    /**
     * Stays null if the reply has no result key, and every other value in the reply is reached
     * through it.
     */
    @Expose
    @SerializedName("result")
    private BookingDetails result;

    public BookingDetails getResult() {
        return result;
    }

    /**
     * Inner class, so each instance belongs to a BookingResponse; it adds the booking's lists and
     * contact fields to the payment fields it inherits.
     */
    public class BookingDetails extends PaymentInfo implements Serializable {
        @Expose
        @SerializedName(value = "items")
        private List<FlightItem> items;

        @Expose
        @SerializedName(value = "passengers")
        private List<Passenger> passengers;

        @Expose
        @SerializedName(value = "notificationEmail")
        private String notificationEmail;

        /**
         * The Java name differs from the JSON key notificationCellphoneNumber; renaming the field
         * is harmless, but changing the annotation value breaks the mapping.
         */
        @Expose
        @SerializedName(value = "notificationCellphoneNumber")
        private String notificationCellphone;

        /**
         * Alias of getItems; both return the same list reference, which is null when the reply has
         * no items key.
         */
        public List<FlightItem> getFlights() { return getItems(); }

        public String getEmail() { return getNotificationEmail(); }

        public String getMobile() { return getNotificationCellphone(); }

        public List<FlightItem> getItems() {
            return items;
        }

        public List<Passenger> getPassengers() {
            return passengers;
        }

        public String getNotificationEmail() {
            return notificationEmail;
        }

        public String getNotificationCellphone() {
            return notificationCellphone;
        }
    }

    /**
     * Static nested, so it can be built without a BookingResponse; its string getters turn a
     * missing value into an empty string, so display code can join names without null checks.
     */
    public static class Passenger implements Serializable {
        @Expose
        @SerializedName(value = "name")
        private String name;

        @Expose
        @SerializedName(value = "lastName")
        private String lastName;

        @Expose
        @SerializedName(value = "namePersian")
        private String namePersian;

        @Expose
        @SerializedName(value = "lastNamePersian")
        private String lastNamePersian;

        @Expose
        @SerializedName(value = "identification")
        private Identification identification;

        @Expose
        @SerializedName(value = "flightAgeType")
        private String flightAgeType;

        @Expose
        @SerializedName(value = "totalPrice")
        private long totalPrice;

        /**
         * Example: for a passenger sent without a name, this returns "", so joining it with the
         * last name never inserts the text null.
         */
        public String getName() {
            return name == null ? "" : name;
        }

        public String getLastName() {
            return lastName == null ? "" : lastName;
        }

        public String getNamePersian() {
            return namePersian == null ? "" : namePersian;
        }

        public String getLastNamePersian() {
            return lastNamePersian == null ? "" : lastNamePersian;
        }

        /**
         * Unlike the string getters this has no fallback, so it is null when the passenger has no
         * identification object.
         */
        public Identification getIdentification() {
            return identification;
        }

        public String getFlightAgeType() {
            return flightAgeType == null ? "" : flightAgeType;
        }

        public long getTotalPrice() {
            return totalPrice;
        }
    }

    public class Identification implements Serializable {
        @Expose
        @SerializedName(value = "code")
        private String code;

        public String getCode() {
            return code;
        }
    }

    /**
     * One booked leg: codes and display names for both ends, the departure time as the raw string
     * from the reply, and the flight number.
     */
    public class FlightItem implements Serializable {
        @Expose
        @SerializedName(value = "airlineCode")
        private String airlineCode;
        @Expose
        @SerializedName(value = "airline")
        private String airline;
        @Expose
        @SerializedName(value = "origin")
        private String origin;
        @Expose
        @SerializedName(value = "originName")
        private String originName;
        @Expose
        @SerializedName(value = "destination")
        private String destination;
        @Expose
        @SerializedName(value = "destinationName")
        private String destinationName;
        @Expose
        @SerializedName(value = "departureDateTime")
        private String departureDateTime;
        @Expose
        @SerializedName(value = "flightNumber")
        private String flightNumber;
        /**
         * An int, so a reply without this key reads as 0.
         */
        @Expose
        @SerializedName(value = "baggage")
        private int baggage;

        public String getAirlineCode() {
            return airlineCode;
        }

        public String getAirline() {
            return airline;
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

        public int getBaggage() {
            return baggage;
        }
    }
}
