/*
 * Holds the filter choices for a train list: a price range, an hour range defaulting to 0 through
 * 23, compartment and salon flags, and three string lists for railway logos, railway names and the
 * selected railways. Gson maps each field to its JSON key through @SerializedName. The Parcel
 * constructor reads fields in the same order that writeToParcel writes them. Reordering one side
 * without the other makes every later field read the wrong data.
 */
package co.belrario.play.train.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FilterParamsDomesticTrainModel implements Parcelable {


    /**
     * Boxed Long values written with writeValue and read with readValue, so a null set through the
     * setter survives a parcel round trip. Both bounds start at 0L.
     */
    @SerializedName(value = "startPrice")
    private Long startPriceRange = 0L;
    @SerializedName(value = "endPrice")
    private Long endPriceRange = 0L;
    /**
     * Plain ints written with writeInt, so unlike the boxed fields they can never be null. The
     * defaults are 0 and 23.
     */
    @SerializedName(value = "startTime")
    private int startTimeRange = 0;
    @SerializedName(value = "endTime")
    private int endTimeRange = 23;
    /**
     * Boxed Booleans that default to false. They are parcelled with writeValue, so null is kept as
     * null rather than turned into false.
     */
    @SerializedName(value = "compartment")
    private Boolean compartment = false;
    @SerializedName(value = "salon")
    private Boolean salon = false;
    /**
     * Each list starts empty, so its getter returns non-null unless a setter has stored null.
     */
    @SerializedName(value = "trainRailWayLogo")
    private ArrayList<String> trainRailWayLogo = new ArrayList<>();
    @SerializedName(value = "trainRailWayName")
    private ArrayList<String> trainRailWayName = new ArrayList<>();
    /**
     * The JSON key is "railways" even though the field name differs.
     */
    @SerializedName(value = "railways")
    private ArrayList<String> selectedTrainRailway = new ArrayList<>();


    public FilterParamsDomesticTrainModel() {

    }

    /**
     * Returns the stored list itself, so a caller that adds to it changes this model.
     */
    public ArrayList<String> getSelectedTrainRailway() {
        return selectedTrainRailway;
    }

    /**
     * Stores the caller's list by reference, with no copy.
     */
    public void setSelectedTrainRailway(ArrayList<String> selectedTrainRailway) {
        this.selectedTrainRailway = selectedTrainRailway;
    }

    public ArrayList<String> getTrainRailWayLogo() {
        return trainRailWayLogo;
    }

    public void setTrainRailWayLogo(ArrayList<String> trainRailWayLogo) {
        this.trainRailWayLogo = trainRailWayLogo;
    }

    public ArrayList<String> getTrainRailWayName() {
        return trainRailWayName;
    }

    public void setTrainRailWayName(ArrayList<String> trainRailWayName) {
        this.trainRailWayName = trainRailWayName;
    }

    public Boolean getCompartment() {
        return compartment;
    }

    public Boolean getSalon() {
        return salon;
    }

    public void setCompartment(Boolean compartment) {
        this.compartment = compartment;
    }

    public void setSalon(Boolean salon) {
        this.salon = salon;
    }

    public Long getStartPriceRange() {
        return startPriceRange;
    }

    public void setStartPriceRange(Long startPriceRange) {
        this.startPriceRange = startPriceRange;
    }

    public Long getEndPriceRange() {
        return endPriceRange;
    }

    public void setEndPriceRange(Long endPriceRange) {
        this.endPriceRange = endPriceRange;
    }


    public int getStartTimeRange() {
        return startTimeRange;
    }

    public void setStartTimeRange(int startTimeRange) {
        this.startTimeRange = startTimeRange;
    }

    public int getEndTimeRange() {
        return endTimeRange;
    }

    public void setEndTimeRange(int endTimeRange) {
        this.endTimeRange = endTimeRange;
    }


    ///////// Parcel
    protected FilterParamsDomesticTrainModel(Parcel in) {
        // Read order: two Longs, two ints, two Booleans, then three string lists. This must match
        // writeToParcel.
        startPriceRange = (Long) in.readValue(Long.class.getClassLoader());
        endPriceRange = (Long) in.readValue(Long.class.getClassLoader());
        startTimeRange = in.readInt();
        endTimeRange = in.readInt();
        compartment = (Boolean) in.readValue(Boolean.class.getClassLoader());
        salon = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // createStringArrayList builds a new ArrayList from the parcel, or returns null if null
        // was written.
        trainRailWayLogo = in.createStringArrayList();
        trainRailWayName = in.createStringArrayList();
        selectedTrainRailway = in.createStringArrayList();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Creator<FilterParamsDomesticTrainModel> CREATOR = new Creator<FilterParamsDomesticTrainModel>() {
        @Override
        public FilterParamsDomesticTrainModel createFromParcel(Parcel in) {
            return new FilterParamsDomesticTrainModel(in);
        }

        @Override
        public FilterParamsDomesticTrainModel[] newArray(int size) {
            return new FilterParamsDomesticTrainModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must stay identical to the Parcel constructor.
        dest.writeValue(startPriceRange);
        dest.writeValue(endPriceRange);
        dest.writeInt(startTimeRange);
        dest.writeInt(endTimeRange);
        dest.writeValue(compartment);
        dest.writeValue(salon);
        dest.writeStringList(trainRailWayLogo);
        dest.writeStringList(trainRailWayName);
        dest.writeStringList(selectedTrainRailway);

    }


}
