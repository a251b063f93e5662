/*
 * Holds one domestic flight search: origin and destination cities, departure and return dates,
 * adult/child/infant counts and a round-trip flag. Android passes it between components as a
 * Parcelable, and Gson annotations map the same fields to JSON keys. writeToParcel and the Parcel
 * constructor are a pair that must handle the fields in one fixed order. CREATOR is what Android
 * calls to rebuild an instance from that stream.
 */
package co.belrario.play.nationalflight.model;

import android.os.Parcel;
import android.os.Parcelable;

import co.belrario.play.global.e.j;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DomesticFlightSearchRequestModel implements Parcelable, j {

    /**
     * Android looks this static CREATOR field up by name when unparcelling. createFromParcel
     * delegates to the Parcel constructor, and newArray only allocates a typed array.
     */
    public static final Creator<DomesticFlightSearchRequestModel> CREATOR = new Creator<DomesticFlightSearchRequestModel>() {
        @Override
        public DomesticFlightSearchRequestModel createFromParcel(Parcel in) {
            return new DomesticFlightSearchRequestModel(in);
        }

        @Override
        public DomesticFlightSearchRequestModel[] newArray(int size) {
            return new DomesticFlightSearchRequestModel[size];
        }
    };
    @Expose
    @SerializedName("origin")
    private ResponseCity.Result origin;
    @Expose
    @SerializedName("destination")
    private ResponseCity.Result destination;
    /**
     * Both dates default to "", not null, for objects built with the no-argument constructor.
     */
    @Expose
    @SerializedName("departureDate")
    private String departureDate = "";
    @Expose
    @SerializedName("returnDate")
    private String returnDate = "";
    /**
     * Passenger counts are primitive ints that default to 0. Nothing in this class checks their
     * ranges or totals.
     */
    @Expose
    @SerializedName("adult")
    private int adult;
    @Expose
    @SerializedName("child")
    private int child;
    @Expose
    @SerializedName("infant")
    private int infant;
    @Expose
    @SerializedName("twoWay")
    private boolean twoWay;

    public DomesticFlightSearchRequestModel() {


    }

    /**
     * Reads in exactly the order writeToParcel writes: origin, destination, departureDate,
     * returnDate, adult, child, infant, twoWay. Adding or reordering a field on only one side
     * shifts every later read.
     */
    public DomesticFlightSearchRequestModel(Parcel in) {
        // The class loader is passed so that readParcelable can resolve the ResponseCity.Result
        // type written by writeParcelable.
        this.origin = in.readParcelable(getClass().getClassLoader());
        this.destination = in.readParcelable(getClass().getClassLoader());
        this.departureDate = in.readString();
        this.returnDate = in.readString();
        this.adult = in.readInt();
        this.child = in.readInt();
        this.infant = in.readInt();
        // twoWay travels as an int. writeToParcel writes 1 or 0, and any nonzero value reads back
        // as true.
        this.twoWay = in.readInt() != 0;
    }

    public ResponseCity.Result getOrigin() {
        return origin;
    }

    public void setOrigin(ResponseCity.Result origin) {
        this.origin = origin;
    }

    public ResponseCity.Result getDestination() {
        return destination;
    }

    public void setDestination(ResponseCity.Result destination) {
        this.destination = destination;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public String getReturnDate() {
        return returnDate;
    }

    public void setReturnDate(String returnDate) {
        this.returnDate = returnDate;
    }

    public int getAdult() {
        return adult;
    }

    public void setAdult(int adult) {
        this.adult = adult;
    }

    public int getChild() {
        return child;
    }

    public void setChild(int child) {
        this.child = child;
    }

    public int getInfant() {
        return infant;
    }

    public void setInfant(int infant) {
        this.infant = infant;
    }

    public boolean isTwoWay() {
        return twoWay;
    }

    public void setTwoWay(boolean twoWay) {
        this.twoWay = twoWay;
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcelled contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the object's class before its data, and a null origin or
        // destination is written as a marker that reads back as null.
        dest.writeParcelable(this.origin, flags);
        dest.writeParcelable(this.destination, flags);
        dest.writeString(this.departureDate);
        dest.writeString(this.returnDate);
        dest.writeInt(this.adult);
        dest.writeInt(this.child);
        dest.writeInt(this.infant);
        // The boolean is encoded as 1 or 0 because it is written with writeInt; this pairs with
        // the != 0 test in the Parcel constructor.
        dest.writeInt(this.twoWay ? 1 : 0);
    }
}
