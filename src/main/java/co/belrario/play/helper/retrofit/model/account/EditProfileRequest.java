package co.belrario.play.helper.retrofit.model.account;

/**
 * The body of a profile change.
 */
public class EditProfileRequest {
    @com.google.gson.annotations.SerializedName("name") private String firstName;
    @com.google.gson.annotations.SerializedName("lastName") private String lastName;
    @com.google.gson.annotations.SerializedName("birthDate") private String birthDate;
    @com.google.gson.annotations.SerializedName("gender") private co.belrario.play.global.enums.GenderType gender;
    @com.google.gson.annotations.SerializedName("nationalNumber") private String nationalCode;
    @com.google.gson.annotations.SerializedName("phone") private String phone;

    public void setFirstName(String firstName) { this.firstName = firstName; }
    public void setLastName(String lastName) { this.lastName = lastName; }
    public void setBirthDate(String birthDate) { this.birthDate = birthDate; }
    public void setGender(co.belrario.play.global.enums.GenderType gender) { this.gender = gender; }
    public void setNationalCode(String nationalCode) { this.nationalCode = nationalCode; }
    public void setPhone(String phone) { this.phone = phone; }
}
