/*
 * Holds one flight of an availability answer as Gson fills it from JSON, and serves it to lists
 * and detail bindings through getters. Several of those getters are aliases that return the same
 * field under another name. Three tag maps and a sort index have no @SerializedName and are set
 * afterwards through setters. Passing the flight between screens writes the whole object, those
 * extra fields included, as one Gson JSON string and reads it back the same way.
 */
package co.belrario.play.helper.retrofit.common.flight;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import co.belrario.play.global.model.AvailableBaseModel;
import co.belrario.play.utils.AppUtils;

import java.util.List;
import java.util.Map;

/**
 * One domestic flight of an availability answer. The tag maps (promoted, ticket type, round-trip
 * selectability) are picked out of {@code tags} by FlightSearchRepository and kept with the flight.
 * It travels between screens as a Parcelable holding its JSON.
 */
public class FlightInfo implements AvailableBaseModel, Parcelable {
    @SerializedName("proposalId")
    private String proposalId;
    @SerializedName("flightNumber")
    private String flightNumber;
    @SerializedName("airlineCode")
    private String airlineCode;
    @SerializedName("airlineName")
    private String airlineName;
    @SerializedName("aircraft")
    private String aircraft;
    @SerializedName("origin")
    private String origin;
    @SerializedName("originName")
    private String originName;
    @SerializedName("destination")
    private String destination;
    @SerializedName("destinationName")
    private String destinationName;
    @SerializedName("leaveDateTime")
    private String leaveDateTime;
    @SerializedName("arrivalDateTime")
    private String arrivalDateTime;
    @SerializedName("defaultArrivalDateTime")
    private String defaultArrivalDateTime;
    /**
     * A primitive, so an answer without "seat" gives 0 rather than null; the same holds for the
     * prices (0) and the booleans (false).
     */
    @SerializedName("seat")
    private int seat;
    @SerializedName("priceAdult")
    private long priceAdult;
    @SerializedName("priceChild")
    private long priceChild;
    @SerializedName("priceInfant")
    private long priceInfant;
    @SerializedName("classType")
    private String classType;
    @SerializedName("classTypeName")
    private String classTypeName;
    /**
     * Because class is a Java keyword, the JSON key "class" is held as flightClass.
     */
    @SerializedName("class")
    private String flightClass;
    @SerializedName("cabinClass")
    private String cabinClass;
    @SerializedName("ticketClass")
    private String ticketClass;
    @SerializedName("ticketType")
    private String ticketType;
    @SerializedName("isCharter")
    private boolean charter;
    @SerializedName("statusName")
    private String statusName;
    @SerializedName("isRefundable")
    private boolean refundable;
    @SerializedName("hasConnection")
    private boolean connection;
    @SerializedName("hasStop")
    private boolean stop;
    @SerializedName("terminal")
    private String terminal;
    @SerializedName("originAirport")
    private String originAirport;
    @SerializedName("destinationAirport")
    private String destinationAirport;
    @SerializedName("maxAllowedBaggage")
    private String baggage;
    /**
     * Boxed, so it stays null when the answer has no rating, unlike the primitive fields.
     */
    @SerializedName("rating")
    private Integer rating;
    @SerializedName("refundIdentity")
    private String refundIdentity;
    /**
     * The fare rules are held as a string-to-string map, kept as they arrive.
     */
    @SerializedName("crcn")
    private Map<String, String> fareRules;
    /**
     * The raw tag list is kept whole after the three tag maps below are picked out of it.
     */
    @SerializedName("tags")
    private List<Map<String, String>> tags;

    private Map<String, String> promotedFlight;
    private Map<String, String> charterFlight;
    private Map<String, String> roundTripFlight;
    private int sortIndex;

    /**
     * Gson uses this empty constructor both when parsing an answer and in createFromParcel.
     */
    public FlightInfo() {
    }

    /**
     * The product id is the proposal id.
     */
    public String getProductId() { return proposalId; }
    public String getFlightNumber() { return flightNumber; }
    public String getAirlineCode() { return airlineCode; }
    public String getAirlineName() { return airlineName; }
    public String getAircraft() { return aircraft; }
    /**
     * Same field as getAircraft.
     */
    public String getAircraftType() { return aircraft; }
    public String getOrigin() { return origin; }
    public String getOriginName() { return originName; }
    public String getDestination() { return destination; }
    public String getDestinationName() { return destinationName; }
    /**
     * Date-times are kept as the strings the answer holds. getDepartureDate below cuts at the
     * first "T", so "yyyy-MM-ddTHH:mm:ss" gives "yyyy-MM-dd", a string without "T" comes back
     * whole, and null stays null.
     */
    public String getLeaveDateTime() { return leaveDateTime; }
    public String getArrivalDateTime() { return arrivalDateTime; }
    public String getDefaultArrivalDateTime() { return defaultArrivalDateTime; }
    /** The date part of the departure, "yyyy-MM-dd". */
    public String getDepartureDate() { return leaveDateTime == null ? null : leaveDateTime.split("T")[0]; }
    /** The departure date-time; the detail binding formats its clock part. */
    public String getDepartureTime() { return leaveDateTime; }
    public String getArrivalTime() { return arrivalDateTime; }
    public int getSeat() { return seat; }
    /**
     * Same value as getSeat, under the name some bindings read.
     */
    public int getAvailableSeats() { return seat; }
    /**
     * getPrice, getAdultPrice and getPriceAmount all return the adult price.
     */
    public long getPrice() { return priceAdult; }
    public long getAdultPrice() { return priceAdult; }
    public long getChildPrice() { return priceChild; }
    public long getInfantPrice() { return priceInfant; }
    /** The detail binding's adult row reads getPriceAmount, the child row getTotalAmount, the infant row getTotalPrice. */
    public long getTotalPrice() { return priceInfant; }
    public long getPriceAmount() { return priceAdult; }
    public long getTotalAmount() { return priceChild; }
    /**
     * The adult price as plain decimal text, e.g. 1250000 gives "1250000", passed through
     * AppUtils.toPersianNumber; getClassPrice returns the same.
     */
    public String getTotalPriceString() { return AppUtils.toPersianNumber(String.valueOf(priceAdult)); }
    public String getClassPrice() { return AppUtils.toPersianNumber(String.valueOf(priceAdult)); }
    public String getClassType() { return classType; }
    public String getClassTypeName() { return classTypeName; }
    public String getFlightClass() { return flightClass; }
    public String getCabinClass() { return cabinClass; }
    /**
     * The cabin code and name come from classType and classTypeName, not from the cabinClass
     * field.
     */
    public String getCabinCode() { return classType; }
    public String getCabinName() { return classTypeName; }
    public String getTicketClass() { return ticketClass; }
    public String getTicketType() { return ticketType; }
    public boolean getCharter() { return charter; }
    public String getStatusName() { return statusName; }
    public boolean isRefundable() { return refundable; }
    public boolean hasConnection() { return connection; }
    public boolean hasStop() { return stop; }
    public String getTerminal() { return terminal; }
    public String getOriginAirport() { return originAirport; }
    public String getDestinationAirport() { return destinationAirport; }
    public String getBaggage() { return baggage; }
    public Integer getRating() { return rating; }
    public String getRefundIdentity() { return refundIdentity; }
    public Map<String, String> getFareRules() { return fareRules; }
    public List<Map<String, String>> getTags() { return tags; }

    /** The promotion tag (its translation is the label shown on the flight). */
    public Map<String, String> getPromoted() { return promotedFlight; }
    /**
     * Same map as getPromoted.
     */
    public Map<String, String> getTranslations() { return promotedFlight; }
    public void setPromotedFlight(Map<String, String> promotedFlight) { this.promotedFlight = promotedFlight; }
    /** The ticket-type tag (charter or systemic). */
    public Map<String, String> getSystemKey() { return charterFlight; }
    /** The detail's flight kind reads the ticket-type tag, as the results row does. */
    public Map<String, String> getLabelMap() { return charterFlight; }
    /**
     * Whichever map the caller passes, null included, replaces the held one.
     */
    public void setCharterFlight(Map<String, String> charterFlight) { this.charterFlight = charterFlight; }
    /** The round-trip selectability tag. */
    public Map<String, String> getAttributes() { return roundTripFlight; }
    public void setRoundTripFlight(Map<String, String> roundTripFlight) { this.roundTripFlight = roundTripFlight; }
    /**
     * Set from outside after parsing, and 0 until then.
     */
    public int getSortIndex() { return sortIndex; }
    public void setSortIndex(int sortIndex) { this.sortIndex = sortIndex; }

    @Override
    public int describeContents() {
        // No file descriptors are written, so this returns 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new Gson on each call serializes every non-static, non-transient field; flags are not
        // used.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<FlightInfo> CREATOR = new Creator<FlightInfo>() {
        @Override
        public FlightInfo createFromParcel(Parcel source) {
            // Reads back the one string written above and parses it; the static CREATOR is not in
            // the JSON, because Gson skips static fields.
            return new Gson().fromJson(source.readString(), FlightInfo.class);
        }

        @Override
        public FlightInfo[] newArray(int size) {
            return new FlightInfo[size];
        }
    };
}
