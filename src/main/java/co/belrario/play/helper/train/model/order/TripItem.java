/*
 * Read-only Gson model for one leg of a trip: its endpoints, its departure time and the wagons
 * assigned in each direction.
 */
package co.belrario.play.helper.train.model.order;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TripItem implements Serializable {

    @com.google.gson.annotations.Expose
    @SerializedName("originName")
    private String originName;
    @com.google.gson.annotations.Expose
    @SerializedName("destinationName")
    private String destinationName;
    /**
     * Nested object holding the departing and returning wagon lists, and null if the leg's JSON
     * has no wagons key.
     */
    @com.google.gson.annotations.Expose
    @SerializedName("wagons")
    private Wagons wagons;
    /**
     * Kept as the raw JSON string; this class does no date parsing or format check.
     */
    @com.google.gson.annotations.Expose
    @SerializedName("departureDateTime")
    private String departureDateTime;
    @com.google.gson.annotations.Expose
    @SerializedName("proposalIds")
    private List<String> proposalIds = null;

    public String getOriginName() {
        return originName;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public Wagons getWagons() {
        return wagons;
    }

    public String getDepartureDateTime() {
        return departureDateTime;
    }
}
