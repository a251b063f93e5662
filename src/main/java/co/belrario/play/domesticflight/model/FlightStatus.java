/*
 * Models one flight's live status as read from JSON: route, airline, scheduled and actual times,
 * status texts with a display color, and airport details such as counter, gate and belt. Top-level
 * fields start as empty strings or fresh nested objects, so when the JSON lacks a key the getters
 * still return a value instead of null. Several short methods on the nested classes are aliases:
 * getTitle gives the Farsi status text, getName and getDisplayName give the airline's Farsi name,
 * and getCode gives its IATA code.
 */
package co.belrario.play.domesticflight.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FlightStatus {

    @Expose
    @SerializedName(value = "origin")
    private String origin = "";

    @Expose
    @SerializedName(value = "destination")
    private String destination = "";

    /**
     * Created here so that a reply without secondStatus still yields an object whose getTitle
     * returns "".
     */
    @Expose
    @SerializedName(value = "secondStatus")
    private SecondaryStatus secondStatus = new SecondaryStatus();

    @Expose
    @SerializedName(value = "terminal")
    private String terminal = "";

    @Expose
    @SerializedName(value = "isInternational")
    private Boolean isInternational = false;

    @Expose
    @SerializedName(value = "airline")
    private AirlineInfo airline = new AirlineInfo();

    @Expose
    @SerializedName(value = "arrival")
    private ArrivalTime arrival = new ArrivalTime();

    @Expose
    @SerializedName(value = "departure")
    private DepartureTime departure = new DepartureTime();

    @Expose
    @SerializedName(value = "airplaneType")
    private String airplaneType = "";

    @Expose
    @SerializedName(value = "flightNumber")
    private String flightNumber = "";

    @Expose
    @SerializedName(value = "status")
    private StatusDetail status = new StatusDetail();

    @Expose
    @SerializedName(value = "farsiDayOfWeek")
    private String farsiDayOfWeek = "";

    @Expose
    @SerializedName(value = "counter")
    private String counter = "";

    @Expose
    @SerializedName(value = "gate")
    private String gate = "";

    @Expose
    @SerializedName(value = "index")
    private Integer index = 0;

    @Expose
    @SerializedName(value = "updatedAt")
    private String updatedAt = "";

    @Expose
    @SerializedName(value = "belt")
    private String belt = "";

    public ArrivalTime getArrival() {
        return arrival;
    }

    public DepartureTime getDeparture() {
        return departure;
    }

    public AirlineInfo getAirline() {
        return airline;
    }

    public SecondaryStatus getSecondStatus() {
        return secondStatus;
    }

    public String getBelt() {
        return belt;
    }

    public String getOrigin() {
        return origin;
    }

    public String getDestination() {
        return destination;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public StatusDetail getStatus() {
        return status;
    }

    public String getFarsiDayOfWeek() {
        return farsiDayOfWeek;
    }

    public String getCounter() {
        return counter;
    }

    /**
     * Alias of getAirline that returns the same object.
     */
    public AirlineInfo getAirlineInfo() { return getAirline(); }

    /**
     * Inner class, so instances belong to a FlightStatus; getTitle returns the Farsi text, not the
     * status code.
     */
    public class SecondaryStatus {
        public String getTitle() { return getFarsi(); }


        @Expose
        @SerializedName(value = "status")
        private String status = "";

        @Expose
        @SerializedName(value = "farsi")
        private String farsi = "";

        public String getFarsi() {
            return farsi;
        }
    }

    /**
     * Static nested, unlike its sibling classes; its getTitle also returns the Farsi text.
     */
    public static class StatusDetail {
        public String getTitle() { return getFarsi(); }


        @Expose
        @SerializedName(value = "status")
        private String status = "";

        /**
         * Fallback color: a status object built without a color key keeps this hex string.
         */
        @Expose
        @SerializedName(value = "color")
        private String color = "#696969";

        @Expose
        @SerializedName(value = "farsi")
        private String farsi = "";

        @Expose
        @SerializedName(value = "english")
        private String english = "";

        public String getColor() {
            return color;
        }

        public String getFarsi() {
            return farsi;
        }
    }

    /**
     * Only the scheduled time has a getter, and getTime and getScheduledTime both return it, so
     * every arrival getter yields the schedule.
     */
    public class ArrivalTime {
        public String getTime() { return getScheduled(); }

        public String getScheduledTime() { return getScheduled(); }


        @Expose
        @SerializedName(value = "scheduled")
        private String scheduled = "";

        @Expose
        @SerializedName(value = "actual")
        private String actual = "";

        @Expose
        @SerializedName(value = "expected")
        private String expected = "";

        public String getScheduled() {
            return scheduled;
        }
    }

    public class DepartureTime {
        public String getTime() { return getScheduled(); }

        public String getScheduledTime() { return getScheduled(); }

        /**
         * Returns the actual time, while getTime and getScheduledTime return the scheduled one.
         */
        public String getRealTime() { return getActual(); }


        @Expose
        @SerializedName(value = "scheduled")
        private String scheduled = "";

        @Expose
        @SerializedName(value = "actual")
        private String actual = "";

        @Expose
        @SerializedName(value = "expected")
        private String expected = "";

        public String getScheduled() {
            return scheduled;
        }


        public String getActual() {
            return actual;
        }
    }

    /**
     * getName and getDisplayName both return the Farsi name and getCode returns the IATA code, so
     * a caller wanting the ICAO code must call getIcao.
     */
    public class AirlineInfo {
        public String getName() { return getFarsi(); }

        public String getDisplayName() { return getFarsi(); }

        public String getCode() { return getIata(); }


        @Expose
        @SerializedName(value = "farsi")
        private String farsi = "";

        @Expose
        @SerializedName(value = "iata")
        private String iata = "";

        @Expose
        @SerializedName(value = "icao")
        private String icao = "";

        public String getFarsi() {
            return farsi;
        }

        public String getIata() {
            return iata;
        }

        public String getIcao() {
            return icao;
        }

        /**
         * Unlike the other airline fields it has no initial value, so it can be null.
         */
        @Expose
        @SerializedName(value = "logo")
        private String logo;

        public String getLogo() {
            return logo;
        }
    }
}
