/*
 * Request body that Gson builds for a booking: the provider item ids and one entry per passenger,
 * each with its identification. The objects are filled only through setters and have no getters,
 * so they are only written out.
 */
package co.belrario.play.domesticflight.model;

import co.belrario.play.global.enums.IdentificationType;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookingRequest {

    @Expose
    @SerializedName("providerItemIds")
    private List<String> providerItemIds = null;
    @Expose
    @SerializedName("passengers")
    private List<PassengerRequest> passengers = null;

    public void setProviderItemIds(List<String> providerItemIds) {
        this.providerItemIds = providerItemIds;
    }

    public void setPassengers(List<PassengerRequest> passengers) {
        this.passengers = passengers;
    }

    /**
     * Static, so it can be built without a BookingRequest instance.
     */
    public static class PassengerRequest {
        @Expose
        @SerializedName("id")
        private Long id;
        @Expose
        @SerializedName("flightAgeType")
        private String flightAgeType;
        @Expose
        @SerializedName("name")
        private String name;
        @Expose
        @SerializedName("lastName")
        private String lastName;
        /**
         * Persian and Latin forms of the name are separate fields, and both can be set.
         */
        @Expose
        @SerializedName("namePersian")
        private String namePersian;
        @Expose
        @SerializedName("lastNamePersian")
        private String lastNamePersian;
        @Expose
        @SerializedName("birthdate")
        private String birthdate;
        @Expose
        @SerializedName("title")
        private String title;
        @Expose
        @SerializedName("identification")
        private IdentificationRequest identification;

        public void setId(Long id) {
            this.id = id;
        }

        public void setFlightAgeType(String flightAgeType) {
            this.flightAgeType = flightAgeType;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public void setNamePersian(String namePersian) {
            this.namePersian = namePersian;
        }

        public void setLastNamePersian(String lastNamePersian) {
            this.lastNamePersian = lastNamePersian;
        }

        public void setBirthdate(String birthdate) {
            this.birthdate = birthdate;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setIdentification(IdentificationRequest identification) {
            this.identification = identification;
        }
    }

    /**
     * Static nested type, attached to a passenger through setIdentification.
     */
    public static class IdentificationRequest {
        @Expose
        @SerializedName("id")
        private Long id;
        @Expose
        @SerializedName("code")
        private String code;
        @Expose
        @SerializedName("expiryDate")
        private String expiryDate;
        @Expose
        @SerializedName("placeOfIssue")
        private String placeOfIssue;
        @Expose
        @SerializedName("type")
        private IdentificationType type;
        @Expose
        @SerializedName("placeOfBirth")
        private String placeOfBirth;

        public void setId(Long id) {
            this.id = id;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setExpiryDate(String expiryDate) {
            this.expiryDate = expiryDate;
        }

        public void setPlaceOfIssue(String placeOfIssue) {
            this.placeOfIssue = placeOfIssue;
        }

        public void setType(IdentificationType type) {
            this.type = type;
        }

        public void setPlaceOfBirth(String placeOfBirth) {
            this.placeOfBirth = placeOfBirth;
        }
    }
}
