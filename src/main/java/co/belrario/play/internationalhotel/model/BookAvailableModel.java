/*
 * Gson response body that extends BaseHotelResponse with one result field, read from the JSON key
 * result and typed as BookAvailableResult. The accessors only get and set that reference.
 */
package co.belrario.play.internationalhotel.model;

import co.belrario.play.helper.retrofit.hotel.BaseHotelResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BookAvailableModel extends BaseHotelResponse {

    @Expose
    @SerializedName("result")
    private BookAvailableResult result;

    public BookAvailableResult getResult() {
        return result;
    }

    public void setResult(BookAvailableResult result) {
        this.result = result;
    }
}
