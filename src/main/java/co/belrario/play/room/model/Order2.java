/*
 * Describes one order as Gson reads it from JSON, with its trip lines in details, payment totals,
 * status, notification contacts and a refund status. Equality and hashing cover the order's
 * identity, creation time, amounts, status and notification contacts. Two instances decoded from
 * the same order therefore compare equal even when their details lists differ.
 */
package co.belrario.play.room.model;

import co.belrario.play.helper.retrofit.refund.OrderRefundStatus;
import co.belrario.play.utils.CommonUtils;

import java.util.List;
import java.util.Objects;

public class Order2 {
    @com.google.gson.annotations.SerializedName("creationTime")
    private String creationTime;
    /**
     * details starts as null and stays null when the JSON has no details key, so callers must
     * check before iterating.
     */
    @com.google.gson.annotations.SerializedName("details")
    private List<TripItem> details = null;
    /**
     * The two notification fields start as empty strings rather than null. Gson builds the object
     * through its no-argument constructor, so a response that omits these keys keeps the empty
     * string.
     */
    @com.google.gson.annotations.SerializedName("notificationCellphoneNumber")
    private String notificationCellphoneNumber = "";
    @com.google.gson.annotations.SerializedName("notificationEmail")
    private String notificationEmail = "";
    @com.google.gson.annotations.SerializedName("orderId")
    private String orderId;
    @com.google.gson.annotations.SerializedName("orderStatus")
    private String orderStatus;
    @com.google.gson.annotations.SerializedName("orderType")
    private String orderType;
    @com.google.gson.annotations.SerializedName("paidAmount")
    private double paidAmount;
    /**
     * remark has no SerializedName annotation, so Gson uses the field name itself unless the Gson
     * instance sets a different naming policy.
     */
    private String remark;
    @com.google.gson.annotations.SerializedName("refundStatus")
    private OrderRefundStatus refundStatus;
    /**
     * totalCount is read from JSON but takes no part in equals or hashCode.
     */
    @com.google.gson.annotations.SerializedName("totalCount")
    private int totalCount;
    @com.google.gson.annotations.SerializedName("totalPrice")
    private double totalPrice;

    public String getOrderId() {
        return this.orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderType() {
        return this.orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public int getTotalCount() {
        return this.totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getCreationTime() {
        return this.creationTime;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public double getTotalPrice() {
        return this.totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public double getPaidAmount() {
        return this.paidAmount;
    }

    public void setPaidAmount(double paidAmount) {
        this.paidAmount = paidAmount;
    }

    public String getOrderStatus() {
        return this.orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getNotificationCellphoneNumber() {
        return this.notificationCellphoneNumber;
    }

    public void setNotificationCellphoneNumber(String notificationCellphoneNumber) {
        this.notificationCellphoneNumber = notificationCellphoneNumber;
    }

    public String getNotificationEmail() {
        return this.notificationEmail;
    }

    public void setNotificationEmail(String notificationEmail) {
        this.notificationEmail = notificationEmail;
    }

    public List<TripItem> getDetails() {
        return this.details;
    }

    public void setDetails(List<TripItem> details) {
        this.details = details;
    }

    public OrderRefundStatus getRefundStatus() {
        return this.refundStatus;
    }

    public void setRefundStatus(OrderRefundStatus orderRefundStatus) {
        this.refundStatus = orderRefundStatus;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Compares nine fields: the strings and refundStatus through CommonUtils.objectsEqual, and the
     * two amounts with !=. details, remark and totalCount are ignored. Because != treats 0.0 and
     * -0.0 as equal, a price of -0.0 matches 0.0.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also admits subclasses of Order2 and is false for null, so equals(null)
        // returns false.
        if (!(obj instanceof Order2)) {
            return false;
        }
        Order2 order = (Order2) obj;
        if (!CommonUtils.objectsEqual(this.orderId, order.orderId) || !CommonUtils.objectsEqual(this.orderType, order.orderType) || !CommonUtils.objectsEqual(this.creationTime, order.creationTime) || this.totalPrice != order.totalPrice || this.paidAmount != order.paidAmount || !CommonUtils.objectsEqual(this.orderStatus, order.orderStatus) || !CommonUtils.objectsEqual(this.notificationCellphoneNumber, order.notificationCellphoneNumber) || !CommonUtils.objectsEqual(this.notificationEmail, order.notificationEmail) || !CommonUtils.objectsEqual(this.refundStatus, order.refundStatus)) {
            return false;
        }
        return true;
    }

    /**
     * Built only from fields compared in equals. A zero amount is hashed as 0.0 so that 0.0 and
     * -0.0 give the same hash.
     */
    @Override
    public int hashCode() {
        // Folds the field hashes with the usual multiply-by-31 chain starting from orderId.
        // refundStatus is left out, so equal orders still get equal hashes, but orders that differ
        // only in refund status share a hash.
        int result = Objects.hashCode(this.orderId);
        result = 31 * result + Objects.hashCode(this.orderType);
        result = 31 * result + Objects.hashCode(this.creationTime);
        result = 31 * result + Double.valueOf(this.totalPrice == 0.0d ? 0.0d : this.totalPrice).hashCode();
        result = 31 * result + Double.valueOf(this.paidAmount == 0.0d ? 0.0d : this.paidAmount).hashCode();
        result = 31 * result + Objects.hashCode(this.orderStatus);
        result = 31 * result + Objects.hashCode(this.notificationCellphoneNumber);
        result = 31 * result + Objects.hashCode(this.notificationEmail);
        return result;
    }
}
