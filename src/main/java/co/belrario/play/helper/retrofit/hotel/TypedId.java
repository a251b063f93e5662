/*
 * Pairs a string id with a string type, both parsed by Gson and carried between Android components
 * as a Parcelable; equals and hashCode both use the two fields, so instances work as map keys and
 * set members.
 */
package co.belrario.play.helper.retrofit.hotel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import co.belrario.play.utils.CommonUtils;

/**
 * Represents an item identifier together with its type.
 */
public class TypedId implements Parcelable {
    @SerializedName("id")
    private String identifier;
    @SerializedName("type")
    private String itemType;

    /**
     * No-argument constructor for creation outside parcelling; Gson uses such a constructor when
     * one exists.
     */
    public TypedId () {
    }

    /**
     * Reads identifier then itemType, the same order writeToParcel writes them.
     */
    protected TypedId(Parcel in) {
        identifier = in.readString();
        itemType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(identifier);
        dest.writeString(itemType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TypedId> CREATOR = new Creator<TypedId>() {
        @Override
        public TypedId createFromParcel(Parcel p) {
            return new TypedId(p);
        }

        @Override
        public TypedId[] newArray(int length) {
            return new TypedId[length];
        }
    };

    @Override
    public boolean equals (Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof  TypedId)) {
            return false;
        }

        TypedId id = (TypedId) obj;
        return CommonUtils.objectsEqual(identifier, id.identifier)
                && CommonUtils.objectsEqual(itemType, id.itemType);
    }

    @Override
    public int hashCode () {
        // Combines the hashes as 31*h(identifier)+h(itemType), with null counting as 0; for id "a"
        // and type "b" that is 31*97+98 = 3105.
        int result = identifier != null ? identifier.hashCode() : 0;
        result = 31 * result + (itemType != null ? itemType.hashCode() : 0);
        return result;
    }
}
