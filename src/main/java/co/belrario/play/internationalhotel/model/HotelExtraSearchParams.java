/*
 * Destination details for a hotel search, with Gson names for JSON and a Parcelable form for
 * passing between Android components. The no-argument constructor leaves every field null, for
 * callers to fill through the setters. writeToParcel and the Parcel constructor move the six
 * strings in one fixed order, then the business type as the name of its enum constant.
 */
package co.belrario.play.internationalhotel.model;

import android.os.Parcel;
import android.os.Parcelable;

import co.belrario.play.internationalhotel.enums.HotelBusinessType;

import com.google.gson.annotations.SerializedName;

public class HotelExtraSearchParams implements Parcelable {

    @SerializedName("countryCode")
    private String countryCode;

    @SerializedName("country")
    private String country;

    @SerializedName("city")
    private String city;

    @SerializedName("state")
    private String state;

    @SerializedName("name")
    private String name;


    @SerializedName("destinationShowName")
    private String destinationShowName;

    @SerializedName("hotelBusinessType")
    private HotelBusinessType hotelBusinessType;

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public HotelBusinessType getHotelBusinessType() {
        return hotelBusinessType;
    }

    public void setHotelBusinessType(HotelBusinessType hotelBusinessType) {
        this.hotelBusinessType = hotelBusinessType;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDestinationShowName() {
        return destinationShowName;
    }

    public void setDestinationShowName(String destinationShowName) {
        this.destinationShowName = destinationShowName;
    }

    public String getCountry() {
        return country;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(countryCode);
        dest.writeString(country);
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(name);
        dest.writeString(destinationShowName);
        // The enum is written by name, so hotelBusinessType must be set before parcelling, because
        // calling name() on null throws NullPointerException.
        dest.writeString(this.hotelBusinessType.name());
    }

    public HotelExtraSearchParams() {
    }

    /**
     * Reads the seven values in writeToParcel's order. A swapped pair of lines would silently put,
     * for example, the city value into state.
     */
    public HotelExtraSearchParams(Parcel parcel) {
        this.countryCode = parcel.readString();
        this.country = parcel.readString();
        this.city = parcel.readString();
        this.state = parcel.readString();
        this.name = parcel.readString();
        this.destinationShowName = parcel.readString();
        // valueOf turns the written name back into its constant, and throws
        // IllegalArgumentException for a name that matches no constant.
        this.hotelBusinessType = HotelBusinessType.valueOf(parcel.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<HotelExtraSearchParams> CREATOR = new Parcelable.Creator<HotelExtraSearchParams>() {
        public HotelExtraSearchParams createFromParcel(Parcel in) {
            return new HotelExtraSearchParams(in);
        }

        public HotelExtraSearchParams[] newArray(int size) {
            return new HotelExtraSearchParams[size];
        }
    };
}
