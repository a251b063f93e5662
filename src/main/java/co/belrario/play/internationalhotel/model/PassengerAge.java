/*
 * Passenger type and age for one occupant, mapped by Gson and passable as a Parcelable. The
 * no-argument constructor defaults to an adult aged 30. Parcelling writes the type's int value and
 * then the age, and reading turns 0 into Adult and any other int into Child.
 */
package co.belrario.play.internationalhotel.model;

import android.os.Parcel;
import android.os.Parcelable;

import co.belrario.play.internationalflight.enums.PassengerType;

import com.google.gson.annotations.SerializedName;

public class PassengerAge implements Parcelable {

    @SerializedName("paxType")
    private PassengerType paxType;

    @SerializedName("age")
    private int age;

    public PassengerAge() {
        this.paxType = PassengerType.Adult;
        this.age = 30;
    }

    public PassengerAge(PassengerType type, int age) {
        this.paxType = type;
        this.age = age;
    }

    public PassengerType getPaxType() {
        return paxType;
    }

    public void setPaxType(PassengerType paxType) {
        this.paxType = paxType;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public PassengerAge(Parcel in) {
        this.paxType = in.readInt() == 0 ? PassengerType.Adult
                : PassengerType.Child;
        this.age = in.readInt();
    }

    public void writeToParcel(Parcel dest, int flags) {
        // paxType must be non-null here, since getValue is called on it.
        dest.writeInt(paxType.getValue());
        dest.writeInt(age);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * A raw Creator type, hence the suppressed warning. Android still finds it by the field name
     * CREATOR.
     */
    @SuppressWarnings("rawtypes")
    public static final Creator CREATOR = new Creator() {

        public PassengerAge createFromParcel(Parcel in) {
            return new PassengerAge(in);
        }

        public PassengerAge[] newArray(int size) {
            return new PassengerAge[size];
        }

    };

}
