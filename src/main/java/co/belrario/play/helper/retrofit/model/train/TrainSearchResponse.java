/*
 * Models a train booking response as Gson reads it: the BaseResponse fields plus a result that is
 * a BookingDetail. Data nests from BookingDetail through its journeys, each with a ServiceList of
 * departing and returning TrainService entries, and through its passengers down to their
 * identification code. All types have getters only. Keys missing from the JSON leave objects and
 * lists null and the long id at 0.
 */
package co.belrario.play.helper.retrofit.model.train;

import co.belrario.play.helper.retrofit.common.BaseResponse;
import co.belrario.play.helper.retrofit.model.global.PaymentInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrainSearchResponse extends BaseResponse {

    /**
     * This is null when the JSON has no result key, so check it before walking into items or
     * passengers.
     */
    @Expose
    @SerializedName(value = "result")
    private BookingDetail result;

    public BookingDetail getResult() {
        return result;
    }


    /**
     * These inner classes do not implement Serializable, unlike those in HotelOrderDetail.
     */
    public class Journey {

        @Expose
        @SerializedName(value = "proposalIds")
        private List<String> proposalIds;
        @Expose
        @SerializedName(value = "originName")
        private String originName;
        @Expose
        @SerializedName(value = "destinationName")
        private String destinationName;
        /**
         * The wagons key maps to a ServiceList, not to a list of wagons.
         */
        @Expose
        @SerializedName(value = "wagons")
        private ServiceList wagons;
        @Expose
        @SerializedName(value = "departureDateTime")
        private String departureDateTime;

        public List<String> getProposalIds() {
            return proposalIds;
        }

        public String getOriginName() {
            return originName;
        }

        public String getDestinationName() {
            return destinationName;
        }

        public ServiceList getWagons() {
            return wagons;
        }

        public String getDepartureDateTime() {
            return departureDateTime;
        }
    }

    /**
     * Unlike the hotel order model, departing and returning share one element type, TrainService.
     */
    public class ServiceList {

        @Expose
        @SerializedName(value = "departing")
        private List<TrainService> departing;
        @Expose
        @SerializedName(value = "returning")
        private List<TrainService> returning;

        public List<TrainService> getDeparting() {
            return departing;
        }

        public List<TrainService> getReturning() {
            return returning;
        }
    }

    public class TrainService {

        @Expose
        @SerializedName(value = "number")
        private String number;
        @Expose
        @SerializedName(value = "compartmentNumber")
        private String compartmentNumber;
        @Expose
        @SerializedName(value = "serviceName")
        private String serviceName;
        @Expose
        @SerializedName(value = "trainNumber")
        private String trainNumber;

        /**
         * These are boxed Booleans, so a missing key gives null. Unboxing what getIsCompartment,
         * getAirCondition or getMedia returns into a boolean would then throw a
         * NullPointerException.
         */
        @Expose
        @SerializedName(value = "isCompartment")
        private Boolean isCompartment;
        @Expose
        @SerializedName(value = "airCondition")
        private Boolean airCondition;
        @Expose
        @SerializedName(value = "media")
        private Boolean media;
        @Expose
        @SerializedName(value = "providerLogo")
        private String providerLogo;
        @Expose
        @SerializedName(value = "ticketNumber")
        private String ticketNumber;

        public String getTicketNumber() {
            return ticketNumber;
        }

        public Boolean getIsCompartment() {
            return isCompartment;
        }

        public Boolean getAirCondition() {
            return airCondition;
        }

        public Boolean getMedia() {
            return media;
        }

        public String getProviderLogo() {
            return providerLogo;
        }

        public String getNumber() {
            return number;
        }

        public String getCompartmentNumber() {
            return compartmentNumber;
        }

        public String getServiceName() {
            return serviceName;
        }

        public String getTrainNumber() {
            return trainNumber;
        }


    }

    /**
     * Names come in two forms, plain and Persian, under separate keys, and neither is derived from
     * the other.
     */
    public class PassengerInfo {

        @Expose
        @SerializedName(value = "name")
        private String name;
        @Expose
        @SerializedName(value = "lastName")
        private String lastName;
        @Expose
        @SerializedName(value = "namePersian")
        private String namePersian;
        @Expose
        @SerializedName(value = "lastNamePersian")
        private String lastNamePersian;
        /**
         * This is a nested object. If the key is absent, getIdentification returns null, and
         * calling getCode on it would throw.
         */
        @Expose
        @SerializedName(value = "identification")
        private IdentificationInfo identification;

        public String getName() {
            return name;
        }

        public String getLastName() {
            return lastName;
        }

        public String getNamePersian() {
            return namePersian;
        }

        public String getLastNamePersian() {
            return lastNamePersian;
        }

        public IdentificationInfo getIdentification() {
            return identification;
        }

    }

    public class IdentificationInfo {

        @Expose
        @SerializedName(value = "code")
        private String code;

        public String getCode() {
            return code;
        }
    }

    /**
     * Because this extends PaymentInfo, Gson reads the payment fields at the same JSON level as
     * items, passengers and id.
     */
    public class BookingDetail extends PaymentInfo {

        @Expose
        @SerializedName(value = "items")
        private List<Journey> items;
        @Expose
        @SerializedName(value = "passengers")
        private List<PassengerInfo> passengers;
        /**
         * The id is a long here, while HotelOrderDetail reads its id as an int. A missing key
         * gives 0.
         */
        @Expose
        @SerializedName(value = "id")
        private long id;

        public List<Journey> getItems() {
            return items;
        }

        public List<PassengerInfo> getPassengers() {
            return passengers;
        }

        public long getId() {
            return id;
        }
    }
}
