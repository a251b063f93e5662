/*
 * Carries a domestic bus search: origin and destination codes, departure date, display names and a
 * visa flag. Gson maps the fields by their serialized names. Parcelable lets the request be passed
 * between Android components. writeToParcel and the Parcel constructor handle the same six values
 * in the same order, and the parcel format relies on that.
 */
package co.belrario.play.domesticbus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchDomesticBusRequest implements Parcelable {
    @SerializedName(value = "origin")
    @Expose
    private String origin;
    @SerializedName(value = "destination")
    @Expose
    private String destination;
    @SerializedName(value = "departureDate")
    @Expose
    private String departureDate;
    @SerializedName(value = "originShowName")
    @Expose
    private String originShowName;
    @SerializedName(value = "destinationShowName")
    @Expose
    private String destinationShowName;
    @SerializedName(value = "needVisa")
    @Expose
    private boolean needVisa;

    public boolean isNeedVisa() {
        return needVisa;
    }

    public void setNeedVisa(boolean needVisa) {
        this.needVisa = needVisa;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public String getOriginShowName() {
        return originShowName;
    }

    public void setOriginShowName(String originShowName) {
        this.originShowName = originShowName;
    }

    public String getDestinationShowName() {
        return destinationShowName;
    }

    public void setDestinationShowName(String destinationShowName) {
        this.destinationShowName = destinationShowName;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the Parcel constructor exactly. A new field has to be
        // added at the same position in both, or later values are read into the wrong fields.
        dest.writeString(this.origin);
        dest.writeString(this.destination);
        dest.writeString(this.departureDate);
        dest.writeString(this.originShowName);
        dest.writeString(this.destinationShowName);
        // The boolean is written as an int, 1 for true and 0 for false; the reader treats any
        // nonzero value as true.
        dest.writeInt(this.needVisa ? 1 : 0);
    }

    /**
     * Gson uses this no-arg constructor when it builds instances from JSON. Code can also use it
     * to fill a request through the setters.
     */
    public SearchDomesticBusRequest(){

    }

    /**
     * Reads the values in write order. A null string written with writeString comes back as null.
     */
    public SearchDomesticBusRequest(Parcel in) {
        this.origin = in.readString();
        this.destination = in.readString();
        this.departureDate = in.readString();
        this.originShowName = in.readString();
        this.destinationShowName = in.readString();
        this.needVisa = in.readInt() != 0;
    }

    /**
     * CREATOR is the static field Android looks up to rebuild instances from a parcel. newArray
     * creates typed arrays of the requested size.
     */
    public static final Parcelable.Creator<SearchDomesticBusRequest> CREATOR = new Parcelable.Creator<SearchDomesticBusRequest>() {
        @Override
        public SearchDomesticBusRequest createFromParcel(Parcel source) {
            return new SearchDomesticBusRequest(source);
        }

        @Override
        public SearchDomesticBusRequest[] newArray(int size) {
            return new SearchDomesticBusRequest[size];
        }
    };
}
