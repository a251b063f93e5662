/*
 * Response model whose "result" JSON object is parsed by Gson straight into the international
 * flight Proposal and returned by getResult.
 */
package co.belrario.play.helper.retrofit.flight.itinerary.segment;

import co.belrario.play.helper.retrofit.common.BaseResponse;
import co.belrario.play.internationalflight.model.Proposal;
import com.google.gson.annotations.SerializedName;

public class ProposalResponse extends BaseResponse {

    @SerializedName("result")
    private Proposal result;

    public Proposal getResult() {
        return result;
    }

}
