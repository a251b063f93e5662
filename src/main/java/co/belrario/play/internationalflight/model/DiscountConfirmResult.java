/*
 * Holds the outcome of confirming a discount: a success flag with the discount, total and paid
 * amounts, each mapped from the JSON key named in @SerializedName and exposed through plain
 * getters and setters.
 */
package co.belrario.play.internationalflight.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DiscountConfirmResult {

    /**
     * Boxed, so a response without this key leaves it null; the long amounts below stay 0 when
     * their keys are missing.
     */
    @SerializedName(value = "success")
    @Expose
    private Boolean success;
    @SerializedName(value = "discountAmount")
    @Expose
    private long discountAmount;
    @SerializedName(value = "totalPrice")
    @Expose
    private long totalPrice;
    @SerializedName(value = "paidAmount")
    @Expose
    private long paidAmount;

    public long getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(long totalPrice) {
        this.totalPrice = totalPrice;
    }

    public long getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(long discountAmount) {
        this.discountAmount = discountAmount;
    }

    public long getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(long paidAmount) {
        this.paidAmount = paidAmount;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
