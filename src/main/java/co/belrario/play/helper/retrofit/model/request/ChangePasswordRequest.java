/*
 * Holds a request body that Gson writes to JSON under the key on each field. It is filled in one
 * of two ways: email and password through the two-argument constructor, or old, new and
 * confirmation passwords through the setters on an empty instance.
 */
package co.belrario.play.helper.retrofit.model.request;

import com.google.gson.annotations.SerializedName;

public class ChangePasswordRequest {
    @SerializedName("oldPassword")
    private String oldPassword;

    @SerializedName("newPassword")
    private String newPassword;

    @SerializedName("confirmNewPassword")
    private String confirmNewPassword;

    @SerializedName("email")
    private String email;

    @SerializedName("password")
    private String password;

    public ChangePasswordRequest() {

    }

    /**
     * Sets only email and password, so the three password-change fields stay null.
     */
    public ChangePasswordRequest(String email, String password) {
        this.email = email;
        this.password = password;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setConfirmNewPassword(String confirmNewPassword) {
        this.confirmNewPassword = confirmNewPassword;
    }
}
