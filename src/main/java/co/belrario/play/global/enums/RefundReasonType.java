/*
 * Refund reason categories that Gson reads from "Personal", "Cancellation", "Delay" or "Invalid",
 * with codes 0 to 3 in declaration order.
 */
package co.belrario.play.global.enums;

import com.google.gson.annotations.SerializedName;

public enum RefundReasonType {
    @SerializedName(value = "Personal")
    Personal(0),
    @SerializedName(value = "Cancellation")
    Cancellation(1),
    @SerializedName(value = "Delay")
    Delay(2),
    @SerializedName(value = "Invalid")
    Invalid(3);

    private final int code;

    RefundReasonType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
