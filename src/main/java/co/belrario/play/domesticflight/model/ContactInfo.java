/*
 * Holds an email address and a cell phone number under the JSON keys email and cellPhone, with
 * plain getters and setters and no checks on either value.
 */
package co.belrario.play.domesticflight.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContactInfo {

    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("cellPhone")
    private String cellPhone;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCellPhone() {
        return cellPhone;
    }

    public void setCellPhone(String cellPhone) {
        this.cellPhone = cellPhone;
    }
}
