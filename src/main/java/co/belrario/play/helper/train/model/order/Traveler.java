/*
 * Read-only Gson model of one traveler in a fetched order, giving names in two scripts, a tariff
 * type, a total price and optional service details.
 */
package co.belrario.play.helper.train.model.order;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Traveler implements Serializable {

    @com.google.gson.annotations.Expose
    @SerializedName("tariffType")
    private String tariffType;
    /**
     * The empty-string initializers cover keys absent from the JSON, because Gson uses the
     * implicit no-arg constructor. An explicit JSON null still overwrites them, which is why each
     * name getter guards against null as well.
     */
    @com.google.gson.annotations.Expose
    @SerializedName("name")
    private String name = "";
    @com.google.gson.annotations.Expose
    @SerializedName("lastName")
    private String lastName = "";
    @com.google.gson.annotations.Expose
    @SerializedName("namePersian")
    private String namePersian = "";
    @com.google.gson.annotations.Expose
    @SerializedName("lastNamePersian")
    private String lastNamePersian = "";
    @com.google.gson.annotations.Expose
    @SerializedName("totalPrice")
    private long totalPrice;
    /**
     * Both optional-service lists stay null when their keys are absent, and their getters hand
     * back that null or the held list itself. totalPrice likewise reads as 0 when missing.
     */
    @com.google.gson.annotations.Expose
    @SerializedName("optionalServicePrice")
    private List<Long> optionalServicePrice = null;
    @com.google.gson.annotations.Expose
    @SerializedName("optionalServiceNames")
    private List<String> optionalServiceNames = null;

    /**
     * Returns "" rather than null, so callers can concatenate or measure names without a null
     * check. The other three name getters follow the same pattern.
     */
    public String getName() {
        return name == null ? "" : name;
    }

    public String getLastName() {
        return lastName == null ? "" : lastName;
    }

    public String getNamePersian() {
        return namePersian == null ? "" : namePersian;
    }

    public String getLastNamePersian() {
        return lastNamePersian == null ? "" : lastNamePersian;
    }

    public String getTariffType() {
        return tariffType;
    }

    public List<Long> getOptionalServicePrice() {
        return optionalServicePrice;
    }

    public long getTotalPrice() {
        return totalPrice;
    }

    public List<String> getOptionalServiceNames() {
        return optionalServiceNames;
    }
}
