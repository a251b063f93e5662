/*
 * Common response envelope whose result key is read as a PaymentStatus, while success and error
 * come from the base class.
 */
package co.belrario.play.helper.retrofit.common.payment;

import co.belrario.play.helper.retrofit.common.BaseResponse;

import com.google.gson.annotations.SerializedName;

public class PaymentStatusResponse extends BaseResponse {

    @SerializedName("result")
    private PaymentStatus result;

    public PaymentStatus getResult() {
        return result;
    }
}
