/*
 * Gson body for a profile change, filled only through setters. Two Java names differ from their
 * JSON keys: firstName goes out as "name" and nationalCode as "nationalNumber".
 */
package co.belrario.play.helper.retrofit.model.account;

import co.belrario.play.global.enums.GenderType;

import com.google.gson.annotations.SerializedName;

/**
 * The body of a profile change (PUT api/v1/profile), under the profile's own field names.
 */
public class EditProfileRequest {
    /**
     * "name" here carries the first name only; the last name has its own key.
     */
    @SerializedName("name")
    private String firstName;
    @SerializedName("lastName")
    private String lastName;
    @SerializedName("birthDate")
    private String birthDate;
    @SerializedName("gender")
    private GenderType gender;
    @SerializedName("nationalNumber")
    private String nationalCode;
    @SerializedName("phone")
    private String phone;

    /**
     * There are setters only and no getters: once built, the object is read just by Gson when the
     * body is written.
     */
    public void setFirstName(String firstName) { this.firstName = firstName; }
    public void setLastName(String lastName) { this.lastName = lastName; }
    public void setBirthDate(String birthDate) { this.birthDate = birthDate; }
    public void setGender(GenderType gender) { this.gender = gender; }
    public void setNationalCode(String nationalCode) { this.nationalCode = nationalCode; }
    public void setPhone(String phone) { this.phone = phone; }
}
