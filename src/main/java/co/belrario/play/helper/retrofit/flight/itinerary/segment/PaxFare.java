/*
 * Per-passenger-type fare entry that Gson fills from JSON and that Android can pass between
 * components as a Parcelable. writeToParcel and the Parcel constructor handle the five fields in
 * one fixed order: paxType, paxTypeText, perPassenger, total, count.
 */
package co.belrario.play.helper.retrofit.flight.itinerary.segment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PaxFare implements Parcelable {
    @SerializedName("paxType")
    private Integer paxType;
    @SerializedName("paxTypeText")
    private String paxTypeText;
    @SerializedName("perPassenger")
    private Long perPassenger;
    @SerializedName("total")
    private Long total;
    @SerializedName("count")
    private Integer count;

    /**
     * Reads fields in exactly the order writeToParcel wrote them; reordering either side shifts
     * every later value.
     */
    public PaxFare(Parcel in) {
        this.paxType = in.readInt();
        this.paxTypeText = in.readString();
        this.perPassenger = in.readLong();
        this.total = in.readLong();
        this.count = in.readInt();
    }

    public Integer getPaxType() {
        return paxType;
    }

    public Long getPerPassenger() {
        return perPassenger;
    }

    public Long getTotal() {
        return total;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each boxed Integer and Long is unboxed by writeInt or writeLong, so all four must be
     * non-null before the object is parcelled.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.paxType);
        dest.writeString(this.paxTypeText);
        dest.writeLong(this.perPassenger);
        dest.writeLong(this.total);
        dest.writeInt(this.count);
    }

    public static final Creator<PaxFare> CREATOR = new Creator<PaxFare>() {

        @Override
        public PaxFare createFromParcel(Parcel p) {
            return new PaxFare(p);
        }

        @Override
        public PaxFare[] newArray(int length) {
            return new PaxFare[length];
        }

    };

}
