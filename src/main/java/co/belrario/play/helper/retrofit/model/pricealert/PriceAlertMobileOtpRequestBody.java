package co.belrario.play.helper.retrofit.model.pricealert;

import com.google.gson.annotations.SerializedName;

/** The phone number a price alert's one-time code is sent to. */
public class PriceAlertMobileOtpRequestBody {
    @SerializedName("phoneNumber")
    private String phoneNumber;

    public String getPhoneNumber() { return phoneNumber; }
    public void setPhoneNumber(String phoneNumber) { this.phoneNumber = phoneNumber; }
    public String getPhone() { return phoneNumber; }
    public void setPhone(String phone) { this.phoneNumber = phone; }
}
