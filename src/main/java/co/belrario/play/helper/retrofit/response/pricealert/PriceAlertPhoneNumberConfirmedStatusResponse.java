package co.belrario.play.helper.retrofit.response.pricealert;

import co.belrario.play.helper.retrofit.common.BaseResponse;
import com.google.gson.annotations.SerializedName;

/** Whether the signed-in user's phone number is already confirmed for price alerts. */
public class PriceAlertPhoneNumberConfirmedStatusResponse extends BaseResponse {
    @SerializedName("result")
    private boolean confirmed;

    public boolean isConfirmed() { return confirmed; }
}
