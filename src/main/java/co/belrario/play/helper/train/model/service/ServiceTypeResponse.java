/*
 * Service-type payload that extends the ApiResponse envelope with a list of ServiceType entries.
 * Gson fills it from the data key, and it parcels by writing the inherited envelope fields first
 * and then the list, reading them back in the same order.
 */
package co.belrario.play.helper.train.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ServiceTypeResponse extends ApiResponse {

    @SerializedName("data")
    private List<ServiceType> data = null;

    /**
     * Alias for getData that returns the same list instance, or null when the data key was absent.
     */
    public List<ServiceType> getServiceTypes() {
        return getData();
    }

    public List<ServiceType> getData() {
        return data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass fields must be written first, because the Parcel constructor calls
        // super(in) before reading the list.
        super.writeToParcel(dest, flags);
        dest.writeList(this.data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ServiceTypeResponse() {
    }

    /**
     * super(in) consumes the envelope fields, so the data list that follows is read at the right
     * position.
     */
    protected ServiceTypeResponse(Parcel in) {
        super(in);
        // Always creates the list before readList fills it. A null list that was written therefore
        // comes back empty, not null.
        this.data = new ArrayList<ServiceType>();
        in.readList(this.data, ServiceType.class.getClassLoader());
    }

    /**
     * Android selects this CREATOR by the class name that writeParcelable stored, which is how
     * ApiResponse's nested result is rebuilt as a ServiceTypeResponse.
     */
    public static final Parcelable.Creator<ServiceTypeResponse> CREATOR = new Parcelable.Creator<ServiceTypeResponse>() {
        public ServiceTypeResponse parseParcel(Parcel source) {
            return new ServiceTypeResponse(source);
        }

        @Override
        public ServiceTypeResponse createFromParcel(Parcel source) {
            return parseParcel(source);
        }

        @Override
        public ServiceTypeResponse[] newArray(int size) {
            return newTypedArray(size);
        }

        public ServiceTypeResponse[] newTypedArray(int size) {
            return new ServiceTypeResponse[size];
        }
    };
}
