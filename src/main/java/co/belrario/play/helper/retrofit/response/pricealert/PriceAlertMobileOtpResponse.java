package co.belrario.play.helper.retrofit.response.pricealert;

import co.belrario.play.helper.retrofit.common.BaseResponse;
import com.google.gson.annotations.SerializedName;

/** The answer to a one-time code request: the temp token to confirm the code with. */
public class PriceAlertMobileOtpResponse extends BaseResponse {
    @SerializedName("result")
    private Data data;

    public Data getData() { return data; }

    public static class Data {
        @SerializedName("tempToken")
        private String tempToken;

        public String getTempToken() { return tempToken; }
    }
}
