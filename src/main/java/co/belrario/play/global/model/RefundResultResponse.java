/*
 * Models the reply to a submitted refund request. The result key holds the refund request id, the
 * order it belongs to, the user number, how the request was created and when. Gson fills the
 * fields by their @SerializedName keys. Result is an inner class, so building one by hand needs an
 * enclosing RefundResultResponse.
 */
package co.belrario.play.global.model;

import co.belrario.play.helper.retrofit.common.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RefundResultResponse extends BaseResponse {

    @Expose
    @SerializedName("result")
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public class Result {

        @Expose
        @SerializedName("userUniqueNumber")
        private Integer userUniqueNumber;
        /**
         * Primitive long, so a missing orderId reads as 0, whereas the boxed userUniqueNumber
         * above reads as null.
         */
        @Expose
        @SerializedName("orderId")
        private long orderId;
        @Expose
        @SerializedName("creationMethod")
        private String creationMethod;
        @Expose
        @SerializedName("refundRequestId")
        private String refundRequestId;
        /**
         * Kept as the raw text from the payload; no parsing or time zone handling happens here.
         */
        @Expose
        @SerializedName("creationTime")
        private String creationTime;

        public String getCreationMethod() {
            return creationMethod;
        }

        public void setCreationMethod(String creationMethod) {
            this.creationMethod = creationMethod;
        }

        public Integer getUserUniqueNumber() {
            return userUniqueNumber;
        }

        public void setUserUniqueNumber(Integer userUniqueNumber) {
            this.userUniqueNumber = userUniqueNumber;
        }

        public long getOrderId() {
            return orderId;
        }

        public void setOrderId(long orderId) {
            this.orderId = orderId;
        }

        public String getRefundRequestId() {
            return refundRequestId;
        }

        public void setRefundRequestId(String refundRequestId) {
            this.refundRequestId = refundRequestId;
        }

        public String getCreationTime() {
            return creationTime;
        }

        public void setCreationTime(String creationTime) {
            this.creationTime = creationTime;
        }

    }

}
