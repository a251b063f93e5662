/*
 * Gson response body that extends BaseHotelResponse with one result field, read from the JSON key
 * result and typed as SearchDirectResult. The accessors only get and set that reference.
 */
package co.belrario.play.internationalhotel.model;

import co.belrario.play.helper.retrofit.hotel.BaseHotelResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchDirectModel extends BaseHotelResponse {

    @Expose
    @SerializedName("result")
    private SearchDirectResult result;

    public SearchDirectResult getResult() {
        return result;
    }

    public void setResult(SearchDirectResult result) {
        this.result = result;
    }
}
