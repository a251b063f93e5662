/*
 * Gson and Parcelable models of a city list reply: the common envelope holds a result with a list
 * of cities, each city carries a nested city detail with its country, and names in several
 * languages are kept as LocalizedName entries. The Parcelable parts let a City be passed through a
 * Parcel; each writeToParcel writes its fields in the exact order its Parcel constructor reads
 * them back, and nested objects go through writeParcelable or writeList so their own CREATOR
 * rebuilds them. Several getters are aliases that return the same field.
 */
package co.belrario.play.helper.retrofit.flight;

import android.os.Parcel;
import android.os.Parcelable;

import co.belrario.play.global.model.BaseCityModel;
import co.belrario.play.helper.retrofit.common.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CityListResponse extends BaseResponse {

    @Expose
    @SerializedName("result")
    private CityListResult result;

    public CityListResult getResult() {
        return result;
    }

    public void setResult(CityListResult result) {
        this.result = result;
    }

    /**
     * Holds the items list; it stays null, not empty, when the body has no items key.
     */
    public static class CityListResult {

        @Expose
        @SerializedName("items")
        private List<City> items = null;

        public List<City> getItems() {
            return items;
        }

        public void setItems(List<City> items) {
            this.items = items;
        }
    }

    /**
     * A city entry filled by Gson from the keys below; six alias getters return either cityDetail
     * or iataCode.
     */
    public static class City extends BaseCityModel implements Parcelable {

        @Expose
        @SerializedName("city")
        private CityDetail cityDetail;

        @Expose
        @SerializedName("code")
        private int code;

        @Expose
        @SerializedName("name")
        private String name;

        @Expose
        @SerializedName("displayName")
        private List<LocalizedName> displayNames;

        @Expose
        @SerializedName("domainCode")
        private String domainCode;

        @Expose
        @SerializedName("iataCode")
        private String iataCode;

        /**
         * Primitive, so a missing isPopular key reads as false.
         */
        @Expose
        @SerializedName("isPopular")
        private boolean popular;
        /**
         * getResult, getLocation, getCity and getName all return cityDetail, so getName gives a
         * CityDetail, not a string; the name string comes from getCityName.
         */
        public CityDetail getResult() { return getCityDetail(); }

        public CityDetail getLocation() { return getCityDetail(); }

        public CityDetail getCity() { return getCityDetail(); }

        public CityDetail getName() { return getCityDetail(); }

        /**
         * Both code getters return the IATA string, not the int code field.
         */
        public String getCityCode() { return getIataCode(); }

        public String getCode() { return getIataCode(); }

        public CityDetail getCityDetail() {
            return cityDetail;
        }

        public void setCityDetail(CityDetail cityDetail) {
            this.cityDetail = cityDetail;
        }

        /**
         * A missing name comes back as an empty string; setCityName writes the same name field.
         */
        public String getCityName() {
            return name == null ? "" : name;
        }

        public void setCityName(String cityName) {
            this.name = cityName;
        }

        /**
         * A missing domainCode comes back as an empty string.
         */
        public String getDomainCode() {
            return domainCode == null ? "" : domainCode;
        }

        public void setDomainCode(String domainCode) {
            this.domainCode = domainCode;
        }

        /**
         * Unlike the name and domain code getters, this returns null when the key was missing.
         */
        public String getIataCode() {
            return iataCode;
        }

        public void setIataCode(String iataCode) {
            this.iataCode = iataCode;
        }

        /**
         * Returns 0 because no file descriptors are written into the parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        //  the write order must match the read order of the parcel constructor.
        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // cityDetail and its nested country are written with the same flags, so they follow
            // the same rules when unparceled.
            parcel.writeParcelable(cityDetail, flags);
            parcel.writeInt(code);
            parcel.writeString(name);
            // Each LocalizedName is written as a Parcelable, so the constructor can read the list
            // back with readArrayList.
            parcel.writeList(displayNames);
            parcel.writeString(domainCode);
            parcel.writeString(iataCode);
            // The boolean is stored as an int, 1 for true and 0 for false; the constructor treats
            // any nonzero value as true.
            parcel.writeInt(popular ? 1 : 0);
        }


        /**
         * Android finds this static field by its name CREATOR to rebuild City objects from a
         * parcel.
         */
        public static final Creator CREATOR = new Creator() {

            @Override
            public City createFromParcel(Parcel p) {
                return new City(p);
            }

            @Override
            public City[] newArray(int size) {
                return new City[size];
            }
        };

        //  this is the constructor based on the parcel.
        public City(Parcel parcel) {
            // City's class loader also finds CityDetail, since both are nested in the same outer
            // class.
            cityDetail = parcel.readParcelable(getClass().getClassLoader());
            code = parcel.readInt();
            name = parcel.readString();
            // readArrayList returns a new list, or null when a null list was written.
            displayNames = parcel.readArrayList(getClass().getClassLoader());
            domainCode = parcel.readString();
            iataCode = parcel.readString();
            popular = parcel.readInt() != 0;
        }

        /**
         * Empty constructor so Gson and callers can create a City without a parcel.
         */
        public City() {
        }
    }

    /**
     * City-level record with its country; unlike City it has no domain code or IATA code.
     */
    public static class CityDetail implements Parcelable {

        @Expose
        @SerializedName("code")
        private int code;
        @Expose
        @SerializedName("displayName")
        private List<LocalizedName> displayNames = null;
        @Expose
        @SerializedName("name")
        private String name;
        @Expose
        @SerializedName("country")
        private CountryInfo country;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // Order is code, name, names list, country; the parcel constructor reads in this same
            // order.
            parcel.writeInt(code);
            parcel.writeString(name);
            parcel.writeList(displayNames);
            parcel.writeParcelable(country,flags);
        }

        public static final Creator CREATOR = new Creator() {

            @Override
            public CityDetail createFromParcel(Parcel p) {
                return new CityDetail(p);
            }

            @Override
            public CityDetail[] newArray(int size) {
                return new CityDetail[size];
            }
        };

        public CityDetail(Parcel parcel) {
            code = parcel.readInt();
            name = parcel.readString();
            // Reads into a fresh list, so displayNames is empty rather than null after unparceling
            // even when a null list was written.
            displayNames = new ArrayList<>();
            parcel.readList(displayNames , LocalizedName.class.getClassLoader());
            // CityDetail's loader also finds CountryInfo, another nested class of the same outer
            // class.
            country = parcel.readParcelable(getClass().getClassLoader());
        }

        public CityDetail() {
        }

        public int getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * getNames and getTranslations are aliases of getDisplayNames and return the same list.
         */
        public List<LocalizedName> getNames() { return getDisplayNames(); }

        public List<LocalizedName> getTranslations() { return getDisplayNames(); }

        public List<LocalizedName> getDisplayNames() {
            return displayNames;
        }

        public void setDisplayNames(List<LocalizedName> displayNames) {
            this.displayNames = displayNames;
        }

        public CountryInfo getCountry() {
            return country;
        }
    }

    /**
     * Country of a city detail; domainCode is part of its parcel form but has no getter.
     */
    public static class CountryInfo implements Parcelable {

        @Expose
        @SerializedName("code")
        private int code;
        @Expose
        @SerializedName("displayName")
        private List<LocalizedName> displayNames = null;
        @Expose
        @SerializedName("name")
        private String name;

        @Expose
        @SerializedName("domainCode")
        private String domainCode;

        public CountryInfo() {
        }

        /**
         * Reads code, name, names and domainCode, matching the order of writeToParcel below.
         */
        public CountryInfo(Parcel parcel) {
            code = parcel.readInt();
            name = parcel.readString();
            // Gives null when a null list was written, unlike CityDetail, which reads into a fresh
            // list.
            displayNames = parcel.readArrayList(getClass().getClassLoader());
            domainCode = parcel.readString();
        }

        public int getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public List<LocalizedName> getDisplayNames() {
            return displayNames;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeInt(code);
            parcel.writeString(name);
            parcel.writeList(displayNames);
            parcel.writeString(domainCode);
        }

        public static final Creator CREATOR = new Creator() {

            @Override
            public CountryInfo createFromParcel(Parcel p) {
                return new CountryInfo(p);
            }

            @Override
            public CountryInfo[] newArray(int size) {
                return new CountryInfo[size];
            }
        };
    }

    /**
     * One name in one language, as a language tag and its text.
     */
    public static class LocalizedName implements Parcelable {

        @Expose
        @SerializedName("language")
        private String language;

        @Expose
        @SerializedName("value")
        private String value;

        public String getLanguage() {
            return language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        /**
         * Returns an empty string for a missing value, while getLanguage may return null.
         */
        public String getValue() {
            return value == null ? "" : value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // Language then value; the parcel constructor reads them in the same order.
            parcel.writeString(language);
            parcel.writeString(value);
        }

        public static final Creator CREATOR = new Creator() {

            @Override
            public LocalizedName createFromParcel(Parcel p) {
                return new LocalizedName(p);
            }

            @Override
            public LocalizedName[] newArray(int size) {
                return new LocalizedName[size];
            }
        };

        public LocalizedName(Parcel parcel) {
            language = parcel.readString();
            value = parcel.readString();
        }

        public LocalizedName() {
        }
    }
}
