/*
 * Read-only Gson model for a route and its dates. Origin and destination are parsed as City
 * objects, and the dates come as raw strings from the snake_case keys departure_date and
 * return_date.
 */
package co.belrario.play.helper.retrofit.model.global;

import co.belrario.play.domesticflight.model.CityListResponse.City;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RouteDates {

    @Expose
    @SerializedName("origin")
    private City origin;

    @Expose
    @SerializedName("destination")
    private City destination;

    @Expose
    @SerializedName("departure_date")
    private String departureDate;

    /**
     * Left null when the JSON has no return_date.
     */
    @Expose
    @SerializedName("return_date")
    private String returnDate;

    public String getDepartureDate() {
        return departureDate;
    }

    public City getDestination() {
        return destination;
    }

    public City getOrigin() {
        return origin;
    }

    public String getReturnDate() {
        return returnDate;
    }

}
