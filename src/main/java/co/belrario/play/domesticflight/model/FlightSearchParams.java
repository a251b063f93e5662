/*
 * Holds a flight search form: both airports as codes and names, departure and return dates as
 * strings, passenger counts by age group and whether the trip is a round trip. It is read from and
 * written to JSON by field annotation and also moves between Android components as a Parcelable.
 * The Iata and RoundTrip methods are aliases that read or write the same fields as the origin,
 * destination and roundedTrip accessors.
 */
package co.belrario.play.domesticflight.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FlightSearchParams implements Parcelable {

    /**
     * Dates start as empty strings, so a fresh object reports "" for them, while origin,
     * destination and both names start null.
     */
    @Expose
    @SerializedName("departureDate")
    private String departureDate = "";
    @Expose
    @SerializedName("returnDate")
    private String returnDate = "";
    @Expose
    @SerializedName("origin")
    private String origin;
    @Expose
    @SerializedName("destination")
    private String destination;
    @Expose
    @SerializedName("originName")
    private String originName;
    @Expose
    @SerializedName("destinationName")
    private String destinationName;
    /**
     * Counts start at 0; nothing here checks that they are nonnegative or that any adult is set.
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
    /**
     * The JSON key isRoundedTrip maps to this boolean; getRoundedTrip and isRoundTrip both return
     * it.
     */
    @Expose
    @SerializedName("isRoundedTrip")
    private boolean roundedTrip;


    public FlightSearchParams() {
    }

    /**
     * Reads fields in the exact order writeToParcel writes them, origin first, not in declaration
     * order; a new field must go at the same position on both sides.
     */
    public FlightSearchParams(Parcel in) {
        this.origin = in.readString();
        this.destination = in.readString();
        this.originName = in.readString();
        this.destinationName = in.readString();
        this.departureDate = in.readString();
        this.returnDate = in.readString();
        this.adult = in.readInt();
        this.child = in.readInt();
        this.infant = in.readInt();
        // Example: a round trip is written as 1 and read back as 1 != 0, which is true.
        this.roundedTrip = in.readInt() != 0;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getOriginIata() { return getOrigin(); }

    public void setOriginIata(String origin) { setOrigin(origin); }

    public String getDestinationIata() { return getDestination(); }

    public void setDestinationIata(String destination) { setDestination(destination); }

    public boolean isRoundTrip() { return getRoundedTrip(); }

    public void setRoundTrip(boolean roundTrip) { setRoundedTrip(roundTrip); }

    public String getOriginName() {
        return originName;
    }

    public void setOriginName(String originName) {
        this.originName = originName;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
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

    public boolean getRoundedTrip() {
        return roundedTrip;
    }

    public void setRoundedTrip(boolean roundedTrip) {
        this.roundedTrip = roundedTrip;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.origin);
        dest.writeString(this.destination);
        dest.writeString(this.originName);
        dest.writeString(this.destinationName);
        dest.writeString(this.departureDate);
        dest.writeString(this.returnDate);
        dest.writeInt(this.adult);
        dest.writeInt(this.child);
        dest.writeInt(this.infant);
        dest.writeInt(this.roundedTrip ? 1 : 0);
    }

    /**
     * Android uses this to rebuild instances from a Parcel and to allocate typed arrays of them.
     */
    public static final Creator<FlightSearchParams> CREATOR = new Creator<FlightSearchParams>() {
        @Override
        public FlightSearchParams createFromParcel(Parcel source) {
            return new FlightSearchParams(source);
        }

        @Override
        public FlightSearchParams[] newArray(int size) {
            return new FlightSearchParams[size];
        }
    };
}
