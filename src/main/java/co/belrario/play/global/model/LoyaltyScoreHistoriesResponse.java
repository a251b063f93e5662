package co.belrario.play.global.model;

import co.belrario.play.helper.retrofit.common.BaseResponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the user's loyalty score history.
 */
public class LoyaltyScoreHistoriesResponse extends BaseResponse {
    @SerializedName("result")
    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        @SerializedName("totalCount")
        private Integer totalCount;
        @SerializedName("items")
        private List<Item> items;

        public Integer getTotalCount() {
            return totalCount;
        }

        public List<Item> getItems() {
            return items;
        }
    }

    public static class Item {
    }
}
