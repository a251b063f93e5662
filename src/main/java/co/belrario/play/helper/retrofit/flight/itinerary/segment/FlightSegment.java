/*
 * Models one segment of an itinerary: Gson fills the fields from JSON by their serialized names,
 * and the class implements Parcelable so a segment can pass between Android components.
 * writeToParcel and the Parcel constructor must stay in lockstep, handling the same fields in the
 * same order with matching types, because a Parcel is read back sequentially without field names.
 * Convenience getters turn nullable boxed fields into 0 or false, and several aliases return the
 * same fields under other names.
 */
package co.belrario.play.helper.retrofit.flight.itinerary.segment;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FlightSegment implements Parcelable {
    @SerializedName("origin")
    @Expose
    private String origin;
    @SerializedName("originName")
    @Expose
    private String originName;
    @SerializedName("originPersian")
    @Expose
    private String originPersian;
    @SerializedName("originCityNamePersian")
    @Expose
    private String originCityNamePersian;
    @SerializedName("originCountryNamePersian")
    @Expose
    private String originCountryNamePersian;

    @SerializedName("destination")
    @Expose
    private String destination;
    @SerializedName("destinationName")
    @Expose
    private String destinationName;
    @SerializedName("destinationPersian")
    @Expose
    private String destinationPersian;
    @SerializedName("destinationCityNamePersian")
    @Expose
    private String destinationCityNamePersian;
    @SerializedName("destinationCountryNamePersian")
    @Expose
    private String destinationCountryNamePersian;

    @SerializedName("marketingCarrier")
    @Expose
    private String marketingCarrier;
    @SerializedName("marketingCarrierName")
    @Expose
    private String marketingCarrierName;
    @SerializedName("operatingCarrier")
    @Expose
    private String operatingCarrier;
    @SerializedName("flightNumber")
    @Expose
    private String flightNumber;
    @SerializedName("aircraft")
    @Expose
    private String aircraft;
    @SerializedName("arrivalDateTime")
    @Expose
    private String arrivalDateTime;
    @SerializedName("departureDateTime")
    @Expose
    private String departureDateTime;
    /**
     * Mapped from the "_Class" JSON key, which differs from the Java field name.
     */
    @SerializedName("_Class")
    @Expose
    private String travelClass;
    /**
     * Boxed so a missing JSON value stays null; getStopDuration turns null into 0 and parcelling
     * stores that 0, so null does not survive a Parcel round trip.
     */
    @SerializedName("stopDurationTotalMin")
    @Expose
    private Integer stopDurationTotalMin;
    @SerializedName("baggage")
    @Expose
    private List<String> baggage = null;
    @SerializedName("technicalStop")
    @Expose
    private List<Object> technicalStop = null;
    @SerializedName("airlineLogo")
    @Expose
    private String airlineLogo;
    @SerializedName("airlineName")
    @Expose
    private String airlineName;
    @SerializedName("flightDuration")
    @Expose
    private Integer flightDuration;
    @SerializedName("airportChange")
    @Expose
    private Boolean airportChange;
    @SerializedName("isTrain")
    @Expose
    private Boolean isTrain;
    @SerializedName("isBus")
    @Expose
    private Boolean isBus;
    /**
     * Unlike the other fields this is Spannable text; it is parcelled through TextUtils so its
     * spans travel with the characters.
     */
    @SerializedName("shareFlightCaption")
    @Expose
    private SpannableString shareFlightCaption;
    @SerializedName("originCityName")
    @Expose
    private String originCityName;
    @SerializedName("originCountryName")
    @Expose
    private String originCountryName;
    @SerializedName("destinationCityName")
    @Expose
    private String destinationCityName;
    @SerializedName("destinationCountryName")
    @Expose
    private String destinationCountryName;

    /**
     * Restores a segment written by writeToParcel; each read must match the write at the same
     * position, e.g. the int for stopDurationTotalMin is the 19th item, right after travelClass.
     */
    public FlightSegment(Parcel in) {
        this.origin = in.readString();
        this.originName = in.readString();
        this.originPersian = in.readString();
        this.originCityNamePersian = in.readString();
        this.originCountryNamePersian = in.readString();
        this.destination = in.readString();
        this.destinationName = in.readString();
        this.destinationPersian = in.readString();
        this.destinationCityNamePersian = in.readString();
        this.destinationCountryNamePersian = in.readString();
        this.marketingCarrier = in.readString();
        this.marketingCarrierName = in.readString();
        this.operatingCarrier = in.readString();
        this.flightNumber = in.readString();
        this.aircraft = in.readString();
        this.arrivalDateTime = in.readString();
        this.departureDateTime = in.readString();
        this.travelClass = in.readString();
        this.stopDurationTotalMin = in.readInt();
        // A fresh list is needed because readList adds the parcelled items into a list it is
        // given.
        this.baggage = new ArrayList<>();
        in.readList(this.baggage, String.class.getClassLoader());
        this.airlineLogo = in.readString();
        this.airlineName = in.readString();
        this.flightDuration = in.readInt();
        // Flags travel as ints, 1 for true and 0 for false, so any non-zero value reads back as
        // true and a null flag, written as 0, comes back false.
        this.airportChange = in.readInt() != 0;
        this.isTrain = in.readInt() != 0;
        this.isBus = in.readInt() != 0;
        // Read after the three flags, matching its position in writeToParcel rather than its
        // declaration order.
        this.technicalStop = new ArrayList<>();
        in.readList(this.technicalStop, Object.class.getClassLoader());
        // Uses the creator that pairs with TextUtils.writeToParcel, keeping the caption's spans,
        // then casts back to SpannableString.
        this.shareFlightCaption = (SpannableString) TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        this.originCityName = in.readString();
        this.originCountryName = in.readString();
        this.destinationCityName = in.readString();
        this.destinationCountryName = in.readString();
    }

    public String getLeaveDateTime() { return departureDateTime; }

    /**
     * Returns flightDuration unboxed, or 0 when the JSON had no value, so callers can do
     * arithmetic without null checks.
     */
    public int getDuration() { return flightDuration == null ? 0 : flightDuration; }

    public int getStopDuration() { return stopDurationTotalMin == null ? 0 : stopDurationTotalMin; }

    /**
     * getOriginAirport and getDestinationAirport return the same fields as getOriginName and
     * getDestinationName; getOriginCity and getDestinationCity return the Persian city names.
     */
    public String getOriginAirport() { return originName; }

    public String getDestinationAirport() { return destinationName; }

    public String getOriginCity() { return originCityNamePersian; }

    public String getDestinationCity() { return destinationCityNamePersian; }

    /**
     * Boolean.TRUE.equals treats null as false, so a missing JSON flag reads as false; isTrain and
     * isBus follow the same rule.
     */
    public boolean isAirportChanged() { return Boolean.TRUE.equals(airportChange); }

    public boolean isTrain() { return Boolean.TRUE.equals(isTrain); }

    public boolean isBus() { return Boolean.TRUE.equals(isBus); }

    /**
     * Unlike isBus, returns the raw Boolean, which may be null.
     */
    public Boolean getIsBus() {
        return isBus;
    }

    public SpannableString getShareFlightCaption() {
        return shareFlightCaption;
    }

    public void setShareFlightCaption(SpannableString shareFlightCaption) {
        this.shareFlightCaption = shareFlightCaption;
    }

    public String getOriginName() {
        return originName;
    }

    public String getOriginCityNamePersian() {
        return originCityNamePersian;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public String getDestinationCityNamePersian() {
        return destinationCityNamePersian;
    }

    public String getMarketingCarrier() {
        return marketingCarrier;
    }

    public String getMarketingCarrierName() {
        return marketingCarrierName;
    }

    public String getOperatingCarrier() {
        return operatingCarrier;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public String getAircraft() {
        return aircraft;
    }

    public String getArrivalDateTime() {
        return arrivalDateTime;
    }

    public String getDepartureDateTime() {
        return departureDateTime;
    }

    public Integer getStopDurationTotalMin() {
        return stopDurationTotalMin;
    }

    public List<String> getBaggage() {
        return baggage;
    }

    public String getAirlineLogo() {
        return airlineLogo;
    }

    public String getAirlineName() {
        return airlineName;
    }

    public Integer getFlightDuration() {
        return flightDuration;
    }

    public Boolean getAirportChange() {
        return airportChange;
    }

    public Boolean getIsTrain() {
        return isTrain;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in a fixed order that the Parcel constructor mirrors; a new field must be
     * inserted at the same position on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.origin);
        dest.writeString(this.originName);
        dest.writeString(this.originPersian);
        dest.writeString(this.originCityNamePersian);
        dest.writeString(this.originCountryNamePersian);
        dest.writeString(this.destination);
        dest.writeString(this.destinationName);
        dest.writeString(this.destinationPersian);
        dest.writeString(this.destinationCityNamePersian);
        dest.writeString(this.destinationCountryNamePersian);
        dest.writeString(this.marketingCarrier);
        dest.writeString(this.marketingCarrierName);
        dest.writeString(this.operatingCarrier);
        dest.writeString(this.flightNumber);
        dest.writeString(this.aircraft);
        dest.writeString(this.arrivalDateTime);
        dest.writeString(this.departureDateTime);
        dest.writeString(this.travelClass);
        // Goes through getStopDuration so a null Integer is written as 0 rather than unboxed
        // directly.
        dest.writeInt(getStopDuration());
        dest.writeList(this.baggage);
        dest.writeString(this.airlineLogo);
        dest.writeString(this.airlineName);
        dest.writeInt(getDuration());
        // Flags collapse to 1 or 0 via the null-tolerant is-methods.
        dest.writeInt(isAirportChanged() ? 1 : 0);
        dest.writeInt(isTrain() ? 1 : 0);
        dest.writeInt(isBus() ? 1 : 0);
        dest.writeList(this.technicalStop);
        // Writes the caption's text and spans in the format TextUtils.CHAR_SEQUENCE_CREATOR reads
        // back in the constructor.
        TextUtils.writeToParcel(this.shareFlightCaption, dest, flags);
        dest.writeString(this.originCityName);
        dest.writeString(this.originCountryName);
        dest.writeString(this.destinationCityName);
        dest.writeString(this.destinationCountryName);
    }

    /**
     * Android looks up this static CREATOR field to rebuild segments; it delegates to the Parcel
     * constructor.
     */
    public static final Creator<FlightSegment> CREATOR = new Creator<FlightSegment>() {

        @Override
        public FlightSegment createFromParcel(Parcel p) {
            return new FlightSegment(p);
        }

        @Override
        public FlightSegment[] newArray(int length) {
            return new FlightSegment[length];
        }

    };
}
