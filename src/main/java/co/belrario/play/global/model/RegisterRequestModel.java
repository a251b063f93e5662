/*
 * Signup request body: Gson writes each public field under its JSON key; sendConfirmationEmail is
 * a primitive and is sent as false unless set.
 */
package co.belrario.play.global.model;

import com.google.gson.annotations.SerializedName;

/** The email signup form sent to api/v1/account/register. */
public class RegisterRequestModel {
    @SerializedName("email")
    public String email;
    @SerializedName("password")
    public String password;
    @SerializedName("confirmPassword")
    public String confirmPassword;
    @SerializedName("phone")
    public String phone;
    @SerializedName("sendConfirmationEmail")
    public boolean sendConfirmationEmail;
}
