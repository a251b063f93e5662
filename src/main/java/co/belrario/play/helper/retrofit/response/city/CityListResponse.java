/*
 * Models a city list reply as BaseResponse plus a result that holds CityItem entries, each with a
 * name and a domain code. CityItem extends BaseCityModel and supplies its display name from the
 * name field.
 */
package co.belrario.play.helper.retrofit.response.city;

import co.belrario.play.global.model.BaseCityModel;
import co.belrario.play.helper.retrofit.common.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CityListResponse extends BaseResponse {
    @Expose
    @SerializedName("result")
    private CityListResult result;

    public CityListResult getResult() {
        return result;
    }

    public void setResult(CityListResult result) {
        this.result = result;
    }

    public static class CityListResult {

        @Expose
        @SerializedName("items")
        private List<CityItem> items = null;

        public List<CityItem> getItems() {
            return items;
        }

        /**
         * Returns the same list as getItems.
         */
        public List<CityItem> getCities() { return getItems(); }

        public void setItems(List<CityItem> items) {
            this.items = items;
        }
    }

    public static class CityItem extends BaseCityModel {

        @Expose
        @SerializedName("name")
        private String name;

        @Expose
        @SerializedName("domainCode")
        private String domainCode;

        public String getName() {
            return name;
        }

        public void setName(String originCityName) {
            this.name = originCityName;
        }

        public String getDomainCode() {
            return domainCode;
        }

        /**
         * The display name is just the name field, so it is null whenever "name" was missing from
         * the JSON.
         */
        @Override
        public String getShowName() {
            return getName();
        }
    }
}
