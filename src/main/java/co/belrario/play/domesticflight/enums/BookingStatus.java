/*
 * Booking states as the server names them. Gson maps each JSON string to a constant through
 * @SerializedName, and typeName keeps the same string for lookups by hand.
 */
package co.belrario.play.domesticflight.enums;

import com.google.gson.annotations.SerializedName;

public enum BookingStatus {

    @SerializedName("New")
    NEW("New"),
    @SerializedName("AwaitingConfirm")
    AWAITING_CONFIRM("AwaitingConfirm"),
    @SerializedName("Confirmed")
    CONFIRMED("Confirmed"),
    @SerializedName("Paid")
    PAID("Paid"),
    @SerializedName("Finalized")
    FINALIZED("Finalized"),
    @SerializedName("Cancelled")
    CANCELLED("Cancelled"),
    @SerializedName("Failed")
    FAILED("Failed"),
    @SerializedName("FinalizationUnknown")
    FINALIZATION_UNKNOWN("FinalizationUnknown"),
    @SerializedName("Unknown")
    UNKNOWN("Unknown");

    private String typeName;

    BookingStatus(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeName() {
        return typeName;
    }

    /**
     * The match is exact and case-sensitive. Any string with no match, null included, returns
     * UNKNOWN instead of failing, so "paid" in lowercase gives UNKNOWN.
     */
    public static BookingStatus findEnumByName(String filterName) {
        for (BookingStatus filterType : values()) {
            if (filterType.getTypeName().equals(filterName)) return filterType;
        }
        return UNKNOWN;
    }
}
