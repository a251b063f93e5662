/*
 * Maps a Gson-read passenger list reply: result holds items, and each item is a passenger with
 * plain and Persian names, gender, birth date, phone and a list of identification entries.
 * Passenger also turns its raw gender string into a GenderType and works out an age at a given
 * date through DateUtils. Numeric ids are primitive longs, so a missing id reads as 0.
 */
package co.belrario.play.helper.retrofit.model.passenger;

import co.belrario.play.global.enums.GenderType;
import co.belrario.play.global.enums.IdentificationType;
import co.belrario.play.helper.retrofit.common.BaseResponse;
import co.belrario.play.utils.DateUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PassengerListResponse extends BaseResponse {
    @Expose
    @SerializedName("result")
    private PassengerResult result;

    public PassengerResult getResult() {
        return result;
    }

    public static class PassengerResult {
        @Expose
        @SerializedName("items")
        private List<Passenger> items;

        /**
         * Null when the reply has no "items" key.
         */
        public List<Passenger> getItems() {
            return items;
        }
    }

    public static class Passenger {

        @Expose
        @SerializedName("gender")
        private String gender;
        @Expose
        @SerializedName("id")
        private long id;
        @Expose
        @SerializedName("placeOfBirth")
        private String placeOfBirth;
        @Expose
        @SerializedName("name")
        private String name;
        @Expose
        @SerializedName("lastName")
        private String lastName;
        @Expose
        @SerializedName("namePersian")
        private String namePersian;
        @Expose
        @SerializedName("lastNamePersian")
        private String lastNamePersian;
        @Expose
        @SerializedName("phone")
        private String phone;
        @Expose
        @SerializedName("birthDate")
        private String birthDate;
        /**
         * Stays null when the reply has no "identifications" key, until setIdentifications is
         * called.
         */
        @Expose
        @SerializedName("identifications")
        private List<Identification> identifications = null;

        public String getGender() {
            return gender;
        }

        /**
         * Lower-cases the stored gender and maps "male" or "mr" to Male; any other value,
         * including "female", "mrs" or "", maps to Female. For example, "MR" gives Male and "Ms"
         * gives Female. gender must be non-null, because toLowerCase is called on it directly.
         */
        public GenderType getGenderType() {
            return (getGender().toLowerCase().equals("male") || getGender().toLowerCase().equals("mr")) ? GenderType.Male : GenderType.Female;
        }

        /**
         * Passes the stored birthDate string and the given date to DateUtils.calculateAge and
         * returns its result unchanged, so both strings must be in a form that helper accepts.
         */
        public Long calculateAgeAt(String date) {
            return DateUtils.calculateAge(getBirthDate(), date);
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getPlaceOfBirth() {
            return placeOfBirth;
        }

        public void setPlaceOfBirth(String placeOfBirth) {
            this.placeOfBirth = placeOfBirth;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLastName() {
            return lastName;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public String getNamePersian() {
            return namePersian;
        }

        public void setNamePersian(String namePersian) {
            this.namePersian = namePersian;
        }

        public String getLastNamePersian() {
            return lastNamePersian;
        }

        public void setLastNamePersian(String lastNamePersian) {
            this.lastNamePersian = lastNamePersian;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getBirthDate() {
            return birthDate;
        }

        public void setBirthDate(String birthDate) {
            this.birthDate = birthDate;
        }

        public List<Identification> getIdentifications() {
            return identifications;
        }

        public void setIdentifications(List<Identification> identifications) {
            this.identifications = identifications;
        }

    }

    /**
     * One identification entry of a passenger. identificationType is an enum, so Gson matches the
     * JSON value to an IdentificationType constant and leaves the field null for a value it does
     * not recognize.
     */
    public static class Identification {

        @Expose
        @SerializedName("identificationType")
        private IdentificationType identificationType;
        @Expose
        @SerializedName("id")
        private long id;
        @Expose
        @SerializedName("code")
        private String code;
        /**
         * Kept as the raw JSON string; nothing in this class parses it.
         */
        @Expose
        @SerializedName("expiryDate")
        private String expiryDate;
        @Expose
        @SerializedName("placeOfIssue")
        private String placeOfIssue;

        public IdentificationType getIdentificationType() {
            return identificationType;
        }

        public void setIdentificationType(IdentificationType identificationType) {
            this.identificationType = identificationType;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getExpiryDate() {
            return expiryDate;
        }

        public void setExpiryDate(String expiryDate) {
            this.expiryDate = expiryDate;
        }

        public String getPlaceOfIssue() {
            return placeOfIssue;
        }

        public void setPlaceOfIssue(String placeOfIssue) {
            this.placeOfIssue = placeOfIssue;
        }

    }
}
