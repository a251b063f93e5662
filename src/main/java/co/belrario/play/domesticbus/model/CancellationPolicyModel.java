/*
 * Gson maps the cancellation policy response onto BaseResponse's fields plus result, a list of
 * rule strings that readers must split themselves. result is null when the key is missing.
 */
package co.belrario.play.domesticbus.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A bus's refund rules, each "title:percent" (GET api/v1/Bus/GetCancellationPolicy).
 */
public class CancellationPolicyModel extends co.belrario.play.helper.retrofit.common.BaseResponse {
    @SerializedName("result")
    private List<String> result;

    public List<String> getResult() {
        return result;
    }

    public void setResult(List<String> result) {
        this.result = result;
    }

}
