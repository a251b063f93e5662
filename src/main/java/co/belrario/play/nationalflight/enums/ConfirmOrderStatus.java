/*
 * Lists order statuses whose Gson names match the stored type names, so JSON and lookups use the
 * same text. findEnumByName maps a string back to a status by exact, case-sensitive comparison.
 */
package co.belrario.play.nationalflight.enums;

import com.google.gson.annotations.SerializedName;

public enum ConfirmOrderStatus {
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

    ConfirmOrderStatus(String value) {
        this.typeName = value;
    }

    public String getTypeName() {
        return typeName;
    }

    /**
     * Scans values in declaration order. Any input without an exact match yields UNKNOWN instead
     * of throwing, including null, other letter case or extra spaces. For example, "Paid" returns
     * PAID but "paid" returns UNKNOWN.
     */
    public static ConfirmOrderStatus findEnumByName(String name) {
        for (ConfirmOrderStatus type : ConfirmOrderStatus.values()) {
            if (type.getTypeName().equals(name)) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
