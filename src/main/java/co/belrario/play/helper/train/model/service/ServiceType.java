/*
 * One optional train service offer, read by Gson and passed between Android components as a
 * Parcelable. Its text getters return "" in place of null, and the parcel write and read follow
 * the same four-field order.
 */
package co.belrario.play.helper.train.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ServiceType implements Parcelable {

    @SerializedName("optionalServiceId")
    private Integer optionalServiceId;
    @SerializedName("serviceTypeName")
    private String serviceTypeName;
    @SerializedName("showMoney")
    private String showMoney;
    /**
     * Carried through JSON and parcels, but no accessor reads it.
     */
    @SerializedName("description")
    private String description;

    public Integer getOptionalServiceId() {
        return optionalServiceId;
    }

    /**
     * Null-safe for display. A missing or null name comes back as "", and getShowMoney does the
     * same for its field.
     */
    public String getServiceTypeName() {
        return serviceTypeName == null ? "" : serviceTypeName;
    }

    public String getShowMoney() {
        return showMoney == null ? "" : showMoney;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order optionalServiceId, serviceTypeName, showMoney, description must match the
        // Parcel constructor. writeValue keeps a null id as null.
        dest.writeValue(this.optionalServiceId);
        dest.writeString(this.serviceTypeName);
        dest.writeString(this.showMoney);
        dest.writeString(this.description);
    }

    public ServiceType() {
    }

    /**
     * Reads the same four fields in the same order that writeToParcel wrote them.
     */
    protected ServiceType(Parcel in) {
        this.optionalServiceId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.serviceTypeName = in.readString();
        this.showMoney = in.readString();
        this.description = in.readString();
    }

    /**
     * Reached when ServiceTypeResponse reads its list, because readList reads each element as a
     * Parcelable that Android rebuilds through its class's CREATOR.
     */
    public static final Parcelable.Creator<ServiceType> CREATOR = new Parcelable.Creator<ServiceType>() {
        public ServiceType parseParcel(Parcel source) {
            return new ServiceType(source);
        }

        @Override
        public ServiceType createFromParcel(Parcel source) {
            return parseParcel(source);
        }

        @Override
        public ServiceType[] newArray(int size) {
            return newTypedArray(size);
        }

        public ServiceType[] newTypedArray(int size) {
            return new ServiceType[size];
        }
    };
}
