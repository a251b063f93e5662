/*
 * Write-only refund request body. Callers set the order id, request type, payment method and a
 * list of RefundItem entries, each naming one referenceCode, and Gson writes them as nested JSON.
 */
package co.belrario.play.helper.retrofit.model.global;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RefundRequest {

    @SerializedName("orderId")
    private long orderId;

    @SerializedName("refundRequestType")
    private String refundRequestType;

    @SerializedName("refundPaymentMethod")
    private String refundPaymentMethod;

    @SerializedName("items")
    private List<RefundItem> items;

    public void setItems(List<RefundItem> items) {
        this.items = items;
    }

    public void setOrderId(long orderId) { this.orderId = orderId; }

    public void setRefundRequestType(String refundRequestType) {
        this.refundRequestType = refundRequestType;
    }

    public void setRefundPaymentMethod(String refundPaymentMethod) {
        this.refundPaymentMethod = refundPaymentMethod;
    }

    public static class RefundItem{

        @Expose
        @SerializedName("referenceCode")
        private String referenceCode;

        public void setReferenceCode(String referenceCode) {
            this.referenceCode = referenceCode;
        }
    }
}
