/*
 * Gson model of one page of loyalty score history: on top of BaseResponse's fields, the total
 * count across all pages and the items of this page.
 */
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
        /**
         * A boxed Integer, so it is null when the answer omits it; check it for null before
         * comparing it with the number of items already loaded.
         */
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

    /** One score change: what earned or spent it, the points (negative when spent) and when. */
    public static class Item {
        @SerializedName("description")
        private String description;
        /**
         * A boxed Double that is null when absent, so unboxing it without a check throws a
         * NullPointerException.
         */
        @SerializedName("score")
        private Double score;
        @SerializedName("creationTime")
        private String creationTime;

        public String getDescription() {
            return description;
        }

        public Double getScore() {
            return score;
        }

        public String getCreationTime() {
            return creationTime;
        }
    }
}
