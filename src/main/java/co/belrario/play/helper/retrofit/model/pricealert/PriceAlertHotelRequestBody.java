/*
 * Holds a hotel search's price alert, filled through setters and written by Gson with one JSON key
 * per field. The strings start null and the counts and limit start at zero; nothing here checks
 * them. Two accessor pairs write the same phone field, so the later call wins.
 */
package co.belrario.play.helper.retrofit.model.pricealert;

import com.google.gson.annotations.SerializedName;

/** A hotel search's price alert. */
public class PriceAlertHotelRequestBody {
    @SerializedName("destination")
    private String destination;
    /**
     * A single string, not a count or a list, so the caller decides how rooms are encoded before
     * setting it.
     */
    @SerializedName("rooms")
    private String rooms;
    /**
     * Check-in and check-out are unparsed strings; nothing here checks that check-out comes after
     * check-in.
     */
    @SerializedName("checkIn")
    private String checkIn;
    @SerializedName("checkOut")
    private String checkOut;
    @SerializedName("phoneNumber")
    private String phoneNumber;
    /**
     * Primitive counts are always written by Gson, so an unset count goes out as 0, not as a
     * missing key.
     */
    @SerializedName("adultCount")
    private int adultCount;
    @SerializedName("childCount")
    private int childCount;
    @SerializedName("cabinClass")
    private String cabinClass;
    /**
     * A long limit that is sent as 0 if never set.
     */
    @SerializedName("priceLimit")
    private long priceLimit;
    /**
     * Null unless set, and with Gson's defaults it is then left out of the JSON.
     */
    @SerializedName("id")
    private String id;

    public String getDestination() { return destination; }
    public void setDestination(String destination) { this.destination = destination; }
    public String getRooms() { return rooms; }
    public void setRooms(String rooms) { this.rooms = rooms; }
    public String getCheckIn() { return checkIn; }
    public void setCheckIn(String checkIn) { this.checkIn = checkIn; }
    public String getCheckOut() { return checkOut; }
    public void setCheckOut(String checkOut) { this.checkOut = checkOut; }
    public String getPhoneNumber() { return phoneNumber; }
    public void setPhoneNumber(String phoneNumber) { this.phoneNumber = phoneNumber; }
    /**
     * Aliases getPhoneNumber and setPhoneNumber: both pairs read and write the one phoneNumber
     * field.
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
