/*
 * Holds one passenger's details for a request body, with each field written to JSON under its
 * annotated key. An instance starts empty and is filled through the setters. Nothing here checks
 * the strings, so birthDate, phone and nationalNumber go out exactly as given.
 */
package co.belrario.play.helper.retrofit.model.request;

import co.belrario.play.global.enums.GenderType;
import com.google.gson.annotations.SerializedName;

public class PassengerInfo {
    @SerializedName("namePersian")
    private String namePersian;

    @SerializedName("lastNamePersian")
    private String lastNamePersian;

    @SerializedName("phone")
    private String phone;

    @SerializedName("birthDate")
    private String birthDate;

    @SerializedName("nationalNumber")
    private String nationalNumber;

    /**
     * Unlike the other fields this one is package-private, so code in the same package can assign
     * it without calling setGender.
     */
    @SerializedName("gender")
    GenderType gender;

    public void setNamePersian(String namePersian) {
        this.namePersian = namePersian;
    }

    public void setLastNamePersian(String lastNamePersian) {
        this.lastNamePersian = lastNamePersian;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setNationalNumber(String nationalNumber) {
        this.nationalNumber = nationalNumber;
    }

    public void setGender(GenderType gender) {
        this.gender = gender;
    }
}
