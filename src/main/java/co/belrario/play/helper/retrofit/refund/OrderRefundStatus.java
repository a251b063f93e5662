/*
 * Holds the refund progress of one order: the order id, the number of line items, how many were
 * refunded, and a status entry for each provider, all filled from JSON by Gson field names. Two
 * extra getters return the same values under shorter names. Equality compares the two counts and
 * the order id only.
 */
package co.belrario.play.helper.retrofit.refund;

import co.belrario.play.utils.CommonUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderRefundStatus {
    @SerializedName("lineItemsCount")
    private int lineItemsCount;

    @SerializedName("orderId")
    private String orderId;

    @SerializedName("refundedLineItemsCount")
    private int refundedLineItemsCount;

    @SerializedName("providersRefundStatus")
    private List<ProviderRefundStatus> providersRefundStatus;

    public int getLineItemsCount() {
        return lineItemsCount;
    }

    public int getRefundedLineItemsCount() {
        return refundedLineItemsCount;
    }

    public List<ProviderRefundStatus> getProvidersRefundStatus() {
        return providersRefundStatus;
    }

    /**
     * Returns the same list as getProvidersRefundStatus.
     */
    public List<ProviderRefundStatus> getProviderStatuses() { return getProvidersRefundStatus(); }

    /**
     * Returns the same value as getRefundedLineItemsCount.
     */
    public int getRefundedCount() { return getRefundedLineItemsCount(); }

    /**
     * The provider list is not compared, so two statuses that both have 3 items, 1 refunded and
     * order id "A" are equal even if their provider lists differ.
     */
    @Override
    public boolean equals(Object o) {

        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        OrderRefundStatus that = (OrderRefundStatus) o;

        if (lineItemsCount != that.lineItemsCount) {
            return false;
        }
        if (refundedLineItemsCount != that.refundedLineItemsCount) {
            return false;
        }

        // The counts are checked first, and the order id is compared last through
        // CommonUtils.objectsEqual.
        return CommonUtils.objectsEqual(orderId, that.orderId);
    }
}
