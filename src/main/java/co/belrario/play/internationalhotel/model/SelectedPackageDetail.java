/*
 * Holds one hotel package selection as Gson reads it from JSON. Each field carries a
 * @SerializedName naming its JSON key, and Gson fills the fields by reflection, so the Java field
 * and getter names play no part in the mapping. Primitive fields (lat, lon, startPrice, hotelStar,
 * roomPosition, PackagePrice, tripAdvisorRating) stay 0 when their key is absent, while String,
 * List and boxed fields stay null. The getters and setters read and write the fields directly,
 * with no checks, copies or conversions. The nested HotelFacility type describes each entry of the
 * HotelFacility array.
 */
package co.belrario.play.internationalhotel.model;

import co.belrario.play.helper.retrofit.hotel.HotelEmptyResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * No constructor is declared, so Java supplies a public no-argument one. When Gson uses it, the
 * field initializers run before any JSON value is set.
 */
public class SelectedPackageDetail {
    @SerializedName("Address")
    private String address;
    /**
     * Gson matches keys case-sensitively, so only a key written exactly as Attrctions fills this
     * list; otherwise it stays null.
     */
    @SerializedName("Attrctions")
    private List<String> attrctions = null;
    @SerializedName("CountryName")
    private String countryName;
    @SerializedName("Description")
    private String description;
    @SerializedName("Email")
    private String email;
    @SerializedName("FaxNumber")
    private String faxNumber;
    /**
     * Each array element becomes a HotelFacility. A JSON null or a missing key leaves the list
     * null, not empty, so code that iterates it needs a null check.
     */
    @SerializedName("HotelFacility")
    private List<HotelFacility> hotelFacility = null;
    @SerializedName("Policy")
    private String policy;
    @SerializedName("MainImageUrl")
    private String mainImageUrl;
    @SerializedName("ImageURLs")
    private List<String> imageURLs = null;
    /**
     * lat and lon are primitive doubles, so a missing coordinate reads back as 0.0 and cannot be
     * told apart from a real 0.0.
     */
    @SerializedName("Lat")
    private double lat;
    @SerializedName("Lon")
    private double lon;
    @SerializedName("Servicess")
    private String servicess;
    @SerializedName("WebSite")
    private String webSite;
    @SerializedName("HotelName")
    private String hotelName;
    @SerializedName("BaseHotelId")
    private String baseHotelId;
    @SerializedName("WebServiceHotelCode")
    private String webServiceHotelCode;
    @SerializedName("HotelContactNumber")
    private String hotelContactNumber;
    @SerializedName("Promotion")
    private String promotion;
    /**
     * startPrice and PackagePrice are long, so a JSON number with a fractional part, such as 12.5,
     * makes Gson throw instead of rounding.
     */
    @SerializedName("StartPrice")
    private long startPrice;
    @SerializedName("Currency")
    private String currency;
    /**
     * Like discountPercent and pricePerNight, this is boxed, so it is null when the key is absent.
     * Unboxing it into an int or double without a check throws NullPointerException.
     */
    @SerializedName("StartB2CPrice")
    private Integer startB2CPrice;
    @SerializedName("TripAdvisorRating")
    private float tripAdvisorRating;
    @SerializedName("TripAdvisorReviewURL")
    private String tripAdvisorReviewURL;
    @SerializedName("HotelStar")
    private int hotelStar;
    @SerializedName("UniqueKey")
    private String uniqueKey;
    @SerializedName("DiscountPercent")
    private Integer discountPercent;
    /**
     * Declared as List<Object>, so Gson builds each element in its generic form: JSON objects
     * become maps, numbers become Double, and strings and booleans become String and Boolean.
     */
    @SerializedName("RoomInfoList")
    private List<Object> roomInfoList = null;
    @SerializedName("RoomPosition")
    private int roomPosition;
    @SerializedName("CancellationPolicyText")
    private String cancellationPolicyText;
    @SerializedName("RoomTypeName")
    private String roomTypeName;
    @SerializedName("PricePerNight")
    private Double pricePerNight;
    /**
     * Kept as a String. Gson also accepts a JSON number here and stores its text, so any
     * arithmetic on the total needs parsing by the caller.
     */
    @SerializedName("PriceTotal")
    private String priceTotal;
    @SerializedName("RoomNumber")
    private String roomNumber;
    @SerializedName("Inclusion")
    private String inclusion;
    @SerializedName("PackagePrice")
    private long PackagePrice;
    @SerializedName("RoomOption")
    private HotelEmptyResponse.EmptyPayload roomOption;
    @SerializedName("RoomPassengerString")
    private String roomPassengerString;
    @SerializedName("WebServiceId")
    private String webServiceId;

    public String getRoomPassengerString() {
        return roomPassengerString;
    }

    public void setRoomPassengerString(String roomPassengerString) {
        this.roomPassengerString = roomPassengerString;
    }

    public String getCancellationPolicyText() {
        return cancellationPolicyText;
    }

    public void setCancellationPolicyText(String cancellationPolicyText) {
        this.cancellationPolicyText = cancellationPolicyText;
    }

    public int getRoomPosition() {
        return roomPosition;
    }

    public void setRoomPosition(int roomPosition) {
        this.roomPosition = roomPosition;
    }

    /**
     * Returns the stored list itself, so changes made through the result alter this object. The
     * result may be null.
     */
    public List<Object> getRoomInfoList() {
        return roomInfoList;
    }

    public void setRoomInfoList(List<Object> roomInfoList) {
        this.roomInfoList = roomInfoList;
    }

    public String getRoomTypeName() {
        return roomTypeName;
    }

    public void setRoomTypeName(String roomTypeName) {
        this.roomTypeName = roomTypeName;
    }

    public Double getPricePerNight() {
        return pricePerNight;
    }

    public void setPricePerNight(Double pricePerNight) {
        this.pricePerNight = pricePerNight;
    }

    public String getPriceTotal() {
        return priceTotal;
    }

    public void setPriceTotal(String priceTotal) {
        this.priceTotal = priceTotal;
    }

    public String getInclusion() {
        return inclusion;
    }

    public void setInclusion(String inclusion) {
        this.inclusion = inclusion;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public long getPackagePrice() {
        return PackagePrice;
    }

    /**
     * The field name differs from the parameter only in its first letter's case, so the assignment
     * needs no this.
     */
    public void setPackagePrice(long packagePrice) {
        PackagePrice = packagePrice;
    }

    public HotelEmptyResponse.EmptyPayload getRoomOption() {
        return roomOption;
    }

    public void setRoomOption(HotelEmptyResponse.EmptyPayload roomOption) {
        this.roomOption = roomOption;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<String> getAttrctions() {
        return attrctions;
    }

    public void setAttrctions(List<String> attrctions) {
        this.attrctions = attrctions;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFaxNumber() {
        return faxNumber;
    }

    public void setFaxNumber(String faxNumber) {
        this.faxNumber = faxNumber;
    }

    public List<HotelFacility> getHotelFacility() {
        return hotelFacility;
    }

    public void setHotelFacility(List<HotelFacility> hotelFacility) {
        this.hotelFacility = hotelFacility;
    }

    public String getPolicy() {
        return policy;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public void setMainImageUrl(String mainImageUrl) {
        this.mainImageUrl = mainImageUrl;
    }

    public List<String> getImageURLs() {
        return imageURLs;
    }

    public void setImageURLs(List<String> imageURLs) {
        this.imageURLs = imageURLs;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getServicess() {
        return servicess;
    }

    public void setServicess(String servicess) {
        this.servicess = servicess;
    }

    public String getWebSite() {
        return webSite;
    }

    public void setWebSite(String webSite) {
        this.webSite = webSite;
    }

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public String getBaseHotelId() {
        return baseHotelId;
    }

    public void setBaseHotelId(String baseHotelId) {
        this.baseHotelId = baseHotelId;
    }

    public String getWebServiceHotelCode() {
        return webServiceHotelCode;
    }

    public void setWebServiceHotelCode(String webServiceHotelCode) {
        this.webServiceHotelCode = webServiceHotelCode;
    }

    public String getHotelContactNumber() {
        return hotelContactNumber;
    }

    public void setHotelContactNumber(String hotelContactNumber) {
        this.hotelContactNumber = hotelContactNumber;
    }

    public String getPromotion() {
        return promotion;
    }

    public void setPromotion(String promotion) {
        this.promotion = promotion;
    }

    public long getStartPrice() {
        return startPrice;
    }

    public void setStartPrice(long startPrice) {
        this.startPrice = startPrice;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public Integer getStartB2CPrice() {
        return startB2CPrice;
    }

    public void setStartB2CPrice(Integer startB2CPrice) {
        this.startB2CPrice = startB2CPrice;
    }

    public float getTripAdvisorRating() {
        return tripAdvisorRating;
    }

    public void setTripAdvisorRating(float tripAdvisorRating) {
        this.tripAdvisorRating = tripAdvisorRating;
    }

    public String getTripAdvisorReviewURL() {
        return tripAdvisorReviewURL;
    }

    public void setTripAdvisorReviewURL(String tripAdvisorReviewURL) {
        this.tripAdvisorReviewURL = tripAdvisorReviewURL;
    }

    public int getHotelStar() {
        return hotelStar;
    }

    public void setHotelStar(int hotelStar) {
        this.hotelStar = hotelStar;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

    public Integer getDiscountPercent() {
        return discountPercent;
    }

    public void setDiscountPercent(Integer discountPercent) {
        this.discountPercent = discountPercent;
    }

    public String getWebServiceId() {
        return webServiceId;
    }

    public void setWebServiceId(String webServiceId) {
        this.webServiceId = webServiceId;
    }

    /**
     * Holds one facility entry from the HotelFacility array. It is a non-static inner class, so
     * Java code must create it through an enclosing instance, as detail.new HotelFacility().
     */
    public class HotelFacility {
        @Expose
        @SerializedName("FacilityCode")
        private Integer facilityCode;
        @Expose
        @SerializedName("FacilityNameEn")
        private String facilityNameEn;
        @Expose
        @SerializedName("FacilityNameFa")
        private String facilityNameFa;
        @Expose
        @SerializedName("Status")
        private String status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public Integer getFacilityCode() {
            return facilityCode;
        }

        public void setFacilityCode(Integer facilityCode) {
            this.facilityCode = facilityCode;
        }

        /**
         * facilityNameEn and facilityNameFa come from separate JSON keys, and neither getter falls
         * back to the other when one is null.
         */
        public String getFacilityNameEn() {
            return facilityNameEn;
        }

        public void setFacilityNameEn(String facilityNameEn) {
            this.facilityNameEn = facilityNameEn;
        }

        public String getFacilityNameFa() {
            return facilityNameFa;
        }

        public void setFacilityNameFa(String facilityNameFa) {
            this.facilityNameFa = facilityNameFa;
        }
    }
}
