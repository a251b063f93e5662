/*
 * Carries one group of an international flight proposal: airline, origin and destination names in
 * plain and Persian forms, times, stops, baggage and flight segments. It is filled from JSON and
 * can be passed between Android components as a Parcelable. Gson maps each field from the key
 * named in @SerializedName. writeToParcel writes the fields one by one, and the Parcel
 * constructor, reached through CREATOR, reads them back in exactly that order. The two must list
 * the same fields in the same sequence, since a Parcel carries no field names.
 */
package co.belrario.play.internationalflight.model;

import android.os.Parcel;
import android.os.Parcelable;

import co.belrario.play.helper.retrofit.flight.itinerary.segment.FlightSegment;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class InternationalFlightProposalGroup implements Parcelable {

    /**
     * Android uses CREATOR to rebuild instances from a Parcel and to allocate typed arrays; it
     * must stay public, static and named CREATOR.
     */
    public static final Creator<InternationalFlightProposalGroup> CREATOR = new Creator<InternationalFlightProposalGroup>() {
        @Override
        public InternationalFlightProposalGroup createFromParcel(Parcel in) {
            return new InternationalFlightProposalGroup(in);
        }

        @Override
        public InternationalFlightProposalGroup[] newArray(int size) {
            // The array has the requested length and its slots start as null.
            return new InternationalFlightProposalGroup[size];
        }
    };
    /**
     * Each String field without an initializer stays null when its key is missing from the JSON.
     */
    @SerializedName(value = "internalId")
    private String internalId;
    @SerializedName(value = "airlineName")
    private String airlineName;

    @SerializedName(value = "airlineNamePersian")
    private String airlineNamePersian;
    @SerializedName(value = "origin")
    private String origin;
    @SerializedName(value = "originPersian")
    private String originPersian;
    @SerializedName(value = "originCityNamePersian")
    private String originCityNamePersian;
    @SerializedName(value = "destination")
    private String destination;
    @SerializedName(value = "destinationName")
    private String destinationName;
    @SerializedName(value = "destinationPersian")
    private String destinationPersian;
    @SerializedName(value = "destinationCityNamePersian")
    private String destinationCityNamePersian;
    /**
     * Integer rather than int, so a missing value can be held as null; the Parcel code below keeps
     * that null across a round trip.
     */
    @SerializedName(value = "durationMin")
    private Integer durationMin;
    @SerializedName(value = "numberOfStop")
    private Integer numberOfStop;
    @SerializedName(value = "cabinTypeName")
    private String cabinTypeName = "";
    @SerializedName(value = "flightDetails")
    private List<FlightSegment> flightDetails = null;
    @SerializedName(value = "departureDateTime")
    private String departureDateTime;
    @SerializedName(value = "arrivalDateTime")
    private String arrivalDateTime;
    @SerializedName(value = "stopDurationTotal")
    private Integer stopDurationTotal;
    @SerializedName(value = "lowestBaggageAmount")
    private String lowestBaggageAmount;
    @SerializedName(value = "originCityName")
    private String originCityName;
    @SerializedName(value = "destinationCityName")
    private String destinationCityName;
    @SerializedName(value = "originCountryName")
    private String originCountryName;
    @SerializedName(value = "destinationCountryName")
    private String destinationCountryName;

    /**
     * Reads the fields in the order writeToParcel writes them; readString returns null wherever a
     * null String was written.
     */
    public InternationalFlightProposalGroup(Parcel in) {
        internalId = in.readString();
        airlineName = in.readString();
        airlineNamePersian = in.readString();
        origin = in.readString();
        originPersian = in.readString();
        originCityNamePersian = in.readString();
        destination = in.readString();
        destinationName = in.readString();
        destinationPersian = in.readString();
        destinationCityNamePersian = in.readString();
        // Read as nullable values, so a null Integer field stays null after unparcelling.
        durationMin = (Integer) in.readValue(Integer.class.getClassLoader());
        numberOfStop = (Integer) in.readValue(Integer.class.getClassLoader());
        cabinTypeName = in.readString();
        // readList fills this new list, so a null list written by writeToParcel comes back as an
        // empty list rather than null.
        flightDetails = new ArrayList<>();
        // FlightSegment's class loader lets the reader resolve the class of each parcelled
        // element.
        in.readList(flightDetails, FlightSegment.class.getClassLoader());
        departureDateTime = in.readString();
        arrivalDateTime = in.readString();
        stopDurationTotal = (Integer) in.readValue(Integer.class.getClassLoader());
        lowestBaggageAmount = in.readString();
        originCityName = in.readString();
        destinationCityName = in.readString();
        originCountryName = in.readString();
        destinationCountryName = in.readString();
    }

    /**
     * The getters and setters here only read or assign their field, with no checks or conversion.
     */
    public String getAirlineNamePersian() {
        return airlineNamePersian;
    }

    public void setAirlineNamePersian(String airlineNamePersian) {
        this.airlineNamePersian = airlineNamePersian;
    }

    public String getOriginPersian() {
        return originPersian;
    }

    public void setOriginPersian(String originPersian) {
        this.originPersian = originPersian;
    }

    public String getOriginCityNamePersian() {
        return originCityNamePersian;
    }

    public void setOriginCityNamePersian(String originCityNamePersian) {
        this.originCityNamePersian = originCityNamePersian;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }

    public String getDestinationPersian() {
        return destinationPersian;
    }

    public void setDestinationPersian(String destinationPersian) {
        this.destinationPersian = destinationPersian;
    }

    public String getDestinationCityNamePersian() {
        return destinationCityNamePersian;
    }

    public void setDestinationCityNamePersian(String destinationCityNamePersian) {
        this.destinationCityNamePersian = destinationCityNamePersian;
    }

    public String getOriginCityName() {
        return originCityName;
    }

    public void setOriginCityName(String originCityName) {
        this.originCityName = originCityName;
    }

    public String getDestinationCityName() {
        return destinationCityName;
    }

    public void setDestinationCityName(String destinationCityName) {
        this.destinationCityName = destinationCityName;
    }

    public String getOriginCountryName() {
        return originCountryName;
    }

    public void setOriginCountryName(String originCountryName) {
        this.originCountryName = originCountryName;
    }

    public String getDestinationCountryName() {
        return destinationCountryName;
    }

    public void setDestinationCountryName(String destinationCountryName) {
        this.destinationCountryName = destinationCountryName;
    }

    public String getInternalId() {
        return internalId;
    }

    public void setInternalId(String internalId) {
        this.internalId = internalId;
    }

    public String getAirlineName() {
        return airlineName;
    }

    public void setAirlineName(String airlineName) {
        this.airlineName = airlineName;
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

    /**
     * May return null, since the field is boxed and nothing fills it with a default.
     */
    public Integer getDurationMin() {
        return durationMin;
    }

    public void setDurationMin(Integer durationMin) {
        this.durationMin = durationMin;
    }

    public Integer getNumberOfStop() {
        return numberOfStop;
    }

    public void setNumberOfStop(Integer numberOfStop) {
        this.numberOfStop = numberOfStop;
    }

    /**
     * cabinTypeName starts as an empty string in its field initializer, unlike the other String
     * fields, which start as null.
     */
    public String getCabinTypeName() {
        return cabinTypeName;
    }

    public void setCabinTypeName(String cabinTypeName) {
        this.cabinTypeName = cabinTypeName;
    }

    /**
     * Returns the stored list itself, so changes made through it change this group's segments.
     */
    public List<FlightSegment> getFlightDetails() {
        return flightDetails;
    }

    public void setFlightDetails(List<FlightSegment> flightDetails) {
        this.flightDetails = flightDetails;
    }

    /**
     * 0 declares that the parcelled contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returned as the raw string from the response; nothing in this class parses it.
     */
    public String getDepartureDateTime() {
        return departureDateTime;
    }

    public void setDepartureDateTime(String departureDateTime) {
        this.departureDateTime = departureDateTime;
    }

    public String getArrivalDateTime() {
        return arrivalDateTime;
    }

    public void setArrivalDateTime(String arrivalDateTime) {
        this.arrivalDateTime = arrivalDateTime;
    }

    public Integer getStopDurationTotal() {
        return stopDurationTotal;
    }

    public void setStopDurationTotal(Integer stopDurationTotal) {
        this.stopDurationTotal = stopDurationTotal;
    }

    public String getLowestBaggageAmount() {
        return lowestBaggageAmount;
    }

    public void setLowestBaggageAmount(String lowestBaggageAmount) {
        this.lowestBaggageAmount = lowestBaggageAmount;
    }

    /**
     * Adding a field means writing it here and reading it in the Parcel constructor at the same
     * position, or every later field is read wrongly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(internalId);
        dest.writeString(airlineName);
        dest.writeString(airlineNamePersian);
        dest.writeString(origin);
        dest.writeString(originPersian);
        dest.writeString(originCityNamePersian);
        dest.writeString(destination);
        dest.writeString(destinationName);
        dest.writeString(destinationPersian);
        dest.writeString(destinationCityNamePersian);
        // Written as values, so a null Integer field is kept rather than unboxed.
        dest.writeValue(durationMin);
        dest.writeValue(numberOfStop);
        dest.writeString(cabinTypeName);
        // writeList writes each element with writeValue, so each FlightSegment must be a type
        // Parcel accepts, such as a Parcelable.
        dest.writeList(flightDetails);
        dest.writeString(departureDateTime);
        dest.writeString(arrivalDateTime);
        dest.writeValue(stopDurationTotal);
        dest.writeString(lowestBaggageAmount);
        dest.writeString(originCityName);
        dest.writeString(destinationCityName);
        dest.writeString(originCountryName);
        dest.writeString(destinationCountryName);
    }
}
