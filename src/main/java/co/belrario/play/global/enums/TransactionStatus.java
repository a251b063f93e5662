/*
 * Transaction states that Gson reads by their exact annotated names; getValue() returns a separate
 * numeric code, 0 to 3 in declaration order.
 */
package co.belrario.play.global.enums;

import com.google.gson.annotations.SerializedName;

public enum TransactionStatus {

    @SerializedName("Invalid")
    Invalid(0),

    @SerializedName("Pending")
    Pending(1),

    @SerializedName("Finalized")
    Finalized(2),

    @SerializedName("Failed")
    Failed(3);

    private final int code;
    TransactionStatus(int code) {
        this.code = code;
    }

    public int getValue() {
        return code;
    }
}
