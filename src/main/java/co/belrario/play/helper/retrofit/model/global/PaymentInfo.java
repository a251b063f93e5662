/*
 * Payment fields shared by result models that extend it, such as TicketResult and BookingDetail.
 * totalPrice, paidAmount, the discount flag, redeemable scores and refund status are therefore
 * read from the same JSON object as the subclass's own keys. Getters and setters expose each one
 * with no checks.
 */
package co.belrario.play.helper.retrofit.model.global;

import co.belrario.play.global.model.RedeemableScores;
import co.belrario.play.helper.retrofit.refund.OrderRefundStatus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentInfo implements Serializable{

    /**
     * Amounts are whole long values with no currency or scale kept here, and an absent key reads
     * as 0.
     */
    @Expose
    @SerializedName("totalPrice")
    private long              totalPrice;

    @Expose
    @SerializedName("paidAmount")
    private long              paidAmount;

    /**
     * This boxed Boolean stays null when the key is missing, so unboxing getDiscountUsed()
     * straight into a boolean throws NullPointerException.
     */
    @Expose
    @SerializedName("discountUsed")
    private Boolean           discountUsed;

    @Expose
    @SerializedName("redeemableScores")
    private RedeemableScores  redeemableScores;

    @Expose
    @SerializedName("refundStatus")
    private OrderRefundStatus refundStatus;

    public OrderRefundStatus getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(OrderRefundStatus refundStatus) {
        this.refundStatus = refundStatus;
    }

    public long getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(long totalPrice) {
        this.totalPrice = totalPrice;
    }

    public Boolean getDiscountUsed() {
        return discountUsed;
    }

    public void setDiscountUsed(Boolean discountUsed) {
        this.discountUsed = discountUsed;
    }

    public RedeemableScores getRedeemableScores() {
        return redeemableScores;
    }

    public void setRedeemableScores(RedeemableScores redeemableScores) {
        this.redeemableScores = redeemableScores;
    }

    public long getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(long paidAmount) {
        this.paidAmount = paidAmount;
    }
}
