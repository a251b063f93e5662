/*
 * Models a city list reply and the cities in it, including names in several languages, so they can
 * be deserialized from JSON and passed between Android components as Parcelables. City and
 * LocalizedText each pair writeToParcel with a Parcel constructor that reads the same fields in
 * the same order, and their CREATOR objects call that constructor. A City also carries nested
 * cities and a value from the reply, which only JSON fills.
 */
package co.belrario.play.domesticflight.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import co.belrario.play.global.model.BaseCityModel;
import co.belrario.play.helper.retrofit.common.BaseResponse;

import java.util.LinkedList;
import java.util.List;

public class CityListResponse  extends BaseResponse {

    /**
     * Starts as an empty list, so a reply without a result key yields an empty list rather than
     * null; setResult can still replace it with null.
     */
    @Expose
    @SerializedName("result")
    private List<City> result = new LinkedList<>();

    public List<City> getResult() {
        return result;
    }

    /**
     * Alias of getResult that returns the same list.
     */
    public List<City> getCities() { return getResult(); }

    public void setResult(List<City> result) {
        this.result = result;
    }

    public static class City extends BaseCityModel implements Parcelable {

        @Expose
        @SerializedName(value = "name")
        private String name = "";

        @Expose
        @SerializedName(value = "displayName")
        private List<LocalizedText> displayNames = new LinkedList<>();

        @Expose
        @SerializedName(value = "domainCode")
        private String domainCode = "";

        @Expose
        @SerializedName(value = "isPopular")
        private Boolean popular = false;

        /** In a voice search answer: the cities of the recognised place, and a city's value. */
        @Expose
        @SerializedName(value = "cities")
        private List<City> cities;

        @Expose
        @SerializedName(value = "value")
        private String value;

        public City() {
        }

        /**
         * Reads in writeToParcel's order: name, display names, domain code, popular flag; a change
         * on one side must be mirrored on the other or values land in the wrong fields.
         */
        public City(Parcel in) {
            this.name = in.readString();
            // The class loader lets the parcel rebuild each LocalizedText element, which writeList
            // stored as a Parcelable value.
            this.displayNames = in.readArrayList(getClass().getClassLoader());
            this.domainCode = in.readString();
            // The flag travels as an int, 1 for true and 0 for false, and any nonzero value reads
            // back as true.
            this.popular = in.readInt() != 0;
        }

        public String getName() {
            return name;
        }

        public List<City> getCities() {
            return cities;
        }

        public String getValue() {
            return value;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<LocalizedText> getDisplayNames() {
            return displayNames;
        }

        public String getDomainCode() {
            return domainCode;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeList(this.displayNames);
            dest.writeString(this.domainCode);
            dest.writeInt(this.popular ? 1 : 0);
        }

        /**
         * The name shown for a city is its plain name, not one of the localized display names.
         */
        @Override
        public String getShowName() {
            return getName();
        }

        /**
         * Android uses this to rebuild City objects from a Parcel and to allocate arrays of them.
         */
        public static final Creator CREATOR = new Creator() {
            @Override
            public City createFromParcel(Parcel source) {
                return new City(source);
            }

            @Override
            public City[] newArray(int size) {
                return new City[size];
            }
        };
    }

    /**
     * A text in one language; language and value start as empty strings, so a missing key reads as
     * "".
     */
    public static class LocalizedText implements Parcelable {

        @Expose
        @SerializedName(value = "language")
        private String language = "";

        @Expose
        @SerializedName(value = "value")
        private String value = "";

        public LocalizedText() {
        }

        /**
         * Order must match writeToParcel: language first, then value.
         */
        public LocalizedText(Parcel in) {
            this.language = in.readString();
            this.value = in.readString();
        }

        public String getValue() {
            return value;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.language);
            dest.writeString(this.value);
        }

        public static final Creator CREATOR = new Creator() {
            @Override
            public LocalizedText createFromParcel(Parcel source) {
                return new LocalizedText(source);
            }

            @Override
            public LocalizedText[] newArray(int size) {
                return new LocalizedText[size];
            }
        };
    }

}
