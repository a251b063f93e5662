package co.belrario.play.internationalhotel.model;

import com.google.gson.annotations.SerializedName;

/**
 * A room option held for the guests: the id the basket item names (POST api/v1/hotel/book/available).
 */
public class BookAvailableResult {
    @SerializedName("providerItemId")
    private String providerItemId;

    public String getProviderItemId() {
        return providerItemId;
    }

    public void setProviderItemId(String providerItemId) {
        this.providerItemId = providerItemId;
    }

}
