/*
 * Common response envelope whose result key is read as ProposalData, so the ids are reached
 * through getResult().getProposalIds().
 */
package co.belrario.play.helper.retrofit.flight;

import co.belrario.play.helper.retrofit.common.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProposalResponse extends BaseResponse {
    
    @Expose
    @SerializedName("result")
    private ProposalData result;

    public ProposalData getResult() {
        return result;
    }
}
