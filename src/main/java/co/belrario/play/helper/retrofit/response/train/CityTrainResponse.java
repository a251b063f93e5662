/*
 * Holds a list of train stations under result.items. Gson fills it when parsing, and code can also
 * build or replace it through the setters. Each station adds a domain code and a name to what
 * BaseCityModel holds.
 */
package co.belrario.play.helper.retrofit.response.train;

import co.belrario.play.global.model.BaseCityModel;
import co.belrario.play.helper.retrofit.common.BaseResponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The train stations of a station search (GET api/v1/basic-info/train/stations), also the shape
 * the recent picks are stored in.
 */
public class CityTrainResponse extends BaseResponse {
    @SerializedName("result")
    private CityListResult result;

    /**
     * Null if the answer had no result, so callers check before reaching for the items.
     */
    public CityListResult getResult() {
        return result;
    }

    /**
     * The setters let a station list be assembled in code and then written back in the same JSON
     * shape.
     */
    public void setResult(CityListResult result) {
        this.result = result;
    }

    public static class CityListResult {
        @SerializedName("items")
        private List<Item> items;

        public List<Item> getItems() {
            return items;
        }

        /**
         * The list is stored as given, not copied, so later changes to the caller's list show
         * here.
         */
        public void setItems(List<Item> items) {
            this.items = items;
        }
    }

    /** One station the user can pick. */
    public static class Item extends BaseCityModel {
        /**
         * Read only by Gson; Item has no setters of its own, so these two fields change only
         * through parsing.
         */
        @SerializedName("domainCode")
        private String domainCode;
        @SerializedName("name")
        private String name;

        public String getDomainCode() {
            return domainCode;
        }

        public String getName() {
            return name;
        }
    }
}
