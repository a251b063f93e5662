/*
 * Train search criteria built through setters and serialized by Gson. It holds the route, dates
 * and ticket type as strings, an exclusive-compartment flag, and passenger counts by age group.
 */
package co.belrario.play.helper.retrofit.model.train;

import com.google.gson.annotations.SerializedName;

public class TrainSearchRequest {

    @SerializedName(value = "ticketType")
    private String ticketType;
    @SerializedName(value = "origin")
    private String origin;
    @SerializedName(value = "destination")
    private String destination;
    @SerializedName(value = "departureDate")
    private String departureDate;
    @SerializedName(value = "returnDate")
    private String returnDate;
    /**
     * The getter and setter drop the "is" prefix, but Gson reads the field itself, so the JSON key
     * stays isExclusiveCompartment.
     */
    @SerializedName(value = "isExclusiveCompartment")
    private boolean isExclusiveCompartment;
    /**
     * The counts start at 0, so an unset age group is sent as 0 rather than left out.
     */
    @SerializedName(value = "adult")
    private int adult = 0;
    @SerializedName(value = "child")
    private int child = 0;
    @SerializedName(value = "infant")
    private int infant = 0;
    /**
     * This value is stored separately from adult, child and infant. No code here derives it from
     * them, and it has no getter.
     */
    @SerializedName(value = "passengerCount")
    private int passengerCount;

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

    /**
     * If this is never set it stays null, and default Gson leaves the returnDate key out.
     */
    public void setReturnDate(String returnDate) {
        this.returnDate = returnDate;
    }


    public boolean isExclusiveCompartment() {
        return isExclusiveCompartment;
    }

    public void setExclusiveCompartment(boolean exclusiveCompartment) {
        isExclusiveCompartment = exclusiveCompartment;
    }

    /**
     * Infants are not counted: with adult 2, child 1 and infant 1, this returns 3.
     */
    public int getAdultAndChildCount() {
        return adult + child;
    }

    public void setPassengerCount(int passengerCount) {
        this.passengerCount = passengerCount;
    }
}
