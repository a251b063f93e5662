/*
 * Passenger entry for an international flight booking request, built through setters and placed in
 * BookingRequest's passengers list. It carries name and last name plus their Persian variants, a
 * birthdate string, an age type, a title and identification details. With only setters and no
 * getters, it is meant to be written out as JSON rather than read.
 */
package co.belrario.play.helper.retrofit.model.internationalflight;

import co.belrario.play.global.enums.FlightAgeType;
import co.belrario.play.global.enums.NameTitle;
import co.belrario.play.helper.train.model.order.PassengerIdentification;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Passenger {
    @SerializedName("id")
    private long id;
    @SerializedName("flightAgeType")
    private FlightAgeType flightAgeType;
    @SerializedName("title")
    private NameTitle title;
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
    /**
     * A plain string whose format is whatever the caller sets.
     */
    @Expose
    @SerializedName("birthdate")
    private String birthdate;
    @Expose
    @SerializedName("identification")
    private PassengerIdentification identification;

    public void setId(long id) {
        this.id = id;
    }

    public void setFlightAgeType(FlightAgeType flightAgeType) {
        this.flightAgeType = flightAgeType;
    }

    public void setTitle(NameTitle title) {
        this.title = title;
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

    public void setIdentification(PassengerIdentification identification) {
        this.identification = identification;
    }
}
