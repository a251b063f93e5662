/*
 * Request body with a single string, the provider item id. If it is never set, it stays null and
 * default Gson writes an empty object.
 */
package co.belrario.play.helper.retrofit.model.internationalhotel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IntHotelBasketItemBodyRequest {

    @SerializedName(value = "providerItemId")
    @Expose
    private String providerItemId;

    public String getProviderItemId() {
        return providerItemId;
    }

    public void setProviderItemId(String providerItemId) {
        this.providerItemId = providerItemId;
    }

}
