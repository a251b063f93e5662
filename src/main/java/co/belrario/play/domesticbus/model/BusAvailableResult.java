/*
 * Holds one bus offer as Gson maps it from the search response, and lets it pass between Android
 * components as a Parcelable. A Parcel carries no field names, so the Parcel constructor and
 * writeToParcel must handle the same fields in the same order and with the same types. CREATOR
 * rebuilds objects through that constructor. BusResultSorter orders these offers by
 * departureDateTime, price and displayIndex.
 */
package co.belrario.play.domesticbus.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * One bus of a search result (GET api/v1/Bus/available).
 */
public class BusAvailableResult implements co.belrario.play.global.model.AvailableBaseModel, Parcelable {
    @SerializedName("proposalId")
    private String proposalId;
    @SerializedName("companyCode")
    private String companyCode;
    @SerializedName("companyName")
    private String companyName;
    @SerializedName("companyToken")
    private String companyToken;
    /**
     * Whole-number price that the AscendPrice and DescendPrice sorts compare directly with
     * comparingLong.
     */
    @SerializedName("price")
    private long price;
    /**
     * Price before any discount, kept next to price; both are longs and go through the Parcel with
     * writeLong and readLong.
     */
    @SerializedName("beforeDiscountPrice")
    private long beforeDiscountPrice;
    @SerializedName("availableSeats")
    private int availableSeats;
    /**
     * The JSON key is spelled "orginCityName", and the serialized name must keep that spelling or
     * Gson leaves the field null; the terminal field below works the same way.
     */
    @SerializedName("orginCityName")
    private String orginCityName;
    @SerializedName("destinationCityName")
    private String destinationCityName;
    @SerializedName("orginTerminal")
    private String orginTerminal;
    @SerializedName("destinationTerminal")
    private String destinationTerminal;
    /**
     * Kept as the raw string from the server and never parsed here; the departure-time sort
     * compares it as text, with nulls last.
     */
    @SerializedName("departureDateTime")
    private String departureDateTime;
    @SerializedName("busType")
    private String busType;
    @SerializedName("description")
    private String description;
    @SerializedName("distance")
    private int distance;
    /**
     * Null when the JSON has no droppingPoints; writeStringList and createStringArrayList carry a
     * null list through the Parcel as null.
     */
    @SerializedName("droppingPoints")
    private List<String> droppingPoints;
    /**
     * Position the server gave this offer; the Default sort restores it.
     */
    @SerializedName("displayIndex")
    private int displayIndex;
    /**
     * No setter exists, so this is set only by Gson or by the Parcel constructor.
     */
    @SerializedName("supplier")
    private String supplier;

    public BusAvailableResult() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: four strings, two longs, an int, seven
     * strings, an int, a string list, an int and a string. A new field must go in at the same
     * place in both methods, or every later value shifts.
     */
    protected BusAvailableResult(Parcel in) {
        proposalId = in.readString();
        companyCode = in.readString();
        companyName = in.readString();
        companyToken = in.readString();
        price = in.readLong();
        beforeDiscountPrice = in.readLong();
        availableSeats = in.readInt();
        orginCityName = in.readString();
        destinationCityName = in.readString();
        orginTerminal = in.readString();
        destinationTerminal = in.readString();
        departureDateTime = in.readString();
        busType = in.readString();
        description = in.readString();
        distance = in.readInt();
        droppingPoints = in.createStringArrayList();
        displayIndex = in.readInt();
        supplier = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild offers from a Parcel;
     * newArray only allocates the typed array.
     */
    public static final Creator<BusAvailableResult> CREATOR = new Creator<BusAvailableResult>() {
        @Override
        public BusAvailableResult createFromParcel(Parcel in) {
            return new BusAvailableResult(in);
        }

        @Override
        public BusAvailableResult[] newArray(int size) {
            return new BusAvailableResult[size];
        }
    };

    /**
     * 0 means the flattened offer holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the layout the Parcel constructor reads back. Changing one method
        // without the other corrupts every field after the change.
        dest.writeString(proposalId);
        dest.writeString(companyCode);
        dest.writeString(companyName);
        dest.writeString(companyToken);
        dest.writeLong(price);
        dest.writeLong(beforeDiscountPrice);
        dest.writeInt(availableSeats);
        dest.writeString(orginCityName);
        dest.writeString(destinationCityName);
        dest.writeString(orginTerminal);
        dest.writeString(destinationTerminal);
        dest.writeString(departureDateTime);
        dest.writeString(busType);
        dest.writeString(description);
        dest.writeInt(distance);
        dest.writeStringList(droppingPoints);
        dest.writeInt(displayIndex);
        dest.writeString(supplier);
    }

    public String getProposalId() {
        return proposalId;
    }

    public void setProposalId(String proposalId) {
        this.proposalId = proposalId;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyToken() {
        return companyToken;
    }

    public void setCompanyToken(String companyToken) {
        this.companyToken = companyToken;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public long getBeforeDiscountPrice() {
        return beforeDiscountPrice;
    }

    public void setBeforeDiscountPrice(long beforeDiscountPrice) {
        this.beforeDiscountPrice = beforeDiscountPrice;
    }

    public int getAvailableSeats() {
        return availableSeats;
    }

    public void setAvailableSeats(int availableSeats) {
        this.availableSeats = availableSeats;
    }

    public String getOrginCityName() {
        return orginCityName;
    }

    public void setOrginCityName(String orginCityName) {
        this.orginCityName = orginCityName;
    }

    public String getDestinationCityName() {
        return destinationCityName;
    }

    public void setDestinationCityName(String destinationCityName) {
        this.destinationCityName = destinationCityName;
    }

    public String getOrginTerminal() {
        return orginTerminal;
    }

    public void setOrginTerminal(String orginTerminal) {
        this.orginTerminal = orginTerminal;
    }

    public String getDestinationTerminal() {
        return destinationTerminal;
    }

    public void setDestinationTerminal(String destinationTerminal) {
        this.destinationTerminal = destinationTerminal;
    }

    public String getDepartureDateTime() {
        return departureDateTime;
    }

    public void setDepartureDateTime(String departureDateTime) {
        this.departureDateTime = departureDateTime;
    }

    public String getBusType() {
        return busType;
    }

    public void setBusType(String busType) {
        this.busType = busType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public List<String> getDroppingPoints() {
        return droppingPoints;
    }

    public void setDroppingPoints(List<String> droppingPoints) {
        this.droppingPoints = droppingPoints;
    }

    public int getDisplayIndex() {
        return displayIndex;
    }

    public void setDisplayIndex(int displayIndex) {
        this.displayIndex = displayIndex;
    }

    /**
     * Read-only; there is no setSupplier.
     */
    public String getSupplier() {
        return supplier;
    }

}
