/*
 * Write-only search request body. Callers set route, dates and passenger counts, and Gson writes
 * each field under its key.
 */
package co.belrario.play.helper.retrofit.model.search;

import com.google.gson.annotations.SerializedName;

public class SearchRequest {

    @SerializedName("origin")
    private String origin;

    @SerializedName("destination")
    private String destination;

    @SerializedName("departureDate")
    private String departureDate;

    /**
     * Left null unless set, and a default Gson omits null fields, so leaving it unset sends no
     * returnDate key.
     */
    @SerializedName("returnDate")
    private String returnDate;

    /**
     * Counts are primitive ints, so an unset count is still written as 0 rather than omitted.
     */
    @SerializedName("adult")
    private int adult;

    @SerializedName("child")
    private int child;

    @SerializedName("infant")
    private int infant;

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
