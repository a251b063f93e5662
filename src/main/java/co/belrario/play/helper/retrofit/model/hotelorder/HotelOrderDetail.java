/*
 * Holds a hotel order as Gson reads it from JSON: an order id, a hotel summary, travel legs and a
 * raw passenger list, on top of the PaymentInfo fields. Data is read from the outer object through
 * getItems to each Leg, then its Trip, then its departing and returning entries. There are only
 * getters, so values come solely from deserialization, and every string, dates included, is kept
 * exactly as received.
 */
package co.belrario.play.helper.retrofit.model.hotelorder;

import co.belrario.play.helper.retrofit.model.global.PaymentInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HotelOrderDetail extends PaymentInfo implements Serializable {

    /**
     * The field starts as null. If the JSON has no items key, getItems returns null rather than an
     * empty list, so callers must check for null.
     */
    @Expose
    @SerializedName(value = "items")
    private List<Leg> items = null;
    @Expose
    @SerializedName(value = "hotelInfo")
    private HotelInfo hotelInfo;
    /**
     * Elements are read as untyped values, so with default Gson a JSON object becomes a map and a
     * number becomes a Double. No getter in this class exposes this list.
     */
    @Expose
    @SerializedName(value = "passengers")
    private List<Object> passengers = null;
    /**
     * The field is a primitive, so a missing id key leaves it at 0 rather than null.
     */
    @Expose
    @SerializedName(value = "id")
    private int id;

    public List<Leg> getItems() {
        return items;
    }

    public HotelInfo getHotelInfo() {
        return hotelInfo;
    }

    public int getId() {
        return id;
    }


    public class HotelInfo implements Serializable {

        @Expose
        @SerializedName(value = "title")
        private String title;
        @Expose
        @SerializedName(value = "description")
        private String description;
        /**
         * A missing stars key reads as 0, which callers cannot tell apart from an explicit zero.
         */
        @Expose
        @SerializedName(value = "stars")
        private int stars;
        /**
         * Both dates stay raw strings, and nothing here parses them or checks their order.
         */
        @Expose
        @SerializedName(value = "checkInDate")
        private String checkInDate;
        @Expose
        @SerializedName(value = "checkOutDate")
        private String checkOutDate;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public int getStars() {
            return stars;
        }

        public String getCheckInDate() {
            return checkInDate;
        }

        public String getCheckOutDate() {
            return checkOutDate;
        }
    }

    public class Leg implements Serializable {

        @Expose
        @SerializedName(value = "originName")
        private String originName;
        @Expose
        @SerializedName(value = "destinationName")
        private String destinationName;
        /**
         * Despite the key name, this maps to a Trip, which holds separate departing and returning
         * lists.
         */
        @Expose
        @SerializedName(value = "wagons")
        private Trip wagons;
        @Expose
        @SerializedName(value = "departureDateTime")
        private String departureDateTime;

        public String getOriginName() {
            return originName;
        }

        public String getDestinationName() {
            return destinationName;
        }

        public Trip getWagons() {
            return wagons;
        }

        public String getDepartureDateTime() {
            return departureDateTime;
        }
    }

    public class Trip implements Serializable {

        @Expose
        @SerializedName(value = "departing")
        private List<DepartingTransport> departing;
        @Expose
        @SerializedName(value = "returning")
        private List<ReturningTransport> returning;

        public List<DepartingTransport> getDeparting() {
            return departing;
        }

        public List<ReturningTransport> getReturning() {
            return returning;
        }
    }

    /**
     * DepartingTransport and ReturningTransport carry identical fields and keys. A change to the
     * JSON shape of one direction needs the same edit in the other.
     */
    public class DepartingTransport implements Serializable {

        @Expose
        @SerializedName(value = "serviceName")
        private String serviceName;
        @Expose
        @SerializedName(value = "trainNumber")
        private String trainNumber;

        public String getServiceName() {
            return serviceName;
        }

        public String getTrainNumber() {
            return trainNumber;
        }
    }

    public class ReturningTransport implements Serializable {

        @Expose
        @SerializedName(value = "serviceName")
        private String serviceName;
        @Expose
        @SerializedName(value = "trainNumber")
        private String trainNumber;

        public String getServiceName() {
            return serviceName;
        }

        public String getTrainNumber() {
            return trainNumber;
        }
    }
}
