/*
 * Models the refund-eligibility response as a tree that Gson fills from JSON. The result holds a
 * message, the allowed refund payment methods and a list of flights; each flight holds a list of
 * passengers, and each passenger holds a refund breakdown and a personal-information block. The
 * four nested types are inner (non-static) classes, so creating one directly in Java needs an
 * enclosing RefundResponse instance, for example response.new Result(). Lists and boxed fields
 * stay null when their key is absent, while the primitive long amounts fall back to 0.
 */
package co.belrario.play.global.model;

import co.belrario.play.helper.retrofit.common.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class RefundResponse extends BaseResponse {

    @SerializedName("result")
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * Payload under the result key; each of its fields may be null when the server omits the key.
     */
    public class Result {

        @Expose
        @SerializedName("Message")
        private String message;
        /**
         * The explicit null initialiser matches the default, so a missing key keeps the list null
         * rather than empty, and callers must check before looping.
         */
        @Expose
        @SerializedName("allowedRefundPaymentMethods")
        private List<String> allowedRefundPaymentMethods = null;
        /**
         * The JSON key is items, the same key FlightItem uses for its passenger list, so the two
         * levels are told apart only by their position in the tree.
         */
        @Expose
        @SerializedName("items")
        private List<FlightItem> flightItems = null;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public List<String> getAllowedRefundPaymentMethods() {
            return allowedRefundPaymentMethods;
        }

        public void setAllowedRefundPaymentMethods(List<String> allowedRefundPaymentMethods) {
            this.allowedRefundPaymentMethods = allowedRefundPaymentMethods;
        }

        public List<FlightItem> getFlightItems() {
            return flightItems;
        }

        /**
         * The setter is named setItems after the JSON key, not setFlightItems after the field. It
         * stores the given list reference as is.
         */
        public void setItems(List<FlightItem> flightItems) {
            this.flightItems = flightItems;
        }

    }


    /**
     * One flight within the refund result. It carries route codes and names in two languages,
     * provider details, a charter flag, a travel number, the departure time as text, and its
     * passengers.
     */
    public class FlightItem {

        @Expose
        @SerializedName("productProviderType")
        private String productProviderType;
        @Expose
        @SerializedName("providerId")
        private String providerId;
        @Expose
        @SerializedName("origin")
        private String origin;
        @Expose
        @SerializedName("originName")
        private String originName;
        @Expose
        @SerializedName("originNamePersian")
        private String originNamePersian;
        @Expose
        @SerializedName("destination")
        private String destination;
        @Expose
        @SerializedName("destinationName")
        private String destinationName;
        @Expose
        @SerializedName("destinationNamePersian")
        private String destinationNamePersian;
        @Expose
        @SerializedName("providerCode")
        private String providerCode;
        @Expose
        @SerializedName("providerName")
        private String providerName;
        @Expose
        @SerializedName("providerLogo")
        private String providerLogo;
        /**
         * Boxed, so an absent key can be told apart from false at the field level; the getter
         * hides that difference.
         */
        @Expose
        @SerializedName("isCharter")
        private Boolean isCharter;
        @Expose
        @SerializedName("travelNumber")
        private String travelNumber;
        /**
         * Kept as the raw string from the payload; no date parsing happens here.
         */
        @Expose
        @SerializedName("departureDateTime")
        private String departureDateTime;
        /**
         * Also mapped from items. There is no setter, so after deserialization the list can change
         * only through the reference the getter returns.
         */
        @Expose
        @SerializedName("items")
        private List<PassengerItem> passengerItems = null;

        public String getProviderId() {
            return providerId;
        }

        public void setProviderId(String providerId) {
            this.providerId = providerId;
        }

        public String getProductProviderType() {
            return productProviderType;
        }

        public void setProductProviderType(String productProviderType) {
            this.productProviderType = productProviderType;
        }

        public String getOrigin() {
            return origin;
        }

        public void setOrigin(String origin) {
            this.origin = origin;
        }

        public String getOriginName() {
            return originName;
        }

        public void setOriginName(String originName) {
            this.originName = originName;
        }

        public String getOriginNamePersian() {
            return originNamePersian;
        }

        public void setOriginNamePersian(String originNamePersian) {
            this.originNamePersian = originNamePersian;
        }

        public String getDestination() {
            return destination;
        }

        public void setDestination(String destination) {
            this.destination = destination;
        }

        public String getDestinationName() {
            return destinationName;
        }

        public void setDestinationName(String destinationName) {
            this.destinationName = destinationName;
        }

        public String getDestinationNamePersian() {
            return destinationNamePersian;
        }

        public void setDestinationNamePersian(String destinationNamePersian) {
            this.destinationNamePersian = destinationNamePersian;
        }

        public String getProviderCode() {
            return providerCode;
        }

        public void setProviderCode(String providerCode) {
            this.providerCode = providerCode;
        }

        public String getProviderName() {
            return providerName;
        }

        public void setProviderName(String providerName) {
            this.providerName = providerName;
        }

        public String getProviderLogo() {
            return providerLogo;
        }

        public void setProviderLogo(String providerLogo) {
            this.providerLogo = providerLogo;
        }

        public Boolean getIsCharter() {
            // Returns false when the key was missing, so callers always get a non-null value. For
            // a payload without isCharter, getIsCharter() gives false, while an explicit true or
            // false is passed through unchanged.
            if (isCharter == null)
                return false;
            return isCharter;
        }

        public void setIsCharter(Boolean isCharter) {
            this.isCharter = isCharter;
        }

        public String getTravelNumber() {
            return travelNumber;
        }

        public void setTravelNumber(String travelNumber) {
            this.travelNumber = travelNumber;
        }

        public String getDepartureDateTime() {
            return departureDateTime;
        }

        public void setDepartureDateTime(String departureDateTime) {
            this.departureDateTime = departureDateTime;
        }

        /**
         * Returns the list held by this object itself, so edits made through it change this
         * flight's passenger list.
         */
        public List<PassengerItem> getPassengerItems() {
            return passengerItems;
        }

    }

    public class PassengerItem {
        @Expose
        @SerializedName("passengerInformation")
        private PassengerInformation passengerInformation;
        @Expose
        @SerializedName("referenceCode")
        private String referenceCode;
        /**
         * Boxed, so a missing key gives null, and unboxing getIsRefundable() in a condition would
         * then throw NullPointerException.
         */
        @Expose
        @SerializedName("isRefundable")
        private Boolean isRefundable;
        /**
         * The three amounts are primitive long, so a missing key leaves 0 and a zero cannot be
         * told apart from an absent value. No relation among the paid, penalty and refundable
         * amounts is enforced here.
         */
        @Expose
        @SerializedName("paidAmount")
        private long paidAmount;
        @Expose
        @SerializedName("totalPenaltyAmount")
        private long totalPenaltyAmount;
        @Expose
        @SerializedName("refundableAmount")
        private long refundableAmount;
        @Expose
        @SerializedName("refundStatus")
        private String refundStatus;
        /**
         * The JSON key refundableType is read into a field named internationalRefundType. Only a
         * getter exists, so the field is set only by deserialization.
         */
        @Expose
        @SerializedName("refundableType")
        private String internationalRefundType;

        public PassengerInformation getPassengerInformation() {
            return passengerInformation;
        }

        public void setPassengerInformation(PassengerInformation passengerInformation) {
            this.passengerInformation = passengerInformation;
        }

        public String getReferenceCode() {
            return referenceCode;
        }

        public void setReferenceCode(String referenceCode) {
            this.referenceCode = referenceCode;
        }

        public Boolean getIsRefundable() {
            return isRefundable;
        }

        public void setIsRefundable(Boolean isRefundable) {
            this.isRefundable = isRefundable;
        }

        public long getPaidAmount() {
            return paidAmount;
        }

        public void setPaidAmount(long paidAmount) {
            this.paidAmount = paidAmount;
        }

        public long getTotalPenaltyAmount() {
            return totalPenaltyAmount;
        }

        public void setTotalPenaltyAmount(long totalPenaltyAmount) {
            this.totalPenaltyAmount = totalPenaltyAmount;
        }

        public long getRefundableAmount() {
            return refundableAmount;
        }

        public void setRefundableAmount(long refundableAmount) {
            this.refundableAmount = refundableAmount;
        }

        public String getRefundStatus() {
            return refundStatus;
        }

        public void setRefundStatus(String refundStatus) {
            this.refundStatus = refundStatus;
        }

        public String getInternationalRefundType() {
            return this.internationalRefundType;
        }
    }

    /**
     * The passenger's title plus name fields in Latin and Persian script, used to identify the
     * passenger.
     */
    public class PassengerInformation {

        @Expose
        @SerializedName("title")
        private String title;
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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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

        /**
         * Compares all five fields. Null fields are allowed: two nulls are equal, and a null
         * against a non-null value yields false.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (!(o instanceof PassengerInformation))
                return false;

            // The instanceof test above has already returned false for null and for other types,
            // so this cast cannot fail and casted is never null.
            PassengerInformation casted = (PassengerInformation) o;

            return Objects.equals(this.title, casted.title) &&
                    Objects.equals(this.name, casted.name) &&
                    Objects.equals(this.lastName, casted.lastName) &&
                    Objects.equals(this.namePersian, casted.namePersian) &&
                    Objects.equals(this.lastNamePersian, casted.lastNamePersian);
        }

    }
}
