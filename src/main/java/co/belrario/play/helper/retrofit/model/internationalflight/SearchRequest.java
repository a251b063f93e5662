/*
 * International flight search request body, filled through setters and written by Gson under the
 * keys shown. Route, dates and flight class are strings whose format is left to the caller;
 * passenger counts are ints.
 */
package co.belrario.play.helper.retrofit.model.internationalflight;

import com.google.gson.annotations.SerializedName;

public class SearchRequest {
    @SerializedName("flightClass")
    private String flightClass;
    @SerializedName("origin")
    private String origin;
    @SerializedName("destination")
    private String destination;
    @SerializedName("departureDate")
    private String departureDate;
    @SerializedName("returnDate")
    private String returnDate;
    /**
     * The counts are primitive, so an unset count is written as 0, while Gson's default settings
     * omit unset strings such as returnDate.
     */
    @SerializedName("adult")
    private int adult;
    @SerializedName("child")
    private int child;
    @SerializedName("infant")
    private int infant;

    public void setFlightClass(String flightClass) {
        this.flightClass = flightClass;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public void setReturnDate(String returnDate) {
        this.returnDate = returnDate;
    }

    public void setAdult(int adult) {
        this.adult = adult;
    }

    public void setChild(int child) {
        this.child = child;
    }

    public void setInfant(int infant) {
        this.infant = infant;
    }
}
