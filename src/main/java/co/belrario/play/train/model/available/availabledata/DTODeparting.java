/*
 * Gson-mapped data for one departing train option. It covers station names, proposal and train
 * numbers, wagon name, departure and arrival times as strings, seat, cost and full price,
 * compartment details, a nested Services object, company name and logo suffix, discount and offer
 * flags, and minimum and maximum passenger counts with their messages. Every field is a boxed type
 * or String, so a key missing from the JSON leaves that field null. Departing extends this class
 * with extra state.
 */
package co.belrario.play.train.model.available.availabledata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DTODeparting {

    /**
     * The JSON key "$id" maps to a field named $id, which is a legal Java identifier. Its
     * accessors are get$id and set$id.
     */
    @Expose
    @SerializedName(value = "$id")
    private String $id;
    @Expose
    @SerializedName(value = "originName")
    private String originName;
    @Expose
    @SerializedName(value = "destinationName")
    private String destinationName;
    /**
     * Integer identifiers. Unboxing them to int throws NullPointerException when the key was
     * absent.
     */
    @Expose
    @SerializedName(value = "proposalId")
    private Integer proposalId;
    @Expose
    @SerializedName(value = "trainNumber")
    private Integer trainNumber;
    @Expose
    @SerializedName(value = "wagonName")
    private String wagonName;
    /**
     * Kept as the raw strings from the JSON; nothing in this class parses them.
     */
    @Expose
    @SerializedName(value = "departureDateTime")
    private String departureDateTime;
    @Expose
    @SerializedName(value = "arrivalDateTime")
    private String arrivalDateTime;
    /**
     * Integer amounts that can be null. Compare or unbox them only after a null check.
     */
    @Expose
    @SerializedName(value = "seat")
    private Integer seat;
    @Expose
    @SerializedName(value = "cost")
    private Integer cost;
    @Expose
    @SerializedName(value = "fullPrice")
    private Integer fullPrice;
    /**
     * Its getter is getIsCompartment, not isCompartment; Gson reads and writes the field directly,
     * not through accessors.
     */
    @Expose
    @SerializedName(value = "isCompartment")
    private Boolean isCompartment;
    /**
     * Integer that stays null when the key is absent, like the other numeric fields.
     */
    @Expose
    @SerializedName(value = "compartmentCapacity")
    private Integer compartmentCapacity;
    /**
     * A nested object that Gson builds from the "services" JSON object, or null when that key is
     * absent.
     */
    @Expose
    @SerializedName(value = "services")
    private Services services;
    @Expose
    @SerializedName(value = "companyName")
    private String companyName;
    @Expose
    @SerializedName(value = "logoSuffix")
    private String logoSuffix;
    /**
     * Boolean flags; using one directly in an if condition throws NullPointerException when it is
     * null.
     */
    @Expose
    @SerializedName(value = "hasDiscount")
    private Boolean hasDiscount;
    @Expose
    @SerializedName(value = "isSpecialOffer")
    private Boolean isSpecialOffer;
    @Expose
    @SerializedName(value = "isFadakSpecialOffer")
    private Boolean isFadakSpecialOffer;
    /**
     * Minimum and maximum passenger counts are each paired with a message string that comes from
     * the same JSON.
     */
    @Expose
    @SerializedName(value = "minPassengerCount")
    private Integer minPassengerCount;
    @Expose
    @SerializedName(value = "minLimitationMessage")
    private String minLimitationMessage;
    @Expose
    @SerializedName(value = "maxPassengerCount")
    private Integer maxPassengerCount;
    @Expose
    @SerializedName(value = "maxLimitationMessage")
    private String maxLimitationMessage;


    public String get$id() {
        return $id;
    }

    public void set$id(String $id) {
        this.$id = $id;
    }

    public String getOriginName() {
        return originName;
    }

    public void setOriginName(String originName) {
        this.originName = originName;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }

    public Integer getProposalId() {
        return proposalId;
    }

    public void setProposalId(Integer proposalId) {
        this.proposalId = proposalId;
    }

    public Integer getTrainNumber() {
        return trainNumber;
    }

    public void setTrainNumber(Integer trainNumber) {
        this.trainNumber = trainNumber;
    }

    public String getWagonName() {
        return wagonName;
    }

    public void setWagonName(String wagonName) {
        this.wagonName = wagonName;
    }

    public String getDepartureDateTime() {
        return departureDateTime;
    }

    public void setDepartureDateTime(String departureDateTime) {
        this.departureDateTime = departureDateTime;
    }

    public String getArrivalDateTime() {
        return arrivalDateTime;
    }

    public void setArrivalDateTime(String arrivalDateTime) {
        this.arrivalDateTime = arrivalDateTime;
    }

    public Integer getSeat() {
        return seat;
    }

    public void setSeat(Integer seat) {
        this.seat = seat;
    }

    public Integer getCost() {
        return cost;
    }

    public void setCost(Integer cost) {
        this.cost = cost;
    }

    public Integer getFullPrice() {
        return fullPrice;
    }

    public void setFullPrice(Integer fullPrice) {
        this.fullPrice = fullPrice;
    }

    /**
     * Returns the boxed value unchanged, which is null if the JSON omitted the key.
     */
    public Boolean getIsCompartment() {
        return isCompartment;
    }

    public void setIsCompartment(Boolean isCompartment) {
        this.isCompartment = isCompartment;
    }

    public Integer getCompartmentCapacity() {
        return compartmentCapacity;
    }

    public void setCompartmentCapacity(Integer compartmentCapacity) {
        this.compartmentCapacity = compartmentCapacity;
    }

    /**
     * Returns the nested object as stored, so the caller and this instance share it.
     */
    public Services getServices() {
        return services;
    }

    public void setServices(Services services) {
        this.services = services;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getLogoSuffix() {
        return logoSuffix;
    }

    public void setLogoSuffix(String logoSuffix) {
        this.logoSuffix = logoSuffix;
    }

    public Boolean getHasDiscount() {
        return hasDiscount;
    }

    public void setHasDiscount(Boolean hasDiscount) {
        this.hasDiscount = hasDiscount;
    }

    public Boolean getIsSpecialOffer() {
        return isSpecialOffer;
    }

    public void setIsSpecialOffer(Boolean isSpecialOffer) {
        this.isSpecialOffer = isSpecialOffer;
    }

    public Boolean getIsFadakSpecialOffer() {
        return isFadakSpecialOffer;
    }

    public void setIsFadakSpecialOffer(Boolean isFadakSpecialOffer) {
        this.isFadakSpecialOffer = isFadakSpecialOffer;
    }

    public Integer getMinPassengerCount() {
        return minPassengerCount;
    }

    public void setMinPassengerCount(Integer minPassengerCount) {
        this.minPassengerCount = minPassengerCount;
    }

    public String getMinLimitationMessage() {
        return minLimitationMessage;
    }

    public void setMinLimitationMessage(String minLimitationMessage) {
        this.minLimitationMessage = minLimitationMessage;
    }

    public Integer getMaxPassengerCount() {
        return maxPassengerCount;
    }

    public void setMaxPassengerCount(Integer maxPassengerCount) {
        this.maxPassengerCount = maxPassengerCount;
    }

    public String getMaxLimitationMessage() {
        return maxLimitationMessage;
    }

    public void setMaxLimitationMessage(String maxLimitationMessage) {
        this.maxLimitationMessage = maxLimitationMessage;
    }


}
