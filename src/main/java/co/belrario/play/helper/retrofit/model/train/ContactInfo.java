/*
 * Write-only contact block for a train request. Setters fill an email, a cellphone number and a
 * description, and Gson reads the fields directly when building JSON.
 */
package co.belrario.play.helper.retrofit.model.train;

import com.google.gson.annotations.SerializedName;

public class ContactInfo {

    @SerializedName(value = "notificationEmail")
    private String notificationEmail;
    @SerializedName(value = "notificationCellphoneNumber")
    private String notificationCellphoneNumber;
    @SerializedName(value = "description")
    private String description;

    public void setNotificationEmail(String notificationEmail) {
        this.notificationEmail = notificationEmail;
    }

    public void setNotificationCellphoneNumber(String notificationCellphoneNumber) {
        this.notificationCellphoneNumber = notificationCellphoneNumber;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
