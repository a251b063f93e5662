/*
 * Holds two nullable amenity flags filled by Gson and passes them between Android components as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order.
 */
package co.belrario.play.helper.train;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ServiceAmenities implements Parcelable {

    /**
     * The Air condition.
     */
    @SerializedName("airCondition")
    private Boolean airCondition;
    /**
     * The Media.
     */
    @SerializedName("media")
    private Boolean media;

    /**
     * Gets air condition.
     *
     * @return the air condition
     */
    public Boolean getAirCondition() {
        return airCondition;
    }

    /**
     * Gets media.
     *
     * @return the media
     */
    public Boolean getMedia() {
        return media;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps null apart from false, so a missing flag survives the round trip as
        // null.
        dest.writeValue(this.airCondition);
        dest.writeValue(this.media);
    }

    /**
     * Instantiates a new Service amenities.
     */
    public ServiceAmenities() {
    }

    /**
     * Instantiates a new Service amenities.
     *
     * @param in the in
     */
    protected ServiceAmenities(Parcel in) {
        // Must read in the exact order writeToParcel wrote: airCondition first, then media;
        // changing only one side swaps or shifts the values.
        this.airCondition = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.media = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR when rebuilding the object.
     */
    public static final Parcelable.Creator<ServiceAmenities> CREATOR = new Parcelable.Creator<ServiceAmenities>() {
        @Override
        public ServiceAmenities createFromParcel(Parcel source) {
            return new ServiceAmenities(source);
        }

        @Override
        public ServiceAmenities[] newArray(int size) {
            return new ServiceAmenities[size];
        }
    };
}
