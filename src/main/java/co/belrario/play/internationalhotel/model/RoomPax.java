/*
 * Describes one room's occupants for a hotel booking: the room number and titles, a flag for
 * whether its passengers are filled in, and a list of Pax entries. Gson maps the @Expose fields,
 * and the Parcelable methods carry the whole tree between Android components, with each Pax
 * nesting its PassengerAge as a parcelable. RoomPax writes the room number, room title, passenger
 * title, the fill flag as an int, and then the list. Its Parcel constructor reads them back in
 * that order, so a new field must go into both places at the same position.
 */
package co.belrario.play.internationalhotel.model;

import android.os.Parcel;
import android.os.Parcelable;

import co.belrario.play.global.enums.GenderType;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RoomPax implements Parcelable {

    /**
     * Stays false for new objects and for JSON without isFillPax, because Gson can build RoomPax
     * through the no-argument constructor.
     */
    @Expose
    @SerializedName("isFillPax")
    private boolean isFillPax = false;

    @Expose
    @SerializedName("passengerTitle")
    private String passengerTitle;

    @Expose
    @SerializedName("roomNumber")
    private String roomNumber;

    @Expose
    @SerializedName("roomTitle")
    private String roomTitle;

    /**
     * The elements are Pax objects. Parcelling relies on writeList tagging each element so
     * readArrayList can find Pax.CREATOR.
     */
    @Expose
    @SerializedName("passengers")
    private List<Pax> passengers;

    /**
     * passengers stays null until it is set or filled by Gson.
     */
    public RoomPax() {

    }

    public RoomPax(Parcel in) {

        this.roomNumber = in.readString();
        this.roomTitle = in.readString();
        this.passengerTitle = in.readString();
        // Any non-zero int counts as true, matching the 1 or 0 written in writeToParcel.
        this.isFillPax = in.readInt() == 0 ? false : true;
        // Uses this class's loader to resolve Pax for each element. A null list that was written
        // out comes back null.
        this.passengers = in.readArrayList(getClass().getClassLoader());
    }

    public String getPassengerTitle() {
        return passengerTitle;
    }

    public void setPassengerTitle(String passengerTitle) {
        this.passengerTitle = passengerTitle;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public String getRoomTitle() {
        return roomTitle;
    }

    public void setRoomTitle(String roomTitle) {
        this.roomTitle = roomTitle;
    }

    public boolean isFillPax() {
        return isFillPax;
    }

    public void setFillPax(boolean fillPax) {
        isFillPax = fillPax;
    }

    public List<Pax> getPassengers() {
        return passengers;
    }

    public void setPassengers(List<Pax> passengers) {
        this.passengers = passengers;
    }

    @Override
    public void writeToParcel(Parcel out, int argCount) {
        out.writeString(roomNumber);
        out.writeString(roomTitle);
        out.writeString(passengerTitle);
        out.writeInt(isFillPax ? 1 : 0);
        out.writeList(passengers);
    }

    public static final Creator<RoomPax> CREATOR = new Parcelable.Creator<RoomPax>() {
        @Override
        public RoomPax createFromParcel(Parcel source) {
            return new RoomPax(source);
        }

        @Override
        public RoomPax[] newArray(int size) {
            return new RoomPax[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel order is id, master flag, phone, name, last name, gender int, passengerAge, then
     * nationalId.
     */
    public static class Pax implements Parcelable {

        @Expose
        @SerializedName("genderType")
        private GenderType genderType;

        /**
         * Primitive long, so it reads 0 when the JSON has no id.
         */
        @Expose
        @SerializedName("id")
        private long id;

        @Expose
        @SerializedName("name")
        private String name;

        /**
         * Both the initializer and the primitive default are false, so a missing isMaster key
         * reads false either way.
         */
        @Expose
        @SerializedName("isMaster")
        private boolean isMaster = false;

        @Expose
        @SerializedName("lastName")
        private String lastName;

        @Expose
        @SerializedName("nationalId")
        private String nationalId;

        @Expose
        @SerializedName("phoneNumber")
        private String phoneNumber;

        @Expose
        @SerializedName("passengerAge")
        private PassengerAge passengerAge;

        /**
         * Each read must stay aligned with writeToParcel. The gender int is used as an index into
         * GenderType.values(), so an int outside the constant range throws
         * ArrayIndexOutOfBoundsException.
         */
        public Pax(Parcel in) {
            this.id = in.readLong();
            this.isMaster = in.readInt() == 0 ? false : true;
            this.phoneNumber = in.readString();
            this.name = in.readString();
            this.lastName = in.readString();
            this.genderType = GenderType.values()[in.readInt()];
            // readParcelable uses this class's loader to reach PassengerAge.CREATOR, and returns
            // null if a null age was written.
            this.passengerAge = in.readParcelable(getClass().getClassLoader());
            this.nationalId = in.readString();
        }

        /**
         * Sets only the age. The other fields keep their defaults until set: null strings, id 0,
         * isMaster false and a null genderType.
         */
        public Pax(PassengerAge passengerAge) {
            this.passengerAge = passengerAge;
        }


        public String getNationalId() {
            return nationalId;
        }

        public void setNationalId(String nationalId) {
            this.nationalId = nationalId;
        }

        public boolean isMaster() {
            return isMaster;
        }

        public void setMaster(boolean master) {
            isMaster = master;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public PassengerAge getPassengerAge() {
            return passengerAge;
        }

        public void setPassengerAge(PassengerAge passengerAge) {
            this.passengerAge = passengerAge;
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

        public GenderType getGenderType() {
            return genderType;
        }

        public void setGenderType(GenderType genderType) {
            this.genderType = genderType;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        @Override
        public void writeToParcel(Parcel out, int argCount) {
            out.writeLong(this.id);
            out.writeInt(isMaster ? 1 : 0);
            out.writeString(phoneNumber);
            out.writeString(name);
            out.writeString(lastName);
            // A null genderType is written as GenderType.Invalid's value, so the int slot is
            // always filled and later reads stay aligned.
            out.writeInt((genderType == null ? GenderType.Invalid : genderType).getValue());

            // argCount carries the parcel write flags on to the nested PassengerAge.
            out.writeParcelable(passengerAge, argCount);
            out.writeString(nationalId);
        }

        public static final Creator<Pax> CREATOR = new
                Creator<Pax>() {
                    @Override
                    public Pax createFromParcel(Parcel source) {
                        return new Pax(source);
                    }

                    @Override
                    public Pax[] newArray(int size) {
                        return new Pax[size];
                    }
                };

        @Override
        public int describeContents() {
            return 0;
        }
    }

}
