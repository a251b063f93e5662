/*
 * Write-only Gson model sending contact email and cellphone under the same JSON keys. An unset
 * value stays null, and Gson omits it by default.
 */
package co.belrario.play.helper.retrofit.model.contact;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContactInfo {

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("cellphone")
    private String cellphone;

    public void setEmail(String email) { this.email = email; }

    public void setCellphone(String cellphone) { this.cellphone = cellphone; }
}
