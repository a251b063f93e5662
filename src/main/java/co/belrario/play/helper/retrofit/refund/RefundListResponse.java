/*
 * Wraps a refund list reply: the shared BaseResponse fields plus a result that holds a total count
 * and one page of Order2 items.
 */
package co.belrario.play.helper.retrofit.refund;

import co.belrario.play.helper.retrofit.common.BaseResponse;
import co.belrario.play.room.model.Order2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RefundListResponse extends BaseResponse {

    @Expose
    @SerializedName("result")
    private RefundListResult result;

    public RefundListResult getResult() {
        return result;
    }

    public static class RefundListResult {
        /**
         * This is the server-reported total, which can differ from the size of the items list on
         * this page.
         */
        @Expose
        @SerializedName("totalCount")
        private int totalCount;

        @Expose
        @SerializedName("items")
        private List<Order2> items;

        public int getTotalCount() {
            return totalCount;
        }

        public List<Order2> getItems() {
            return items;
        }
    }
}
