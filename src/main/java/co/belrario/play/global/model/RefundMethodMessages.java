/*
 * Holds display text for two refund routes, bank gateway and credit, each as a title, a short
 * description and a full description, filled by Gson from JSON. The JSON keys start with a capital
 * letter while the fields are lower camel case, so the @SerializedName values, not the field
 * names, must match the payload. Renaming a field keeps the mapping, but changing an annotation
 * value breaks it. No field has a default, so any missing key leaves its getter returning null.
 */
package co.belrario.play.global.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RefundMethodMessages {

    @Expose
    @SerializedName("BankGatewayTitle")
    private String bankGatewayTitle;
    @Expose
    @SerializedName("BankGatewayShortDescription")
    private String bankGatewayShortDescription;
    @Expose
    @SerializedName("BankGatewayDescription")
    private String bankGatewayDescription;
    /**
     * The credit texts follow, in the same three-part pattern as the bank gateway texts above.
     */
    @Expose
    @SerializedName("CreditTitle")
    private String creditTitle;
    @Expose
    @SerializedName("CreditShortDescription")
    private String creditShortDescription;
    @Expose
    @SerializedName("CreditDescription")
    private String creditDescription;

    public String getBankGatewayTitle() {
        return bankGatewayTitle;
    }

    public void setBankGatewayTitle(String bankGatewayTitle) {
        this.bankGatewayTitle = bankGatewayTitle;
    }

    public String getBankGatewayShortDescription() {
        return bankGatewayShortDescription;
    }

    public void setBankGatewayShortDescription(String bankGatewayShortDescription) {
        this.bankGatewayShortDescription = bankGatewayShortDescription;
    }

    public String getBankGatewayDescription() {
        return bankGatewayDescription;
    }

    public void setBankGatewayDescription(String bankGatewayDescription) {
        this.bankGatewayDescription = bankGatewayDescription;
    }

    public String getCreditTitle() {
        return creditTitle;
    }

    public void setCreditTitle(String creditTitle) {
        this.creditTitle = creditTitle;
    }

    public String getCreditShortDescription() {
        return creditShortDescription;
    }

    public void setCreditShortDescription(String creditShortDescription) {
        this.creditShortDescription = creditShortDescription;
    }

    public String getCreditDescription() {
        return creditDescription;
    }

    public void setCreditDescription(String creditDescription) {
        this.creditDescription = creditDescription;
    }

}
