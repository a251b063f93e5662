/*
 * Request-side identity document that Gson can serialize and that Android can pass between
 * components as a Parcelable. writeToParcel and the Parcel constructor must stay field-for-field
 * in the same order, because a Parcel is read back positionally.
 */
package co.belrario.play.helper.train.model.passenger.request;

import android.os.Parcel;
import android.os.Parcelable;

import co.belrario.play.global.enums.IdentificationType;

import com.google.gson.annotations.SerializedName;

public class Identification implements Parcelable {

    /**
     * A boxed Long, so "not set" (null) survives both JSON and parcelling, through writeValue and
     * readValue.
     */
    @SerializedName("id")
    private Long id;
    @SerializedName("code")
    private String code;
    @SerializedName("expiryDate")
    private String expiryDate;
    @SerializedName("placeOfIssue")
    private String placeOfIssue;
    @SerializedName("type")
    private IdentificationType type;

    public void setId(Long id) {
        this.id = id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setPlaceOfIssue(String placeOfIssue) {
        this.placeOfIssue = placeOfIssue;
    }

    public IdentificationType getType() {
        return type;
    }

    public void setType(IdentificationType type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the value with its kind, so a null id round-trips as null instead of
        // failing as writeLong would.
        dest.writeValue(this.id);
        dest.writeString(this.code);
        dest.writeString(this.expiryDate);
        dest.writeString(this.placeOfIssue);
        // -1 marks a missing type
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
    }

    public Identification() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote: id, code, expiryDate, placeOfIssue, then the
     * type ordinal. Any field added to one side must be added at the same position on the other.
     */
    protected Identification(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.code = in.readString();
        this.expiryDate = in.readString();
        this.placeOfIssue = in.readString();
        int tmpType = in.readInt();
        // The ordinal is mapped back through values(). For example, a type written as ordinal 2
        // comes back as the third constant. Reordering or inserting enum constants changes which
        // type is restored from an existing parcel.
        this.type = tmpType == -1 ? null : IdentificationType.values()[tmpType];
    }

    /**
     * Android finds this static field by reflection to rebuild instances, so it must stay public,
     * static and named CREATOR.
     */
    public static final Parcelable.Creator<Identification> CREATOR = new Parcelable.Creator<Identification>() {
        public Identification parseParcel(Parcel source) {
            return new Identification(source);
        }

        @Override
        public Identification createFromParcel(Parcel source) {
            return parseParcel(source);
        }

        @Override
        public Identification[] newArray(int size) {
            // Delegates to newTypedArray, which only allocates an empty array of the requested
            // size.
            return newTypedArray(size);
        }

        public Identification[] newTypedArray(int size) {
            return new Identification[size];
        }
    };
}
