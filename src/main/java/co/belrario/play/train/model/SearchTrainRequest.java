/*
 * Describes one train search: origin and destination with their display names, departure and
 * return dates, adult, child and infant counts, a TrainPassengerKind ticket type, and round-trip
 * and exclusive-compartment flags. Every field carries @Expose and @SerializedName for Gson. The
 * class can travel in a Parcel, and a static clone copies each field into a new instance.
 * getPassengers does not read the stored passengers field; it computes adult plus child.
 */
package co.belrario.play.train.model;

import android.os.Parcel;
import android.os.Parcelable;

import co.belrario.play.train.enums.TrainPassengerKind;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchTrainRequest implements Parcelable, Cloneable {

    @Expose
    @SerializedName(value = "origin")
    private String origin;
    @Expose
    @SerializedName(value = "destination")
    private String destination;
    @Expose
    @SerializedName(value = "departureDate")
    private String departureDate;
    @Expose
    @SerializedName(value = "returnDate")
    private String returnDate;
    /**
     * Set by setPassengers, parcelled, and serialized by Gson, but getPassengers never returns
     * this value.
     */
    @Expose
    @SerializedName(value = "passengers")
    private int passengers;
    @Expose
    @SerializedName(value = "fromShowName")
    private String fromShowName;
    @Expose
    @SerializedName(value = "toShowName")
    private String toShowName;
    @Expose
    @SerializedName(value = "adult")
    private int adult;
    @Expose
    @SerializedName(value = "child")
    private int child;
    @Expose
    @SerializedName(value = "infant")
    private int infant;
    /**
     * writeToParcel calls getValue() on this field, so it must be set before parcelling. The
     * Parcel constructor reads it back through values()[int], so getValue() must equal the
     * constant's position in the enum.
     */
    @Expose
    @SerializedName(value = "ticketType")
    private TrainPassengerKind ticketType;
    /**
     * The accessors are named isReturn and setReturn.
     */
    @Expose
    @SerializedName(value = "isReturn")
    private boolean isReturn;
    @Expose
    @SerializedName(value = "exclusiveCompartment")
    private boolean exclusiveCompartment;

    public boolean isReturn() {
        return isReturn;
    }

    public void setReturn(boolean aReturn) {
        isReturn = aReturn;
    }

    public boolean isExclusiveCompartment() {
        return exclusiveCompartment;
    }

    public void setExclusiveCompartment(boolean exclusiveCompartment) {
        this.exclusiveCompartment = exclusiveCompartment;
    }

    public String getFromShowName() {
        return fromShowName;
    }

    public void setFromShowName(String fromShowName) {
        this.fromShowName = fromShowName;
    }

    public String getToShowName() {
        return toShowName;
    }

    public void setToShowName(String toShowName) {
        this.toShowName = toShowName;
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

    public String getReturnDate() {
        return returnDate;
    }

    public void setReturnDate(String returnDate) {
        this.returnDate = returnDate;
    }

    /**
     * Returns adult + child and leaves out infants. For example, adult 2, child 1 and infant 1
     * give 3.
     */
    public int getPassengers() {
        return adult + child;
    }

    /**
     * Only the stored field changes; getPassengers ignores it.
     */
    public void setPassengers(int passengers) {
        this.passengers = passengers;
    }

    public TrainPassengerKind getTicketType() {
        return ticketType;
    }

    public void setTicketType(TrainPassengerKind ticketType) {
        this.ticketType = ticketType;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in declaration order, and the Parcel constructor must read them in
        // that same order.
        dest.writeString(origin);
        dest.writeString(destination);
        dest.writeString(departureDate);
        dest.writeString(returnDate);
        dest.writeInt(passengers);
        dest.writeString(fromShowName);
        dest.writeString(toShowName);
        dest.writeInt(adult);
        dest.writeInt(child);
        dest.writeInt(infant);
        // The enum travels as the int from getValue().
        dest.writeInt(ticketType.getValue());
        // Booleans are written as 1 or 0 and read back as true for any nonzero value.
        dest.writeInt(isReturn ?1:0);
        dest.writeInt(exclusiveCompartment ? 1:0);
    }

    public static final Creator<SearchTrainRequest> CREATOR = new Creator<SearchTrainRequest>() {
        @Override
        public SearchTrainRequest createFromParcel(Parcel in) {
            return new SearchTrainRequest(in);
        }

        @Override
        public SearchTrainRequest[] newArray(int size) {
            return new SearchTrainRequest[size];
        }
    };

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them.
     */
    public SearchTrainRequest(Parcel in) {
        origin = in.readString();
        destination = in.readString();
        departureDate = in.readString();
        returnDate = in.readString();
        passengers = in.readInt();
        fromShowName = in.readString();
        toShowName = in.readString();
        adult = in.readInt();
        child = in.readInt();
        infant = in.readInt();
        // An int outside the range of values() throws ArrayIndexOutOfBoundsException.
        ticketType = TrainPassengerKind.values()[in.readInt()];
        isReturn = in.readInt() != 0;
        exclusiveCompartment = in.readInt() != 0;
    }

    /**
     * All fields start as null, 0 or false. clone and Gson use this constructor.
     */
    public SearchTrainRequest() {
    }


    /**
     * A static helper, separate from Object.clone, that copies fields one at a time through the
     * getters and setters. String and enum references are shared, not duplicated.
     */
    public static SearchTrainRequest clone(SearchTrainRequest request) {

        SearchTrainRequest requestClone = new SearchTrainRequest();


        // A null input gives a fresh default request instead of null.
        if (request == null) {
            return requestClone;
        } else {
            requestClone.setReturn(request.isReturn());
            requestClone.setDepartureDate(request.getDepartureDate());
            requestClone.setReturnDate(request.getReturnDate());
            requestClone.setExclusiveCompartment(request.isExclusiveCompartment());
            // The copy's passengers field takes the computed adult + child. With adult 2 and child
            // 1, it becomes 3 whatever the source stored.
            requestClone.setPassengers(request.getPassengers());
            requestClone.setAdult(request.getAdult());
            requestClone.setChild(request.getChild());
            requestClone.setInfant(request.getInfant());
            requestClone.setTicketType(request.getTicketType());
            requestClone.setDestination(request.getDestination());
            requestClone.setOrigin(request.getOrigin());
            requestClone.setFromShowName(request.getFromShowName());
            requestClone.setToShowName(request.getToShowName());
        }

        return requestClone;
    }
}
