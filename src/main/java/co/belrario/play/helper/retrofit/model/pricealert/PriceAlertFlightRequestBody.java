/*
 * Holds a flight price alert that callers fill through setters and that Gson writes as JSON, one
 * key per field. Every field starts unset: the strings are null, and the counts and price limit
 * are zero. Nothing here checks values or how they relate, such as a return date set on a one-way
 * route. Either accessor pair can set the phone because both write the same field.
 */
package co.belrario.play.helper.retrofit.model.pricealert;

import com.google.gson.annotations.SerializedName;

/** A flight route's price alert (domestic or international). */
public class PriceAlertFlightRequestBody {
    /**
     * A free string; the JSON carries whatever value the caller sets, with no check against a
     * fixed set of route kinds.
     */
    @SerializedName("routeType")
    private String routeType;
    @SerializedName("origin")
    private String origin;
    @SerializedName("destination")
    private String destination;
    /**
     * Dates are plain strings, so the caller must already have them in the format the server
     * expects; nothing here parses or checks them.
     */
    @SerializedName("departureDate")
    private String departureDate;
    @SerializedName("returnDate")
    private String returnDate;
    @SerializedName("phoneNumber")
    private String phoneNumber;
    /**
     * The counts are primitives, so with Gson's defaults an unset count is still written, as 0.
     * Null strings are left out of the JSON.
     */
    @SerializedName("adultCount")
    private int adultCount;
    @SerializedName("childCount")
    private int childCount;
    @SerializedName("cabinClass")
    private String cabinClass;
    /**
     * A long, so the limit can go past the int range; it is written as 0 when never set.
     */
    @SerializedName("priceLimit")
    private long priceLimit;
    /**
     * Null unless set. With Gson's defaults a null id is left out of the JSON, and a set id is
     * written next to the search fields.
     */
    @SerializedName("id")
    private String id;

    public String getRouteType() { return routeType; }
    public void setRouteType(String routeType) { this.routeType = routeType; }
    public String getOrigin() { return origin; }
    public void setOrigin(String origin) { this.origin = origin; }
    public String getDestination() { return destination; }
    public void setDestination(String destination) { this.destination = destination; }
    public String getDepartureDate() { return departureDate; }
    public void setDepartureDate(String departureDate) { this.departureDate = departureDate; }
    public String getReturnDate() { return returnDate; }
    public void setReturnDate(String returnDate) { this.returnDate = returnDate; }
    public String getPhoneNumber() { return phoneNumber; }
    public void setPhoneNumber(String phoneNumber) { this.phoneNumber = phoneNumber; }
    /**
     * This pair aliases getPhoneNumber and setPhoneNumber on the same field, so a value set
     * through either pair is read back through both, and the JSON key stays phoneNumber.
     */
    public String getPhone() { return phoneNumber; }
    public void setPhone(String phone) { this.phoneNumber = phone; }
    public int getAdultCount() { return adultCount; }
    public void setAdultCount(int adultCount) { this.adultCount = adultCount; }
    public int getChildCount() { return childCount; }
    public void setChildCount(int childCount) { this.childCount = childCount; }
    public String getCabinClass() { return cabinClass; }
    public void setCabinClass(String cabinClass) { this.cabinClass = cabinClass; }
    public long getPriceLimit() { return priceLimit; }
    public void setPriceLimit(long priceLimit) { this.priceLimit = priceLimit; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
}
