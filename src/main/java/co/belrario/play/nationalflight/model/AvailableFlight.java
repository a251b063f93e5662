/*
 * Holds one flight offer that Gson reads from or writes to JSON. Each field is mapped to a key
 * through SerializedName and marked Expose, so it is included when Gson is built to require that
 * annotation. Nearly all values, prices and counts included, are strings, so callers must parse
 * them, and keys missing from the JSON leave them null. Connection and charter over-price are
 * boxed Booleans that may be null, while pinned and rank are primitives defaulting to false and
 * zero. Accessors only read and write fields; nothing is validated or derived.
 */
package co.belrario.play.nationalflight.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AvailableFlight {

    /**
     * JSON keys mix capitalized and lower-case forms, such as "Id" and "isAvailable", and must
     * match the payload exactly.
     */
    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("SellerId")
    @Expose
    private String sellerId;
    @SerializedName("SellerReference")
    @Expose
    private String sellerReference;
    @SerializedName("SystemKey")
    @Expose
    private String systemKey;
    @SerializedName("SystemKeyName")
    @Expose
    private String systemKeyName;
    /**
     * Availability arrives as text rather than a boolean, so checks against it have to compare
     * strings.
     */
    @SerializedName("isAvailable")
    @Expose
    private String isAvailable;
    @SerializedName("kind")
    @Expose
    private String kind;
    @SerializedName("uniqId")
    @Expose
    private String uniqId;
    @SerializedName("SpecialServices")
    @Expose
    private String specialServices;
    /**
     * The P keys are declared out of numeric order; Gson matches fields by key name, so the order
     * has no effect.
     */
    @SerializedName("P2")
    @Expose
    private String p2;
    @SerializedName("P1")
    @Expose
    private String p1;
    @SerializedName("P4")
    @Expose
    private String p4;
    @SerializedName("P3")
    @Expose
    private String p3;
    @SerializedName("P5")
    @Expose
    private String p5;
    /**
     * The key keeps the spelling "TicketOrginalPrice"; changing the annotation text would stop it
     * matching the JSON.
     */
    @SerializedName("TicketOrginalPrice")
    @Expose
    private String ticketOrginalPrice;
    @SerializedName("TicketCharterPrice")
    @Expose
    private String ticketCharterPrice;
    @SerializedName("TicketOverPrice")
    @Expose
    private String ticketOverPrice;
    /**
     * Held as a string, so it must be parsed before any arithmetic; a null or non-numeric value
     * would make parsing fail.
     */
    @SerializedName("count")
    @Expose
    private String count;

    // ID
    public String getId() {
        return id;
    }

    public void setId(String mid) {
        id = mid;
    }

    // Seller Id
    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String mSellerId) {
        sellerId = mSellerId;
    }

    // Seller Reference
    public String getSellerReference() {
        return sellerReference;
    }

    public void setSellerReference(String mSellerReference) {
        sellerReference = mSellerReference;
    }

    // System Key
    public String getSystemKey() {
        return systemKey;
    }

    public void setSystemKey(String nSystemKey) {
        systemKey = nSystemKey;
    }

    // System Key Name
    public String getSystemKeyName() {
        return systemKeyName;
    }

    public void setSystemKeyName(String nSystemKeyName) {
        systemKeyName = nSystemKeyName;
    }

    // Is Available
    public String getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(String available) {
        isAvailable = available;
    }

    // Kind
    public String getKind() {
        return kind;
    }

    public void setKind(String nKind) {
        kind = nKind;
    }

    // Unique Id
    public String getUniqId() {
        return uniqId;
    }

    public void setUniqId(String nUniqId) {
        uniqId = nUniqId;
    }

    // Special Services
    public String getSpecialServices() {
        return specialServices;
    }

    public void setSpecialServices(String nSpecialServices) {
        specialServices = nSpecialServices;
    }

    // P2,P1,P4,P3,P5
    public String getP2() {
        return p2;
    }

    public void setP2(String nP2) {
        p2 = nP2;
    }

    public String getP1() {
        return p1;
    }

    public void setP1(String nP1) {
        p1 = nP1;
    }

    public String getP4() {
        return p4;
    }

    public void setP4(String nP4) {
        p4 = nP4;
    }

    public String getP3() {
        return p3;
    }

    public void setP3(String nP3) {
        p3 = nP3;
    }

    public String getP5() {
        return p5;
    }

    public void setP5(String nP5) {
        p5 = nP5;
    }

    // Ticket Orginal Price
    public String getTicketOrginalPrice() {
        return ticketOrginalPrice;
    }

    /**
     * Stores the argument unchanged into ticketOrginalPrice, whatever the parameter is called.
     */
    public void setTicketOrginalPrice(String grossAmount) {
        ticketOrginalPrice = grossAmount;
    }

    // Ticket Charter Price
    public String getTicketCharterPrice() {
        return ticketCharterPrice;
    }

    public void setTicketCharterPrice(String netAmount) {
        ticketCharterPrice = netAmount;
    }

    // Ticket Over Price
    public String getTicketOverPrice() {
        return ticketOverPrice;
    }

    public void setTicketOverPrice(String grossTax) {
        ticketOverPrice = grossTax;
    }

    // Count
    public String getCount() {
        return count;
    }

    public void setCount(String nCount) {
        count = nCount;
    }

    /**
     * A primitive boolean, so a missing "isPinned" key leaves it false rather than null.
     */
    @SerializedName("isPinned")
    @Expose
    private boolean isPinned;
    /**
     * A primitive double, so a missing "Rank" key leaves 0.0. The capitalized Java name does not
     * matter, because the annotation sets the key.
     */
    @SerializedName("Rank")
    @Expose
    private double Rank;

    /**
     * Gson reads and writes the field directly, so renaming this accessor would not change
     * serialization.
     */
    public boolean isPinned() {
        return isPinned;
    }

    public void setPinned(boolean pinned) {
        isPinned = pinned;
    }

    public double getRank() {
        return Rank;
    }

    public void setRank(double rank) {
        Rank = rank;
    }

    // Air line Name
    @SerializedName("AirLine")
    @Expose
    private String airLine;
    @SerializedName("AirLineEnglish")
    @Expose
    private String airLineEnglish;
    @SerializedName("FlightNumber")
    @Expose
    private String flightNumber;
    // Plane
    @SerializedName("Aircraft")
    @Expose
    private String aircraft;
    @SerializedName("LeaveTime")
    @Expose
    private String leaveTime;
    @SerializedName("LeaveDate")
    @Expose
    private String leaveDate;
    /**
     * Separate key from "LeaveDate"; the two date fields are filled independently and may disagree
     * or be null on their own.
     */
    @SerializedName("LeaveDateFa")
    @Expose
    private String leaveDateFa;
    @SerializedName("ArrivalTime")
    @Expose
    private String arrivalTime;
    @SerializedName("From")
    @Expose
    private String from;
    @SerializedName("To")
    @Expose
    private String to;
    @SerializedName("FromShowName")
    @Expose
    private String fromShowName;
    @SerializedName("ToShowName")
    @Expose
    private String toShowName;
    @SerializedName("ClassType")
    @Expose
    private String classType;
    @SerializedName("ClassPrice")
    @Expose
    private String classPrice;
    @SerializedName("ClassCount")
    @Expose
    private String classCount;
    @SerializedName("Type")
    @Expose
    private String type;
    @SerializedName("ClassDetails")
    @Expose
    private String classDetails;
    /**
     * The lower-case key "price" differs from "PriceChild" and "PriceInfant"; each must match its
     * own JSON key exactly.
     */
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("PriceChild")
    @Expose
    private String priceChild;
    @SerializedName("PriceInfant")
    @Expose
    private String priceInfant;
    @SerializedName("DayOfWeek")
    @Expose
    private String dayOfWeek;
    @SerializedName("ticketClass")
    @Expose
    private String ticketClass;
    @SerializedName("Description")
    @Expose
    private String description;
    /**
     * A boxed Boolean that is null when the key is absent, so unboxing it without a check throws
     * NullPointerException.
     */
    @SerializedName("HasConnection")
    @Expose
    private Boolean hasConnection;
    @SerializedName("UrlLink")
    @Expose
    private String urlLink;
    /**
     * The Java name differs from the key "Order_Index"; only the annotation links them.
     */
    @SerializedName("Order_Index")
    @Expose
    private String orderIndex;
    /**
     * Boxed like hasConnection, so it may be null as well as true or false.
     */
    @SerializedName("CharterOverPrice")
    @Expose
    private Boolean charterOverPrice;

    public String getAirLine() {
        return airLine;
    }

    public void setAirLine(String airLine) {
        this.airLine = airLine;
    }

    public String getAircraft() {
        return aircraft;
    }

    public void setAircraft(String aircraft) {
        this.aircraft = aircraft;
    }

    public String getLeaveDate() {
        return leaveDate;
    }

    public void setLeaveDate(String leaveDate) {
        this.leaveDate = leaveDate;
    }

    public String getLeaveDateFa() {
        return leaveDateFa;
    }

    /**
     * Writes leaveDateFa even though the parameter is named leaveDate; the leaveDate field is left
     * untouched.
     */
    public void setLeaveDateFa(String leaveDate) {
        this.leaveDateFa = leaveDate;
    }

    public String getLeaveTime() {
        return leaveTime;
    }

    public void setLeaveTime(String leaveTime) {
        this.leaveTime = leaveTime;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getFromShowName() {
        return fromShowName;
    }

    public void setFromShowName(String fromShowName) {
        this.fromShowName = fromShowName;
    }

    public String getToShowName() {
        return toShowName;
    }

    public void setToShowName(String toShowName) {
        this.toShowName = toShowName;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public String getAirLineEnglish() {
        return airLineEnglish;
    }

    public void setAirLineEnglish(String airLineEnglish) {
        this.airLineEnglish = airLineEnglish;
    }

    public String getClassType() {
        return classType;
    }

    public void setClassType(String classType) {
        this.classType = classType;
    }

    public String getClassPrice() {
        return classPrice;
    }

    public void setClassPrice(String classPrice) {
        this.classPrice = classPrice;
    }

    public String getClassCount() {
        return classCount;
    }

    public void setClassCount(String classCount) {
        this.classCount = classCount;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getClassDetails() {
        return classDetails;
    }

    public void setClassDetails(String classDetails) {
        this.classDetails = classDetails;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public String getTicketClass() {
        return ticketClass;
    }

    public void setTicketClass(String ticketClass) {
        this.ticketClass = ticketClass;
    }

    public String getPriceChild() {
        return priceChild;
    }

    public void setPriceChild(String priceChild) {
        this.priceChild = priceChild;
    }

    public String getPriceInfant() {
        return priceInfant;
    }

    public void setPriceInfant(String priceInfant) {
        this.priceInfant = priceInfant;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the boxed value as stored, possibly null; callers should compare with Boolean.TRUE
     * rather than unbox.
     */
    public Boolean getHasConnection() {
        return hasConnection;
    }

    public void setHasConnection(Boolean hasConnection) {
        this.hasConnection = hasConnection;
    }

    public String getUrlLink() {
        return urlLink;
    }

    public void setUrlLink(String urlLink) {
        this.urlLink = urlLink;
    }

    public String getOrderIndex() {
        return orderIndex;
    }

    public void setOrderIndex(String orderIndex) {
        this.orderIndex = orderIndex;
    }

    /**
     * May return null when the key was missing, like getHasConnection.
     */
    public Boolean getCharterOverPrice() {
        return charterOverPrice;
    }

    public void setCharterOverPrice(Boolean charterOverPrice) {
        this.charterOverPrice = charterOverPrice;
    }
}
