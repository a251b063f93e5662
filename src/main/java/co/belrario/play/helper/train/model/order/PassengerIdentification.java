/*
 * Holds one passenger's identity document (an id, a code, a type and three loosely typed values)
 * so Gson can write or read it under the JSON keys named in the annotations. Values go in only
 * through the setters, since the class offers no getters.
 */
package co.belrario.play.helper.train.model.order;

import co.belrario.play.global.enums.IdentificationType;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PassengerIdentification implements Serializable {

    @com.google.gson.annotations.Expose
    @SerializedName("id")
    private long id;
    @com.google.gson.annotations.Expose
    @SerializedName("code")
    private String code;
    /**
     * Typed as Object, so Gson writes whatever runtime value was set. On reading, it yields a
     * String, Double, Boolean, list or map, depending on the JSON shape. The same holds for
     * placeOfIssue and placeOfBirth.
     */
    @com.google.gson.annotations.Expose
    @SerializedName("expiryDate")
    private Object expiryDate;
    @com.google.gson.annotations.Expose
    @SerializedName("placeOfIssue")
    private Object placeOfIssue;
    @com.google.gson.annotations.Expose
    @SerializedName("type")
    private IdentificationType type;
    @com.google.gson.annotations.Expose
    @SerializedName("placeOfBirth")
    private Object placeOfBirth;

    public void setId(long id) { this.id = id; }

    public void setCode(String code) {
        this.code = code;
    }

    public void setExpiryDate(Object expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setPlaceOfIssue(Object placeOfIssue) {
        this.placeOfIssue = placeOfIssue;
    }

    public void setType(IdentificationType type) {
        this.type = type;
    }

    public void setPlaceOfBirth(Object placeOfBirth) {
        this.placeOfBirth = placeOfBirth;
    }
}
