/*
 * Gson reads a train package order into this class on top of the fields it inherits from
 * PaymentInfo. The train journeys arrive under two keys, items and trips, which share the Trip
 * shape. The hotel stay and the passengers come alongside them. Every field has only a getter, so
 * the object is filled by parsing alone.
 */
package co.belrario.play.helper.retrofit.model.trainpackage;

import co.belrario.play.helper.retrofit.model.global.PaymentInfo;
import co.belrario.play.helper.retrofit.model.train.TrainSearchResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** A train package order: the train journeys (as items and as trips), the hotel stay and the passengers. */
public class OrderTrainPackageResult extends PaymentInfo {

    /**
     * A primitive, so a missing id reads as 0 and cannot be told apart from a real 0.
     */
    @SerializedName("id")
    private long id;
    @SerializedName("hotelInfo")
    private HotelInfo hotelInfo;
    /**
     * Items and trips are parsed separately from their own keys into the same Trip type; either
     * can be null if its key is missing.
     */
    @SerializedName("items")
    private List<Trip> items;
    @SerializedName("trips")
    private List<Trip> trips;
    @SerializedName("passengers")
    private List<TrainSearchResponse.PassengerInfo> passengers;

    public long getId() { return id; }

    public HotelInfo getHotelInfo() { return hotelInfo; }

    public List<Trip> getItems() { return items; }

    public List<Trip> getTrips() { return trips; }

    public List<TrainSearchResponse.PassengerInfo> getPassengers() { return passengers; }

    /**
     * Serializable so Java serialization can write the hotel stay. Its fields are strings and an
     * int, so they serialize as they are.
     */
    public static class HotelInfo implements Serializable {
        @SerializedName("title")
        private String title;
        /**
         * A primitive; a missing stars key reads as 0.
         */
        @SerializedName("stars")
        private int stars;
        @SerializedName("description")
        private String description;
        /**
         * The stay dates are left as the server's strings and are not parsed here.
         */
        @SerializedName("checkInDate")
        private String checkInDate;
        @SerializedName("checkOutDate")
        private String checkOutDate;

        public String getTitle() { return title; }

        public int getStars() { return stars; }

        public String getDescription() { return description; }

        public String getCheckInDate() { return checkInDate; }

        public String getCheckOutDate() { return checkOutDate; }
    }

    /**
     * Serializable, but Java serialization of a Trip only succeeds if its wagons value is
     * serializable too.
     */
    public static class Trip implements Serializable {
        @SerializedName("origin")
        private String origin;
        @SerializedName("destination")
        private String destination;
        @SerializedName("originName")
        private String originName;
        @SerializedName("destinationName")
        private String destinationName;
        /**
         * Date and time come as one unparsed string.
         */
        @SerializedName("departureDateTime")
        private String departureDateTime;
        @SerializedName("wagons")
        private TrainSearchResponse.ServiceList wagons;

        public String getOrigin() { return origin; }

        public String getDestination() { return destination; }

        public String getOriginName() { return originName; }

        public String getDestinationName() { return destinationName; }

        public String getDepartureDateTime() { return departureDateTime; }

        public TrainSearchResponse.ServiceList getWagons() { return wagons; }
    }
}
