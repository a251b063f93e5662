/*
 * Carries one bus order for the invoice and payment screens. PaymentInfo supplies the payment
 * fields, and this class adds the route, departure, company, bus, seats and lead passenger. It is
 * Serializable so the whole order can go into a Bundle or Intent, but Java serialization also
 * writes each SeatInfo in seatsList, so those elements must be Serializable or writing fails at
 * run time.
 */
package co.belrario.play.domesticbus.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * A bus order as the invoice and payment screens show it.
 */
public class OrderDetailResult extends co.belrario.play.helper.retrofit.model.global.PaymentInfo implements Serializable {
    /**
     * The JSON key keeps the spelling "orginCityName", the same as in BusAvailableResult.
     */
    @SerializedName("orginCityName")
    private String orginCityName;
    @SerializedName("destinationCityName")
    private String destinationCityName;
    /**
     * Date and time come as two separate strings, unlike the single departureDateTime of a search
     * result; neither string is parsed here.
     */
    @SerializedName("departureDate")
    private String departureDate;
    @SerializedName("departureTime")
    private String departureTime;
    @SerializedName("companyName")
    private String companyName;
    @SerializedName("companyCode")
    private String companyCode;
    @SerializedName("description")
    private String description;
    @SerializedName("busType")
    private String busType;
    /**
     * Seat entries of the order as Gson maps them; null when the response has no seatsList key.
     */
    @SerializedName("seatsList")
    private List<co.belrario.play.helper.retrofit.model.booking.SeatInfo> seatsList;
    /**
     * Only the lead passenger's first and last names are carried, as two separate strings.
     */
    @SerializedName("leadPassengerFirstName")
    private String leadPassengerFirstName;
    @SerializedName("leadPassengerLastName")
    private String leadPassengerLastName;

    public String getOrginCityName() {
        return orginCityName;
    }

    public void setOrginCityName(String orginCityName) {
        this.orginCityName = orginCityName;
    }

    public String getDestinationCityName() {
        return destinationCityName;
    }

    public void setDestinationCityName(String destinationCityName) {
        this.destinationCityName = destinationCityName;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBusType() {
        return busType;
    }

    public void setBusType(String busType) {
        this.busType = busType;
    }

    public List<co.belrario.play.helper.retrofit.model.booking.SeatInfo> getSeatsList() {
        return seatsList;
    }

    public void setSeatsList(List<co.belrario.play.helper.retrofit.model.booking.SeatInfo> seatsList) {
        this.seatsList = seatsList;
    }

    public String getLeadPassengerFirstName() {
        return leadPassengerFirstName;
    }

    public void setLeadPassengerFirstName(String leadPassengerFirstName) {
        this.leadPassengerFirstName = leadPassengerFirstName;
    }

    public String getLeadPassengerLastName() {
        return leadPassengerLastName;
    }

    public void setLeadPassengerLastName(String leadPassengerLastName) {
        this.leadPassengerLastName = leadPassengerLastName;
    }

}
