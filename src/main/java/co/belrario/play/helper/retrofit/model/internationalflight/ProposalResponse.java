/*
 * Gson model for an international flight proposal search reply, exposing the proposals, the
 * request id and whether the search has finished.
 */
package co.belrario.play.helper.retrofit.model.internationalflight;

import co.belrario.play.helper.retrofit.common.BaseResponse;
import co.belrario.play.internationalflight.model.Proposal;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProposalResponse extends BaseResponse {
    @Expose
    @SerializedName("result")
    private ProposalData result;

    public ProposalData getResult() {
        return result;
    }

    public class ProposalData {
        @Expose
        @SerializedName("proposals")
        private ArrayList<Proposal> proposals;

        @Expose
        @SerializedName("requestId")
        private String requestId;

        /**
         * Boxed Boolean, so a missing or null isCompleted stays null; isComplete maps that case to
         * false.
         */
        @Expose
        @SerializedName("isCompleted")
        private Boolean completed;

        public ArrayList<Proposal> getProposals() {
            return proposals;
        }

        /**
         * Alias for getRequestId; both return the same string.
         */
        public String getSearchId() { return getRequestId(); }

        public String getRequestId() {
            return requestId;
        }

        /**
         * True only for Boolean.TRUE: {"isCompleted":true} gives true, while false, null or an
         * absent key all give false.
         */
        public boolean isComplete() { return Boolean.TRUE.equals(completed); }

        public Boolean getCompleted() {
            return completed;
        }
    }
}
