/*
 * Carries train search criteria as a mutable bean that Gson writes out under the serialized names.
 * Each value is set on its own, and none is derived from another.
 */
package co.belrario.play.train.model;

import com.google.gson.annotations.SerializedName;

/**
 * The body of a train search (POST api/v1/train/available).
 */
public class DomesticTrainSearchRequestBody {
    @SerializedName("ticketType")
    private String ticketType;
    @SerializedName("origin")
    private String origin;
    @SerializedName("destination")
    private String destination;
    @SerializedName("departureDate")
    private String departureDate;
    /**
     * When left null, Gson's default settings leave this key out of the JSON rather than writing
     * null.
     */
    @SerializedName("returnDate")
    private String returnDate;
    /**
     * As a primitive, it is written as false when never set, unlike the string fields, which stay
     * null.
     */
    @SerializedName("isExclusiveCompartment")
    private boolean isExclusiveCompartment;
    @SerializedName("adult")
    private int adult;
    @SerializedName("child")
    private int child;
    @SerializedName("infant")
    private int infant;
    /**
     * Not computed from adult, child and infant, so the caller must set it; otherwise it is
     * written as 0. For example, 2 adults and 1 child leave it at 0 until setPassengerCount(3) is
     * called.
     */
    @SerializedName("passengerCount")
    private int passengerCount;

    public String getTicketType() {
        return ticketType;
    }

    public void setTicketType(String ticketType) {
        this.ticketType = ticketType;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public String getReturnDate() {
        return returnDate;
    }

    public void setReturnDate(String returnDate) {
        this.returnDate = returnDate;
    }

    /**
     * Gson reads the field directly, so this getter's name does not change the JSON key.
     */
    public boolean getIsExclusiveCompartment() {
        return isExclusiveCompartment;
    }

    public void setIsExclusiveCompartment(boolean isExclusiveCompartment) {
        this.isExclusiveCompartment = isExclusiveCompartment;
    }

    public int getAdult() {
        return adult;
    }

    public void setAdult(int adult) {
        this.adult = adult;
    }

    public int getChild() {
        return child;
    }

    public void setChild(int child) {
        this.child = child;
    }

    public int getInfant() {
        return infant;
    }

    public void setInfant(int infant) {
        this.infant = infant;
    }

    public int getPassengerCount() {
        return passengerCount;
    }

    public void setPassengerCount(int passengerCount) {
        this.passengerCount = passengerCount;
    }

}
