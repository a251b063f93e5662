package co.belrario.play.helper.train;

import android.os.Parcel;
import android.os.Parcelable;

import co.belrario.play.global.model.AvailableBaseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson-mapped offer that can also travel in a Parcel. The Parcel constructor must read fields in
 * exactly the order writeToParcel writes them. A new field has to be added at the same position in
 * both.
 */
public class TrainOffer extends TrainOfferBase implements Parcelable, AvailableBaseModel {

    /**
     * The Food offer texts.
     */
    @Expose
    @SerializedName("foodOfferTexts")
    private List<String> foodOfferTexts = null;
    /**
     * The Special offer texts.
     */
    @Expose
    @SerializedName("specialOfferTexts")
    private List<String> specialOfferTexts = null;
    /**
     * The Origin name.
     */
    @SerializedName("originName")
    private String originName;
    /**
     * The Destination name.
     */
    @SerializedName("destinationName")
    private String destinationName;
    /**
     * The Proposal id.
     */
    @SerializedName("proposalId")
    private Integer proposalId;
    /**
     * The Train number.
     */
    @SerializedName("trainNumber")
    private Integer trainNumber;
    /**
     * The Wagon name.
     */
    @SerializedName("wagonName")
    private String wagonName;
    /**
     * The Wagon class.
     */
    @SerializedName("wagonClass")
    private String wagonClass;
    /**
     * The Departure date time.
     */
    @SerializedName("departureDateTime")
    private String departureDateTime;
    /**
     * The Arrival date time.
     */
    @SerializedName("arrivalDateTime")
    private String arrivalDateTime;
    /**
     * The Seat.
     */
    @SerializedName("seat")
    private Integer seat;
    /**
     * The Cost.
     */
    @SerializedName("cost")
    private long cost;
    /**
     * The Full price.
     */
    @SerializedName("fullPrice")
    private long fullPrice;
    /**
     * The Is compartment.
     */
    @SerializedName("isCompartment")
    private Boolean isCompartment;
    /**
     * The Compartment capacity.
     */
    @SerializedName("compartmentCapacity")
    private Integer compartmentCapacity;

    /**
     * The Services.
     */
    @SerializedName("services")
    private ServiceAmenities services;
    /**
     * The Company name.
     */
    @SerializedName("companyName")
    private String companyName;

    /**
     * The Logo suffix
     */
    @SerializedName("logoSuffix")
    private String logoSuffix;

    /**
     * The Has discount.
     */
    @SerializedName("hasDiscount")
    private Boolean hasDiscount;

    /**
     * The Is special offer.
     */
    @SerializedName("isSpecialOffer")
    private Boolean isSpecialOffer;
    /**
     * The Is fadak special offer.
     */
    @SerializedName("isFadakSpecialOffer")
    private Boolean isFadakSpecialOffer;

    /**
     * The Min passenger count.
     */
    @SerializedName("minPassengerCount")
    private Integer minPassengerCount;
    /**
     * The Min limitation message.
     */
    @SerializedName("minLimitationMessage")
    private String minLimitationMessage;
    /**
     * The Max passenger count.
     */
    @SerializedName("maxPassengerCount")
    private Integer maxPassengerCount;
    /**
     * The Max limitation message.
     */
    @SerializedName("maxLimitationMessage")
    private String maxLimitationMessage;
    /**
     * The Has food offer.
     */
    @Expose
    @SerializedName("hasFoodOffer")
    private Boolean hasFoodOffer;

    /**
     * Primitive, so it is 0 when the JSON member is absent.
     */
    @Expose
    @SerializedName("searchedPassengerCount")
    private int searchedPassengerCount;


    /**
     * Primitive, so it is false when the JSON member is absent.
     */
    @Expose
    @SerializedName("isExclusiveCompartment")
    private boolean isExclusiveCompartment;

    /**
     * The Is non refundable in train's TrainOffer
     */
    @SerializedName("nonRefundable")
    private Boolean nonRefundable;

    public Boolean getNonRefundable() {
        return nonRefundable;
    }

    /**
     * Instantiates a new Train offer.
     */
    public TrainOffer() {
    }

    /**
     * Instantiates a new Train offer.
     *
     * @param in the in
     */
    protected TrainOffer(Parcel in) {
        // The read order mirrors writeToParcel, not the field declaration order.
        this.originName = in.readString();
        this.destinationName = in.readString();
        // readValue pairs with writeValue, so a null boxed field stays null after the round trip.
        this.proposalId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.trainNumber = (Integer) in.readValue(Integer.class.getClassLoader());
        this.wagonName = in.readString();
        this.wagonClass = in.readString();
        this.departureDateTime = in.readString();
        this.arrivalDateTime = in.readString();
        this.seat = (Integer) in.readValue(Integer.class.getClassLoader());
        // Primitive longs are read directly and cannot be null.
        this.cost = in.readLong();
        this.fullPrice = in.readLong();
        this.isCompartment = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.compartmentCapacity = (Integer) in.readValue(Integer.class.getClassLoader());
        // Returns null if null was written.
        this.services = in.readParcelable(ServiceAmenities.class.getClassLoader());
        this.companyName = in.readString();
        this.logoSuffix = in.readString();
        this.hasDiscount = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isSpecialOffer = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isFadakSpecialOffer = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.minPassengerCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.minLimitationMessage = in.readString();
        this.maxPassengerCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.maxLimitationMessage = in.readString();
        // Pairs with writeStringList, so a null list comes back as null.
        this.foodOfferTexts = in.createStringArrayList();
        this.specialOfferTexts = in.createStringArrayList();
        this.hasFoodOffer = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.searchedPassengerCount = in.readInt();
        // Read as a byte: any non-zero value means true.
        this.isExclusiveCompartment = in.readByte() != 0;
        this.nonRefundable = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Is exclusive compartment boolean.
     *
     * @return the boolean
     */
    public boolean isExclusiveCompartment() {
        return isExclusiveCompartment;
    }

    /**
     * Sets exclusive compartment.
     *
     * @param exclusiveCompartment the exclusive compartment
     */
    public void setExclusiveCompartment(boolean exclusiveCompartment) {
        isExclusiveCompartment = exclusiveCompartment;
    }

    /**
     * Returns the same field as getCompartment.
     */
    public Boolean getIsCompartment() {
        return isCompartment;
    }

    /**
     * Gets searched passenger count.
     *
     * @return the searched passenger count
     */
    public int getSearchedPassengerCount() {
        return searchedPassengerCount;
    }

    /**
     * Sets searched passenger count.
     *
     * @param searchedPassengerCount the searched passenger count
     */
    public void setSearchedPassengerCount(int searchedPassengerCount) {
        this.searchedPassengerCount = searchedPassengerCount;
    }

    public String getWagonClass() {
        return wagonClass;
    }

    /**
     * Gets proposal id.
     *
     * @return the proposal id
     */
    public Integer getProposalId() {
        return proposalId;
    }

    /**
     * Gets train number.
     *
     * @return the train number
     */
    public Integer getTrainNumber() {
        return trainNumber;
    }

    /**
     * Gets wagon name.
     *
     * @return the wagon name
     */
    public String getWagonName() {
        return wagonName;
    }

    /**
     * Gets departure date time.
     *
     * @return the departure date time
     */
    public String getDepartureDateTime() {
        return departureDateTime;
    }

    /**
     * Gets arrival date time.
     *
     * @return the arrival date time
     */
    public String getArrivalDateTime() {
        return arrivalDateTime;
    }

    /**
     * Gets seat.
     *
     * @return the seat
     */
    public Integer getSeat() {
        return seat;
    }

    /**
     * Gets cost.
     *
     * @return the cost
     */
    public long getCost() {
        return cost;
    }

    /**
     * Gets compartment.
     *
     * @return the compartment
     */
    public Boolean getCompartment() {
        return isCompartment;
    }

    /**
     * Gets compartment capacity.
     *
     * @return the compartment capacity
     */
    public Integer getCompartmentCapacity() {
        return compartmentCapacity;
    }

    /**
     * Gets services.
     *
     * @return the services
     */
    public ServiceAmenities getServices() {
        return services;
    }

    /**
     * Gets company name.
     *
     * @return the company name
     */
    public String getCompanyName() {
        return companyName;
    }

    /**
     * Gets logo suffix.
     *
     * @return the logo suffix
     */
    public String getLogoSuffix() {
        // A null suffix becomes "", so callers can append it without a null check.
        return (logoSuffix == null) ? "" : logoSuffix;
    }


    /**
     * Gets is special offer.
     *
     * @return the is special offer
     */
    public Boolean getIsSpecialOffer() {
        return isSpecialOffer;
    }

    /**
     * Gets min passenger count.
     *
     * @return the min passenger count
     */
    public Integer getMinPassengerCount() {
        return minPassengerCount;
    }

    /**
     * Gets min limitation message.
     *
     * @return the min limitation message
     */
    public String getMinLimitationMessage() {
        return minLimitationMessage;
    }

    /**
     * Gets max passenger count.
     *
     * @return the max passenger count
     */
    public Integer getMaxPassengerCount() {
        return maxPassengerCount;
    }

    /**
     * Gets max limitation message.
     *
     * @return the max limitation message
     */
    public String getMaxLimitationMessage() {
        return maxLimitationMessage;
    }

    /**
     * Gets special offer texts.
     *
     * @return the special offer texts
     */
    public List<String> getSpecialOfferTexts() {
        return specialOfferTexts;
    }

    /**
     * Write order defines the Parcel layout and must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.originName);
        dest.writeString(this.destinationName);
        dest.writeValue(this.proposalId);
        dest.writeValue(this.trainNumber);
        dest.writeString(this.wagonName);
        dest.writeString(this.wagonClass);
        dest.writeString(this.departureDateTime);
        dest.writeString(this.arrivalDateTime);
        dest.writeValue(this.seat);
        dest.writeLong(this.cost);
        dest.writeLong(this.fullPrice);
        dest.writeValue(this.isCompartment);
        dest.writeValue(this.compartmentCapacity);
        // Passes flags through to the nested parcelable.
        dest.writeParcelable(this.services, flags);
        dest.writeString(this.companyName);
        dest.writeString(this.logoSuffix);
        dest.writeValue(this.hasDiscount);
        dest.writeValue(this.isSpecialOffer);
        dest.writeValue(this.isFadakSpecialOffer);
        dest.writeValue(this.minPassengerCount);
        dest.writeString(this.minLimitationMessage);
        dest.writeValue(this.maxPassengerCount);
        dest.writeString(this.maxLimitationMessage);
        // The lists are written here, after maxLimitationMessage, not where they are declared. The
        // Parcel constructor follows this position.
        dest.writeStringList(this.foodOfferTexts);
        dest.writeStringList(this.specialOfferTexts);
        dest.writeValue(this.hasFoodOffer);
        dest.writeInt(this.searchedPassengerCount);
        // The boolean is stored as 1 or 0 because Parcel has no boolean writer used here.
        dest.writeByte(this.isExclusiveCompartment ? (byte) 1 : (byte) 0);
        dest.writeValue(this.nonRefundable);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so this returns 0.
        return 0;
    }

    /**
     * Parcelable requires a public static field named CREATOR to rebuild instances.
     */
    public static final Parcelable.Creator<TrainOffer> CREATOR = new Parcelable.Creator<TrainOffer>() {
        @Override
        public TrainOffer createFromParcel(Parcel source) {
            return new TrainOffer(source);
        }

        @Override
        public TrainOffer[] newArray(int size) {
            // Returns an array of the given size with all entries null.
            return new TrainOffer[size];
        }
    };
}
