/*
 * Passenger entry for a train reservation request. Setters or Gson fill it, and it can cross
 * Android components as a Parcelable that carries its nested Identification. writeToParcel and the
 * Parcel constructor share a strict field order. The inherited JSONObject contents take no part in
 * either path; only the declared fields are parcelled.
 */
package co.belrario.play.helper.train.model.passenger.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Any name/value pairs put through the inherited JSONObject methods are not written by
 * writeToParcel, so they are lost when the object is parcelled and rebuilt.
 */
public class Passenger extends JSONObject implements Parcelable {

    @SerializedName("id")
    private Long id;
    @SerializedName("gender")
    private String gender;
    /**
     * Serialized under the key TariffType with a capital T, unlike the lower-camel-case keys
     * around it.
     */
    @SerializedName("TariffType")
    private String tariffType;
    /**
     * Null until set. After a parcel round trip it is never null, because the Parcel constructor
     * always supplies an ArrayList.
     */
    @SerializedName("optionalServiceIds")
    private List<Integer> optionalServiceIds = null;
    @SerializedName("namePersian")
    private String namePersian;
    @SerializedName("lastNamePersian")
    private String lastNamePersian;
    @SerializedName("name")
    private String name;
    @SerializedName("lastName")
    private String lastName;
    /**
     * No accessor touches cellphone. It gets a value only when rebuilt from a parcel, and
     * otherwise stays null.
     */
    @SerializedName("cellphone")
    private String cellphone;
    @SerializedName("birthdate")
    private String birthdate;
    @SerializedName("age")
    private Integer age;
    @SerializedName("identification")
    private Identification identification;

    public Passenger() {
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setTariffType(String tariffType) {
        this.tariffType = tariffType;
    }

    public List<Integer> getOptionalServiceIds() {
        return optionalServiceIds;
    }

    public void setOptionalServiceIds(List<Integer> optionalServiceIds) {
        this.optionalServiceIds = optionalServiceIds;
    }

    public String getNamePersian() {
        return namePersian;
    }

    public void setNamePersian(String namePersian) {
        this.namePersian = namePersian;
    }

    public String getLastNamePersian() {
        return lastNamePersian;
    }

    public void setLastNamePersian(String lastNamePersian) {
        this.lastNamePersian = lastNamePersian;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public Identification getIdentification() {
        return identification;
    }

    public void setIdentification(Identification identification) {
        this.identification = identification;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is id, gender, tariffType, optionalServiceIds, the four name fields,
        // cellphone, birthdate, age, then identification. The Parcel constructor depends on this
        // exact sequence.
        dest.writeValue(this.id);
        dest.writeString(this.gender);
        dest.writeString(this.tariffType);
        dest.writeList(this.optionalServiceIds);
        dest.writeString(this.namePersian);
        dest.writeString(this.lastNamePersian);
        dest.writeString(this.name);
        dest.writeString(this.lastName);
        dest.writeString(this.cellphone);
        dest.writeString(this.birthdate);
        dest.writeValue(this.age);
        // writeParcelable records the Identification's class name before its data, which is what
        // lets readParcelable locate Identification's CREATOR. A null identification is written
        // and read back as null.
        dest.writeParcelable(this.identification, flags);
    }

    /**
     * Mirrors writeToParcel step for step. Reading in a different order would shift every later
     * field and assign values to the wrong members.
     */
    protected Passenger(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.gender = in.readString();
        this.tariffType = in.readString();
        // The target list must exist before readList fills it, which is why a fresh ArrayList is
        // created here.
        this.optionalServiceIds = new ArrayList<Integer>();
        in.readList(this.optionalServiceIds, Integer.class.getClassLoader());
        this.namePersian = in.readString();
        this.lastNamePersian = in.readString();
        this.name = in.readString();
        this.lastName = in.readString();
        this.cellphone = in.readString();
        this.birthdate = in.readString();
        this.age = (Integer) in.readValue(Integer.class.getClassLoader());
        // The class loader passed in must be able to load Identification, or its CREATOR cannot be
        // found during unparcelling.
        this.identification = in.readParcelable(Identification.class.getClassLoader());
    }

    /**
     * Used by Android to rebuild a Passenger from a Parcel; newArray just allocates an array of
     * the requested size.
     */
    public static final Parcelable.Creator<Passenger> CREATOR = new Parcelable.Creator<Passenger>() {
        @Override
        public Passenger createFromParcel(Parcel source) {
            return new Passenger(source);
        }

        @Override
        public Passenger[] newArray(int size) {
            return new Passenger[size];
        }
    };
}
