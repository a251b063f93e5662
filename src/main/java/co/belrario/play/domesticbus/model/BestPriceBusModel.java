/*
 * Holds one best-price entry as Gson maps it from JSON: a price with origin and destination domain
 * codes. The price is a String exactly as received, so callers must parse it before any
 * arithmetic.
 */
package co.belrario.play.domesticbus.model;

import com.google.gson.annotations.SerializedName;

public class BestPriceBusModel {
    /**
     * SerializedName fixes each field's JSON key, so renaming a Java field does not change the
     * wire format.
     */
    @SerializedName(value = "price")
    private String price;
    @SerializedName(value = "originDomainCode")
    private String originDomainCode;
    @SerializedName(value = "destinationDomainCode")
    private String destinationDomainCode;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginDomainCode() {
        return originDomainCode;
    }

    public void setOriginDomainCode(String originDomainCode) {
        this.originDomainCode = originDomainCode;
    }

    public String getDestinationDomainCode() {
        return destinationDomainCode;
    }

    public void setDestinationDomainCode(String destinationDomainCode) {
        this.destinationDomainCode = destinationDomainCode;
    }

}
