/*
 * Carries a flight search query for JSON: origin, destination, a reference date, and a count of
 * days forward and backward from it. It only has setters, so it is filled and then serialized.
 */
package co.belrario.play.domesticflight.model;

import com.google.gson.annotations.SerializedName;

public class FlightSearchRequest extends EmptyModel {

    @SerializedName("origin")
    private String origin;
    @SerializedName("destination")
    private String destination;
    @SerializedName("referenceDate")
    private String referenceDate;
    @SerializedName("forwardDay")
    private int forwardDay;
    @SerializedName("backwardDay")
    private int backwardDay;


    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setReferenceDate(String referenceDate) {
        this.referenceDate = referenceDate;
    }

    public void setForwardDay(int forwardDay) {
        this.forwardDay = forwardDay;
    }

    public void setBackwardDay(int backwardDay) {
        this.backwardDay = backwardDay;
    }
}
