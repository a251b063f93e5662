/*
 * Holds one provider's refund state: a refunded count and a nullable fullyRefunded flag read from
 * JSON.
 */
package co.belrario.play.helper.retrofit.refund;

import com.google.gson.annotations.SerializedName;

public class ProviderRefundStatus {
    @SerializedName("refundedCount")
    private int refundedCount;

    @SerializedName("fullyRefunded")
    private Boolean fullyRefunded;

    public int getRefundedCount() {
        return refundedCount;
    }

    /**
     * Boolean.TRUE.equals turns both a null flag and false into false, so this never throws when
     * the field is missing.
     */
    public boolean isRefunded() { return Boolean.TRUE.equals(getFullyRefunded()); }

    public Boolean getFullyRefunded() {
        return fullyRefunded;
    }
}
