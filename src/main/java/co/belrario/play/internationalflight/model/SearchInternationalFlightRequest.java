/*
 * Carries the inputs of an international flight search: origin and destination cities, departure
 * and return dates, passenger counts, class type or class flags, and whether the trip is two-way.
 * The fields map to JSON keys through @SerializedName and are flattened as a Parcelable, with
 * writeToParcel and the Parcel constructor sharing one field order. The static clone method builds
 * a new request from an existing one, copying field by field.
 */
package co.belrario.play.internationalflight.model;

import android.os.Parcel;
import android.os.Parcelable;

import co.belrario.play.helper.retrofit.flight.CityListResponse;

import com.google.gson.annotations.SerializedName;

public class SearchInternationalFlightRequest implements Parcelable {

    /**
     * The three class flags are independent booleans beside the ClassType string; nothing in this
     * class keeps them consistent with each other or with ClassType.
     */
    @SerializedName("Economy")
    private boolean Economy;

    @SerializedName("Business")
    private boolean Business;

    @SerializedName("First")
    private boolean First;

    public boolean isFirst() {
        return First;
    }

    public void setFirst(boolean first) {
        First = first;
    }

    public boolean isEconomy() {
        return Economy;
    }

    public void setEconomy(boolean economy) {
        Economy = economy;
    }

    public boolean isBusiness() {
        return Business;
    }

    public void setBusiness(boolean business) {
        Business = business;
    }

    /**
     * The city models are Parcelable objects written and read whole inside this object's Parcel
     * form.
     */
    @SerializedName("OriginCityModel")
    private CityListResponse.City OriginCityModel;

    public CityListResponse.City getOriginCityModel() {
        return OriginCityModel;
    }

    public void setOriginCityModel(CityListResponse.City originCityModel) {
        OriginCityModel = originCityModel;
    }

    public CityListResponse.City getDestinationCityModel() {
        return DestinationCityModel;
    }

    public void setDestinationCityModel(CityListResponse.City destinationCityModel) {
        DestinationCityModel = destinationCityModel;
    }

    @SerializedName("DestinationCityModel")
    private CityListResponse.City DestinationCityModel;

    /**
     * Dates are kept as strings and passed through unchanged; no parsing or format check happens
     * here.
     */
    @SerializedName("DepartureDate")
    private String DepartureDate;

    @SerializedName("ReturnDate")
    private String ReturnDate;

    /**
     * Passenger counts are strings as well, so any numeric use must parse them; a null count stays
     * null through the Parcel and through clone.
     */
    @SerializedName("Adult")
    private String Adult;

    @SerializedName("Child")
    private String Child;

    @SerializedName("Infant")
    private String Infant;

    @SerializedName("ClassType")
    private String ClassType;

    /**
     * Stored and copied independently of ReturnDate, so a one-way request may still carry a return
     * date string.
     */
    @SerializedName("isTwoWays")
    private boolean isTwoWays;

    public boolean isTwoWays() {
        return isTwoWays;
    }

    public void setTwoWays(boolean twoWays) {
        isTwoWays = twoWays;
    }

    public String getClassType() {
        return ClassType;
    }

    public void setClassType(String classType) {
        ClassType = classType;
    }

    public String getDepartureDate() {
        return DepartureDate;
    }

    public void setDepartureDate(String departureDate) {
        DepartureDate = departureDate;
    }

    public String getReturnDate() {
        return ReturnDate;
    }

    public void setReturnDate(String returnDate) {
        ReturnDate = returnDate;
    }

    public String getInfant() {
        return Infant;
    }

    public void setInfant(String infant) {
        Infant = infant;
    }

    public String getChild() {
        return Child;
    }

    public void setChild(String child) {
        Child = child;
    }

    public String getAdult() {
        return Adult;
    }

    public void setAdult(String adult) {
        Adult = adult;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, cities first, then strings, then the four flags, must match the
        // constructor's reads exactly; any mismatch shifts every later value.
        dest.writeParcelable(OriginCityModel, flags);
        dest.writeParcelable(DestinationCityModel, flags);
        dest.writeString(DepartureDate);
        dest.writeString(ReturnDate);
        dest.writeString(Adult);
        dest.writeString(Child);
        dest.writeString(Infant);
        dest.writeString(ClassType);
        dest.writeInt(isTwoWays ? 1 : 0);
        dest.writeInt(Economy ? 1 : 0);
        dest.writeInt(Business ? 1 : 0);
        dest.writeInt(First ? 1 : 0);
    }

    public static final Parcelable.Creator<SearchInternationalFlightRequest> CREATOR
            = new Parcelable.Creator<SearchInternationalFlightRequest>() {
        public SearchInternationalFlightRequest createFromParcel(Parcel in) {
            return new SearchInternationalFlightRequest(in);
        }

        public SearchInternationalFlightRequest[] newArray(int size) {
            return new SearchInternationalFlightRequest[size];
        }
    };

    public SearchInternationalFlightRequest(Parcel in) {
        OriginCityModel = in.readParcelable(getClass().getClassLoader());
        DestinationCityModel = in.readParcelable(getClass().getClassLoader());
        DepartureDate = in.readString();
        ReturnDate = in.readString();
        Adult = in.readString();
        Child = in.readString();
        Infant = in.readString();
        ClassType = in.readString();
        // Any nonzero int reads as true, mirroring the 1/0 encoding in writeToParcel.
        isTwoWays = in.readInt() == 0 ? false : true;
        Economy = in.readInt() == 0 ? false : true;
        Business = in.readInt() == 0 ? false : true;
        First = in.readInt() == 0 ? false : true;
    }

    /**
     * Used by clone, and needed because the Parcel constructor is declared, since Java then
     * provides no default constructor.
     */
    public SearchInternationalFlightRequest() {

    }

    /**
     * A static method taking a parameter, so it does not override Object.clone; it copies all
     * twelve fields through the setters into a fresh request.
     */
    public static SearchInternationalFlightRequest clone(SearchInternationalFlightRequest search) {
        SearchInternationalFlightRequest clone = new SearchInternationalFlightRequest();
        // A null source gives an empty request with null strings and cities and false flags rather
        // than null.
        if (search == null) {
            return clone;
        }
        clone.setAdult(search.getAdult());
        clone.setChild(search.getChild());
        clone.setInfant(search.getInfant());
        clone.setBusiness(search.isBusiness());
        clone.setClassType(search.getClassType());
        clone.setDepartureDate(search.getDepartureDate());
        clone.setReturnDate(search.getReturnDate());
        // City objects are copied by reference, so the clone and the source share the same
        // instances.
        clone.setDestinationCityModel(search.getDestinationCityModel());
        clone.setOriginCityModel(search.getOriginCityModel());
        clone.setEconomy(search.isEconomy());
        clone.setFirst(search.isFirst());
        clone.setTwoWays(search.isTwoWays());
        return clone;
    }


}
