/*
 * Gson response model for booking details. The top-level object extends BaseResponse and holds a
 * BookingDetail under result. BookingDetail extends PaymentInfo and adds the booking id, a list of
 * FlightItem legs and a list of PassengerName entries, each of which may hold an IdentityDocument.
 * Several getters turn missing strings into empty strings and store that back, so they change the
 * object on first call.
 */
package co.belrario.play.helper.retrofit.model.search;

import android.text.TextUtils;

import co.belrario.play.helper.retrofit.common.BaseResponse;
import co.belrario.play.helper.retrofit.model.global.PaymentInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class BookingDetailResponse extends BaseResponse {

    /**
     * Null when the response has no result key, so callers should check before walking items or
     * passengers.
     */
    public BookingDetail getResult() {
        return result;
    }

    public class BookingDetail extends PaymentInfo {
        /**
         * The JSON key id maps to bookingId, and a missing id reads as 0 because the field is a
         * primitive long.
         */
        @Expose
        @SerializedName("id")
        private long bookingId;

        @Expose
        @SerializedName("items")
        private List<FlightItem> items;

        @Expose
        @SerializedName("passengers")
        private List<PassengerName> passengers;

        public List<FlightItem> getItems() {
            return items;
        }

        public List<PassengerName> getPassengers() {
            return passengers;
        }

        public long getBookingId() {
            return bookingId;
        }
    }

    @Expose
    @SerializedName("result")
    private BookingDetail result;


    public class FlightItem {

        @Expose
        @SerializedName("airlineCode")
        private String airlineCode;

        @Expose
        @SerializedName("airline")
        private String airline;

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
        @SerializedName("providerId")
        private String providerId;

        @Expose
        @SerializedName("flightNumber")
        private String flightNumber;

        @Expose
        @SerializedName("ticketTypeEnum")
        private String ticketTypeEnum;

        /**
         * Refund policy keys and values are kept as raw strings exactly as sent, and the map is
         * null if the key is absent.
         */
        @Expose
        @SerializedName("domesticRefundPolicy")
        private Map<String, String> domesticRefundPolicy;

        @Expose
        @SerializedName("domesticFlightTerminal")
        private String domesticFlightTerminal;

        public String getDomesticFlightTerminal() {
            return domesticFlightTerminal;
        }

        public Map<String, String> getDomesticRefundPolicy() {
            return domesticRefundPolicy;
        }

        public String getAirlineCode() {
            return airlineCode;
        }

        public String getAirline() {
            return airline;
        }

        /**
         * Replaces a null origin with an empty string and writes it back, so later calls and any
         * re-serialization see "" instead of a missing key. Other FlightItem getters, such as
         * getDestination, still return null for absent keys.
         */
        public String getOrigin() {

            if(origin == null)
                origin = "";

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

        public String getProviderId() {
            return providerId;
        }

        public String getFlightNumber() {
            return flightNumber;
        }

        public String getTicketTypeEnum() {
            return ticketTypeEnum;
        }
    }

    public class PassengerName{

        @Expose
        @SerializedName("name")
        private String name;

        @Expose
        @SerializedName("lastName")
        private String lastName;

        @Expose
        @SerializedName("namePersian")
        private String namePersian;

        @Expose
        @SerializedName("lastNamePersian")
        private String lastNamePersian;

        @Expose
        @SerializedName("identification")
        private IdentityDocument identification;

        /**
         * TextUtils.isEmpty is true for both null and "", so a null name is stored as "". Example:
         * with name absent from the JSON, the first call sets and returns "", and every later call
         * returns "" as well.
         */
        public String getName() {

            if(TextUtils.isEmpty(name))
                name = "";

            return name;
        }

        /**
         * Same null-to-empty normalization as getName, applied to lastName.
         */
        public String getLastName() {

            if(TextUtils.isEmpty(lastName))
                lastName = "";

            return lastName;
        }

        public String getNamePersian() {

            if(TextUtils.isEmpty(namePersian))
                namePersian = "";

            return namePersian;
        }

        /**
         * Same normalization for lastNamePersian; getIdentification below does no such check and
         * can return null.
         */
        public String getLastNamePersian() {

            if(TextUtils.isEmpty(lastNamePersian))
                lastNamePersian = "";

            return lastNamePersian;
        }

        public IdentityDocument getIdentification() {
            return identification;
        }
    }

    /**
     * Holds only the document code, and getCode returns null when code is absent.
     */
    public class IdentityDocument{

        @Expose
        @SerializedName("code")
        private String code;

        public String getCode() {
            return code;
        }
    }
}
