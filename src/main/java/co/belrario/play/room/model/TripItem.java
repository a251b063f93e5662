/*
 * Holds one item of an order as Gson reads it from JSON: route and departure, hotel stay dates,
 * passenger counts, price, refund flags and provider details, each under the key in its
 * SerializedName annotation. Most accessors read or write one field. getProviderName and
 * getDepartureDateTime replace null with an empty string, and getParentOrderId returns reference.
 * The class implements Serializable, so every value stored in passengerDetails must be
 * serializable too, or writing the object throws NotSerializableException.
 */
package co.belrario.play.room.model;

import java.io.Serializable;
import java.util.List;

public class TripItem implements Serializable {

    /**
     * The passenger counts are primitive ints, so a missing key gives 0 rather than null.
     */
    @com.google.gson.annotations.SerializedName("adultCount")
    private int adultCount;
    @com.google.gson.annotations.SerializedName("cityName")
    private String cityName;

    @com.google.gson.annotations.SerializedName("checkInDate")
    private String checkInDate;

    @com.google.gson.annotations.SerializedName("checkOutDate")
    private String checkOutDate;

    @com.google.gson.annotations.SerializedName("childCount")
    private int childCount;

    @com.google.gson.annotations.SerializedName("destination")
    private String destination;

    @com.google.gson.annotations.SerializedName("destinationName")
    private String destinationName;

    @com.google.gson.annotations.SerializedName("departureDateTime")
    private String departureDateTime;

    @com.google.gson.annotations.SerializedName("hotelImage")
    private String hotelImage;

    @com.google.gson.annotations.SerializedName("hotelName")
    private String hotelName;

    @com.google.gson.annotations.SerializedName("infantCount")
    private int infantCount;
    @com.google.gson.annotations.SerializedName("isCharter")
    private boolean isCharter;

    @com.google.gson.annotations.SerializedName("isRefundable")
    private boolean isRefundable;

    @com.google.gson.annotations.SerializedName("origin")
    private String origin;
    @com.google.gson.annotations.SerializedName("originName")
    private String originName;

    /**
     * passengerDetails is typed List<Object>, so Gson fills it with its generic JSON types: maps
     * for objects, strings, doubles for numbers and booleans. It starts null and stays null when
     * the key is missing.
     */
    @com.google.gson.annotations.SerializedName("passengerDetails")
    private List<Object> passengerDetails = null;
    /**
     * price is a double, and a missing key leaves it at 0.0.
     */
    @com.google.gson.annotations.SerializedName("price")
    private double price;

    @com.google.gson.annotations.SerializedName("providerCode")
    private String providerCode;

    @com.google.gson.annotations.SerializedName("providerId")
    private String providerId;

    @com.google.gson.annotations.SerializedName("providerLogo")
    private String providerLogo;

    @com.google.gson.annotations.SerializedName("providerName")
    private String providerName;

    @com.google.gson.annotations.SerializedName("refunded")
    private boolean refunded;

    @com.google.gson.annotations.SerializedName("tripNumber")
    private String tripNumber;

    @com.google.gson.annotations.SerializedName("confirmationNumber")
    private String confirmationNumber;

    /**
     * localId and reference have no SerializedName annotation, so Gson maps them by field name
     * under its naming policy.
     */
    private long localId;

    private String reference;

    @com.google.gson.annotations.SerializedName("leadImageUrl")
    private String leadImageUrl;

    @com.google.gson.annotations.SerializedName("badgeUrl")
    private String badgeUrl;

    /**
     * leadImageUrl and badgeUrl have getters but no setters, so within this class only Gson's
     * reflective decoding or Java deserialization gives them a value.
     */
    public String getLeadImageUrl() { return leadImageUrl; }

    public String getBadgeUrl() { return badgeUrl; }

    public String getHotelImage() {
        return hotelImage;
    }

    public void setHotelImage(String hotelImage) {
        this.hotelImage = hotelImage;
    }

    public long getLocalId() {
        return localId;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public String getReference() {
        return reference;
    }

    /**
     * Returns the same reference value as getReference, including null when it was never set.
     */
    public String getParentOrderId() { return reference; }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getProviderId() {
        return providerId;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getOriginName() {
        return originName;
    }

    public void setOriginName(String originName) {
        this.originName = originName;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }

    public String getProviderCode() {
        return providerCode;
    }

    public void setProviderCode(String providerCode) {
        this.providerCode = providerCode;
    }

    /**
     * Never returns null: a null providerName becomes "", so callers can use string methods on the
     * result without a check. setProviderName(null) is still accepted and stored.
     */
    public String getProviderName() {
        return providerName == null ? "" : providerName;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public String getProviderLogo() {
        return providerLogo;
    }

    public void setProviderLogo(String providerLogo) {
        this.providerLogo = providerLogo;
    }

    public String getTripNumber() {
        return tripNumber;
    }

    public void setTripNumber(String tripNumber) {
        this.tripNumber = tripNumber;
    }

    public int getAdultCount() {
        return adultCount;
    }

    public void setAdultCount(int adultCount) {
        this.adultCount = adultCount;
    }

    public int getChildCount() {
        return childCount;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public int getInfantCount() {
        return infantCount;
    }

    public void setInfantCount(int infantCount) {
        this.infantCount = infantCount;
    }

    /**
     * Like getProviderName, this maps a null departureDateTime to an empty string. Other values
     * are returned as stored, not parsed, so the format is whatever the JSON supplied.
     */
    public String getDepartureDateTime() {
        return departureDateTime == null ? "" : departureDateTime;
    }

    public void setDepartureDateTime(String departureDateTime) {
        this.departureDateTime = departureDateTime;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * refunded and isRefundable are independent booleans that both default to false when the JSON
     * omits them; nothing here keeps them consistent with each other.
     */
    public boolean isRefunded() {
        return refunded;
    }

    public void setRefunded(boolean refunded) {
        this.refunded = refunded;
    }

    public boolean isRefundable() {
        return isRefundable;
    }

    /**
     * The setters use bean-style names, while the fields keep the is prefix. Gson writes JSON into
     * the fields directly, so the keys stay isRefundable and isCharter.
     */
    public void setRefundable(boolean refundable) {
        isRefundable = refundable;
    }

    public List<Object> getPassengerDetails() {
        return passengerDetails;
    }

    public void setPassengerDetails(List<Object> passengerDetails) {
        this.passengerDetails = passengerDetails;
    }

    public boolean isCharter() {
        return isCharter;
    }

    public void setCharter(boolean charter) {
        isCharter = charter;
    }

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCheckInDate() {
        return checkInDate;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public void setConfirmationNumber(String confirmationNumber) {
        this.confirmationNumber = confirmationNumber;
    }
}
