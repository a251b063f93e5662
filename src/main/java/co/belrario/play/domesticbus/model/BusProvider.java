/*
 * Names one bus company for the filter screen with a name to show, a token and a code. The
 * constructor sets all three at once, and the setters allow each to change afterwards. The Gson
 * annotations give the JSON keys if the class is ever mapped. The class has no no-argument
 * constructor, so Gson would build it without running this constructor.
 */
package co.belrario.play.domesticbus.model;

import com.google.gson.annotations.SerializedName;

/**
 * A bus company offered among the results.
 */
public class BusProvider {
    @SerializedName("providerName")
    private String providerName;
    @SerializedName("providerToken")
    private String providerToken;
    @SerializedName("providerCode")
    private String providerCode;

    public BusProvider(String providerName, String providerToken, String providerCode) {
        this.providerName = providerName;
        this.providerToken = providerToken;
        this.providerCode = providerCode;
    }

    public String getProviderName() {
        return providerName;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public String getProviderToken() {
        return providerToken;
    }

    public void setProviderToken(String providerToken) {
        this.providerToken = providerToken;
    }

    public String getProviderCode() {
        return providerCode;
    }

    public void setProviderCode(String providerCode) {
        this.providerCode = providerCode;
    }

}
