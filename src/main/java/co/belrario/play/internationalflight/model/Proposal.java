/*
 * Holds one flight proposal mapped from JSON by Gson through the @SerializedName keys: its ids,
 * prices, total and tax, outbound and return flight groups, status flags, seat count, display
 * position and total duration. The same object can travel between Android components as a
 * Parcelable, where writeToParcel flattens the fields in one fixed order and the Parcel
 * constructor, reached through CREATOR, reads them back in that order. A nested comparator orders
 * proposals by total duration, and ProposalViewObject extends the class by copying these fields.
 */
package co.belrario.play.internationalflight.model;

import android.os.Parcel;
import android.os.Parcelable;

import co.belrario.play.helper.retrofit.flight.itinerary.segment.PaxFare;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class Proposal implements Parcelable {

    @Expose
    @SerializedName("uniqueId")
    protected String uniqueId;
    @Expose
    @SerializedName("isReservable")
    protected boolean isReservable;
    @Expose
    @SerializedName("providerMetaData")
    protected String providerMetaData;
    @Expose
    @SerializedName("proposalId")
    protected String proposalId;
    /**
     * The total is a long while totalTax is an int; writeToParcel and the Parcel constructor use
     * writeLong/readLong and writeInt/readInt to match, so changing either type means changing
     * both methods.
     */
    @Expose
    @SerializedName("total")
    protected long total;
    @Expose
    @SerializedName("totalTax")
    protected int totalTax;
    @Expose
    @SerializedName("prices")
    protected List<PaxFare> prices;
    @Expose
    @SerializedName("leavingFlightGroup")
    protected InternationalFlightProposalGroup leavingFlightGroup;
    @Expose
    @SerializedName("returningFlightGroup")
    protected InternationalFlightProposalGroup returningFlightGroup;
    @Expose
    @SerializedName("isCharter")
    protected boolean isCharter;
    @Expose
    @SerializedName("unavailableSeat")
    protected boolean unavailableSeat;
    @Expose
    @SerializedName("isRefundable")
    protected boolean isRefundable;
    @Expose
    @SerializedName("isPoint")
    protected boolean isPoint;
    @Expose
    @SerializedName("seat")
    protected int seat;

    @Expose
    @SerializedName("displayIndex")
    protected int displayIndex;
    /**
     * Minutes of travel for the whole proposal; it is the only key ProposalTotalDurationComparator
     * compares.
     */
    @Expose
    @SerializedName("totalDurationMinutes")
    protected int totalDurationMinutes;

    /**
     * getReservable and getIsReservable read the same field, and the same holds for the setter
     * pairs here and for isCharter and isRefundable, so either name reaches the same value.
     */
    public boolean getReservable() {
        return isReservable;
    }

    public void setReservable(boolean reservable) {
        isReservable = reservable;
    }

    public boolean getCharter() {
        return isCharter;
    }

    public void setCharter(boolean charter) {
        isCharter = charter;
    }

    public boolean getRefundable() {
        return isRefundable;
    }

    public void setRefundable(boolean refundable) {
        isRefundable = refundable;
    }

    /**
     * isPoint has only this getter and setPoint, with no getIsPoint form; ProposalViewObject reads
     * it through getPoint.
     */
    public boolean getPoint() {

        return isPoint;
    }

    public void setPoint(boolean point) {
        isPoint = point;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public boolean getIsReservable() {
        return isReservable;
    }

    public void setIsReservable(boolean isReservable) {
        this.isReservable = isReservable;
    }

    public String getProviderMetaData() {
        return providerMetaData;
    }

    public void setProviderMetaData(String providerMetaData) {
        this.providerMetaData = providerMetaData;
    }

    public String getProposalId() {
        return proposalId;
    }

    public void setProposalId(String proposalId) {
        this.proposalId = proposalId;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public int getTotalTax() {
        return totalTax;
    }

    public void setTotalTax(int totalTax) {
        this.totalTax = totalTax;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this proposal and in
     * any ProposalViewObject built from it.
     */
    public List<PaxFare> getPrices() {
        return prices;
    }

    public void setPrices(List<PaxFare> prices) {
        this.prices = prices;
    }

    public InternationalFlightProposalGroup getLeavingFlightGroup() {
        return leavingFlightGroup;
    }

    public void setLeavingFlightGroup(InternationalFlightProposalGroup leavingFlightGroup) {
        this.leavingFlightGroup = leavingFlightGroup;
    }

    public InternationalFlightProposalGroup getReturningFlightGroup() {
        return returningFlightGroup;
    }

    public void setReturningFlightGroup(InternationalFlightProposalGroup returningFlightGroup) {
        this.returningFlightGroup = returningFlightGroup;
    }

    public boolean getIsCharter() {
        return isCharter;
    }

    public void setIsCharter(boolean isCharter) {
        this.isCharter = isCharter;
    }

    public boolean getUnavailableSeat() {
        return unavailableSeat;
    }

    public void setUnavailableSeat(boolean unavailableSeat) {
        this.unavailableSeat = unavailableSeat;
    }

    public boolean getIsRefundable() {
        return isRefundable;
    }

    public void setIsRefundable(boolean isRefundable) {
        this.isRefundable = isRefundable;
    }

    public int getSeat() {
        return seat;
    }

    public void setSeat(int seat) {
        this.seat = seat;
    }

    public int getDisplayIndex() {
        return displayIndex;
    }

    public void setDisplayIndex(int displayIndex) {
        this.displayIndex = displayIndex;
    }

    public int getTotalDurationMinutes() {
        return totalDurationMinutes;
    }

    public void setTotalDurationMinutes(int totalDurationMinutes) {
        this.totalDurationMinutes = totalDurationMinutes;
    }

    /**
     * Orders proposals by ascending totalDurationMinutes; as a non-static inner class it can only
     * be created through an existing Proposal instance.
     */
    class ProposalTotalDurationComparator implements Comparator<Proposal> {
        @Override
        public int compare(Proposal lhs, Proposal rhs) {
            // For 90 and 120 minutes this returns -30, so the 90-minute proposal sorts first;
            // equal durations return 0.
            return lhs.getTotalDurationMinutes() - rhs.getTotalDurationMinutes();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every field is written here in the exact order the Parcel constructor reads it; adding,
        // removing or reordering a write without the matching read shifts every later value.
        dest.writeString(uniqueId);
        // Each flag travels as an int, 1 for true and 0 for false, and is read back as true for
        // any nonzero value.
        dest.writeInt(isReservable ? 1 : 0);
        dest.writeString(providerMetaData);
        dest.writeString(proposalId);
        dest.writeLong(total);
        dest.writeInt(totalTax);
        // The PaxFare elements are written through writeList, and the constructor reads them back
        // with PaxFare's class loader.
        dest.writeList(prices);
        dest.writeParcelable(leavingFlightGroup, flags);
        dest.writeParcelable(returningFlightGroup, flags);
        dest.writeInt(isCharter ? 1 : 0);
        dest.writeInt(unavailableSeat ? 1 : 0);
        dest.writeInt(isRefundable ? 1 : 0);
        dest.writeInt(isPoint ? 1 : 0);
        dest.writeInt(seat);
        dest.writeInt(displayIndex);
        dest.writeInt(totalDurationMinutes);
    }

    /**
     * Android calls createFromParcel to rebuild a Proposal from the flattened data, and newArray
     * to allocate typed arrays of the given size.
     */
    public static final Parcelable.Creator<Proposal> CREATOR
            = new Parcelable.Creator<Proposal>() {
        public Proposal createFromParcel(Parcel in) {
            return new Proposal(in);
        }

        public Proposal[] newArray(int size) {
            return new Proposal[size];
        }
    };

    public Proposal(Parcel in) {
        uniqueId = in.readString();
        isReservable = in.readInt() == 0 ? false : true;
        providerMetaData = in.readString();
        proposalId = in.readString();
        total = in.readLong();
        totalTax = in.readInt();
        // The list is created before readList fills it, so prices is never null after unparceling.
        prices = new ArrayList<>();
        in.readList(prices, PaxFare.class.getClassLoader());
        // Both flight groups are read with the class loader of this object's runtime class, in the
        // same leaving-then-returning order they were written.
        leavingFlightGroup = in.readParcelable(getClass().getClassLoader());
        returningFlightGroup = in.readParcelable(getClass().getClassLoader());
        isCharter = in.readInt() == 0 ? false : true;
        unavailableSeat = in.readInt() == 0 ? false : true;
        isRefundable = in.readInt() == 0 ? false : true;
        isPoint = in.readInt() == 0 ? false : true;
        seat = in.readInt();
        displayIndex = in.readInt();
        totalDurationMinutes = in.readInt();
    }

    /**
     * Needed because the Parcel constructor is declared: ProposalViewObject's constructors call
     * this one implicitly and would not compile without it.
     */
    public Proposal() {

    }
}
