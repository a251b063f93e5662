/*
 * Gson model holding the proposal ids as strings; the list is null, not empty, when the key is
 * absent.
 */
package co.belrario.play.helper.retrofit.flight;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProposalData {
    
    @Expose
    @SerializedName("proposalIds")
    private List<String> proposalIds;

    public List<String> getProposalIds() {
        return proposalIds;
    }
}
