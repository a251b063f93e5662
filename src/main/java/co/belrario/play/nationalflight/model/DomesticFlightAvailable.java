package co.belrario.play.nationalflight.model;

import co.belrario.play.R;
import co.belrario.play.global.e.c_2;
import co.belrario.play.global.enums.StatusName;
import co.belrario.play.global.model.IndraValidationError;
import co.belrario.play.helper.GlobalApplication;

import com.google.gson.a.a_2;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Response model for a domestic flight search: flight lists sit in result and failures in error.
 * Every field stays null until assigned, including the Boolean flags, so check them for null
 * before unboxing.
 */
public class DomesticFlightAvailable implements c_2 {

    @a_2
    @com.google.gson.a.c_2(a = "$id")
    private String $id;
    @a_2
    @com.google.gson.a.c_2(a = "result")
    private Result result;
    @a_2
    @com.google.gson.a.c_2(a = "targetUrl")
    private Object targetUrl;
    @a_2
    @com.google.gson.a.c_2(a = "success")
    private Boolean success;
    @a_2
    @com.google.gson.a.c_2(a = "error")
    private DomesticFlightAvailable.Error error;
    @a_2
    @com.google.gson.a.c_2(a = "unauthorizedRequest")
    private Boolean unauthorizedRequest;
    @a_2
    @com.google.gson.a.c_2(a = "__wrapped")
    private Boolean wrapped;

    @a_2
    @com.google.gson.a.c_2(a = "__traceId")
    private String traceId;

    public String get$id() {
        return $id;
    }

    public void set$id(String $id) {
        this.$id = $id;
    }

    public DomesticFlightAvailable.Result getResult() {
        return result;
    }

    public void setResult(DomesticFlightAvailable.Result result) {
        this.result = result;
    }

    public Object getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(Object targetUrl) {
        this.targetUrl = targetUrl;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public DomesticFlightAvailable.Error getError() {
        return error;
    }

    public void setError(DomesticFlightAvailable.Error error) {
        this.error = error;
    }

    public Boolean getUnauthorizedRequest() {
        return unauthorizedRequest;
    }

    public void setUnauthorizedRequest(Boolean unauthorizedRequest) {
        this.unauthorizedRequest = unauthorizedRequest;
    }

    public Boolean getWrapped() {
        return wrapped;
    }

    public void setWrapped(Boolean wrapped) {
        this.wrapped = wrapped;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    /**
     * Inner, not static, so new Result() needs an enclosing DomesticFlightAvailable instance.
     */
    public class Result {

        @a_2
        @com.google.gson.a.c_2(a = "isCompleted")
        private Boolean isCompleted;
        @a_2
        @com.google.gson.a.c_2(a = "$id")
        private String $id;
        @a_2
        @com.google.gson.a.c_2(a = "hasLabel")
        private Boolean hasLabel;
        /**
         * Both lists start null rather than empty, so check for null before iterating.
         */
        @a_2
        @com.google.gson.a.c_2(a = "departing")
        private List<DomesticFlightAvailable.FlightInfo> departing = null;
        @a_2
        @com.google.gson.a.c_2(a = "returning")
        private List<DomesticFlightAvailable.FlightInfo> returning = null;

        public Boolean getHasLabel() {
            return hasLabel;
        }

        public void setHasLabel(Boolean hasLabel) {
            this.hasLabel = hasLabel;
        }

        public String get$id() {
            return $id;
        }

        public void set$id(String $id) {
            this.$id = $id;
        }

        public Boolean getIsCompleted() {
            return isCompleted;
        }

        public void setIsCompleted(Boolean isCompleted) {
            this.isCompleted = isCompleted;
        }

        public List<DomesticFlightAvailable.FlightInfo> getDeparting() {
            return departing;
        }

        public void setDeparting(List<DomesticFlightAvailable.FlightInfo> departing) {
            this.departing = departing;
        }

        public List<DomesticFlightAvailable.FlightInfo> getReturning() {
            return returning;
        }

        public void setReturning(List<DomesticFlightAvailable.FlightInfo> returning) {
            this.returning = returning;
        }

    }

    public class Crcn {

    }

    /**
     * Static, so it can be built without an enclosing instance, unlike Result and Error. Fields
     * with initializers start as "", 0 or an empty collection; all others start null.
     */
    public static class FlightInfo {

        @a_2
        @com.google.gson.a.c_2(a = "selectableRoundTripModel")
        private Map<String, String> selectableRoundTripModel;
        @a_2
        @com.google.gson.a.c_2(a = "$id")
        private String $id;
        @a_2
        @com.google.gson.a.c_2(a = "destination")
        private String destination;
        @a_2
        @com.google.gson.a.c_2(a = "destinationName")
        private String destinationName;
        @a_2
        @com.google.gson.a.c_2(a = "status")
        private String status;
        @a_2
        @com.google.gson.a.c_2(a = "statusName")
        private String statusName;
        @a_2
        @com.google.gson.a.c_2(a = "stars")
        private Integer stars;
        @a_2
        @com.google.gson.a.c_2(a = "seat")
        private Integer seat;
        @a_2
        @com.google.gson.a.c_2(a = "proposalId")
        private String proposalId;
        @a_2
        @com.google.gson.a.c_2(a = "priceInfant")
        private String priceInfant;
        @a_2
        @com.google.gson.a.c_2(a = "priceChild")
        private String priceChild;
        /**
         * priceAdult, classTypeName, aircraft, airlineName and airlineCode start as "", while
         * priceChild and priceInfant start null; any setter can still store null.
         */
        @a_2
        @com.google.gson.a.c_2(a = "priceAdult")
        private String priceAdult = "";
        @a_2
        @com.google.gson.a.c_2(a = "origin")
        private String origin;
        @a_2
        @com.google.gson.a.c_2(a = "originName")
        private String originName;
        @a_2
        @com.google.gson.a.c_2(a = "leaveDateTime")
        private String leaveDateTime;
        @a_2
        @com.google.gson.a.c_2(a = "isRefundable")
        private Boolean isRefundable;
        @a_2
        @com.google.gson.a.c_2(a = "isSelectableInRoundtrip")
        private Boolean isSelectableInRoundtrip;
        @a_2
        @com.google.gson.a.c_2(a = "isCharter")
        private Boolean isCharter;
        @a_2
        @com.google.gson.a.c_2(a = "flightNumber")
        private String flightNumber;
        @a_2
        @com.google.gson.a.c_2(a = "flightId")
        private String flightId;
        @a_2
        @com.google.gson.a.c_2(a = "hasConnection")
        private Boolean hasConnection;
        @a_2
        @com.google.gson.a.c_2(a = "displayIndex")
        private Integer displayIndex;
        @a_2
        @com.google.gson.a.c_2(a = "description")
        private String description;
        /**
         * "class" is a reserved word, hence _class and getClass_(); a getter named getClass()
         * would clash with the final Object.getClass().
         */
        @a_2
        @com.google.gson.a.c_2(a = "class")
        private String _class;
        @a_2
        @com.google.gson.a.c_2(a = "classType")
        private String classType;
        @a_2
        @com.google.gson.a.c_2(a = "classTypeName")
        private String classTypeName = "";
        @a_2
        @com.google.gson.a.c_2(a = "arrivalDateTime")
        private String arrivalDateTime;
        @a_2
        @com.google.gson.a.c_2(a = "aircraft")
        private String aircraft = "";
        @a_2
        @com.google.gson.a.c_2(a = "airlineName")
        private String airlineName = "";
        @a_2
        @com.google.gson.a.c_2(a = "airlineCode")
        private String airlineCode = "";
        @a_2
        @com.google.gson.a.c_2(a = "ticketType")
        private String ticketType;
        @a_2
        @com.google.gson.a.c_2(a = "ticketTypeModel")
        private Map<String, String> ticketTypeModel;
        /**
         * Starts at 0 rather than null, but setPromoted(null) is still accepted.
         */
        @a_2
        @com.google.gson.a.c_2(a = "promoted")
        private Integer promoted = 0;
        /**
         * The annotation value is promotionTypeText, while the field and its accessors say
         * promotionTypeModel.
         */
        @a_2
        @com.google.gson.a.c_2(a = "promotionTypeText")
        private Map<String, String> promotionTypeModel;
        @a_2
        @com.google.gson.a.c_2(a = "terminal")
        private String terminal;
        @a_2
        @com.google.gson.a.c_2(a = "uniqueKey")
        private String uniqueKey;
        /**
         * Starts as an empty map, but setCrcn(null) replaces it, so getCrcn can still return null.
         */
        @a_2
        @com.google.gson.a.c_2(a = "crcn")
        private Map<String, String> crcn = new HashMap<>();
        @a_2
        @com.google.gson.a.c_2(a = "maxAllowedBaggage")
        private String maxAllowedBaggage;
        /**
         * Starts as an empty list; setAttributes stores the list it is given by reference, null
         * included.
         */
        @a_2
        @com.google.gson.a.c_2(a = "attributes")
        private List<Map<String, String>> attributes = new LinkedList<>();

        public Map<String, String> getSelectableRoundTripModel() {
            return selectableRoundTripModel;
        }

        public void setSelectableRoundTripModel(Map<String, String> selectableRoundTripModel) {
            this.selectableRoundTripModel = selectableRoundTripModel;
        }

        public Map<String, String> getTicketTypeModel() {
            return ticketTypeModel;
        }

        public void setTicketTypeModel(Map<String, String> ticketTypeModel) {
            this.ticketTypeModel = ticketTypeModel;
        }

        public Map<String, String> getPromotionTypeModel() {
            return promotionTypeModel;
        }

        public void setPromotionTypeModel(Map<String, String> promotionTypeModel) {
            this.promotionTypeModel = promotionTypeModel;
        }

        public List<Map<String, String>> getAttributes() {
            return attributes;
        }

        public void setAttributes(List<Map<String, String>> attributes) {
            this.attributes = attributes;
        }

        public String getTicketType() {
            return ticketType;
        }

        public void setTicketType(String ticketType) {
            this.ticketType = ticketType;
        }

        public Integer getPromoted() {
            return promoted;
        }

        public void setPromoted(Integer promoted) {
            this.promoted = promoted;
        }

        /**
         * getCharter/setCharter and getIsCharter/setIsCharter share the isCharter field; the same
         * pairing holds for the selectable-in-roundtrip and refundable accessors.
         */
        public Boolean getCharter() {
            return isCharter;
        }

        public void setCharter(Boolean charter) {
            isCharter = charter;
        }

        public Boolean getSelectableInRoundtrip() {
            return isSelectableInRoundtrip;
        }

        public void setSelectableInRoundtrip(Boolean selectableInRoundtrip) {
            isSelectableInRoundtrip = selectableInRoundtrip;
        }

        public Boolean getRefundable() {
            return isRefundable;
        }

        public void setRefundable(Boolean refundable) {
            isRefundable = refundable;
        }

        public String getTerminal() {
            return terminal;
        }

        public void setTerminal(String terminal) {
            this.terminal = terminal;
        }

        public String getUniqueKey() {
            return uniqueKey;
        }

        public void setUniqueKey(String uniqueKey) {
            this.uniqueKey = uniqueKey;
        }

        public Map<String, String> getCrcn() {
            return crcn;
        }

        public void setCrcn(Map<String, String> crcn) {
            this.crcn = crcn;
        }

        public String getMaxAllowedBaggage() {
            return maxAllowedBaggage;
        }

        public void setMaxAllowedBaggage(String maxAllowedBaggage) {
            this.maxAllowedBaggage = maxAllowedBaggage;
        }

        public String get$id() {
            return $id;
        }

        public void set$id(String $id) {
            this.$id = $id;
        }

        public String getProposalId() {
            return proposalId;
        }

        public void setProposalId(String proposalId) {
            this.proposalId = proposalId;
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

        public String getAirlineCode() {
            return airlineCode;
        }

        public void setAirlineCode(String airlineCode) {
            this.airlineCode = airlineCode;
        }

        /**
         * Unlike the other string getters, this one never returns null: a null airlineName comes
         * back as "".
         */
        public String getAirlineName() {
            return airlineName != null ? airlineName : "";
        }

        public void setAirlineName(String airlineName) {
            this.airlineName = airlineName;
        }

        public String getFlightNumber() {
            return flightNumber;
        }

        public void setFlightNumber(String flightNumber) {
            this.flightNumber = flightNumber;
        }

        public String getLeaveDateTime() {
            return leaveDateTime;
        }

        public void setLeaveDateTime(String leaveDateTime) {
            this.leaveDateTime = leaveDateTime;
        }

        public String getAircraft() {
            return aircraft;
        }

        public void setAircraft(String aircraft) {
            this.aircraft = aircraft;
        }

        public String getPriceChild() {
            return priceChild;
        }

        public void setPriceChild(String priceChild) {
            this.priceChild = priceChild;
        }

        public String getPriceAdult() {
            return priceAdult;
        }

        public void setPriceAdult(String priceAdult) {
            this.priceAdult = priceAdult;
        }

        public String getPriceInfant() {
            return priceInfant;
        }

        public void setPriceInfant(String priceInfant) {
            this.priceInfant = priceInfant;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getFlightId() {
            return flightId;
        }

        public void setFlightId(String flightId) {
            this.flightId = flightId;
        }

        public String getClass_() {
            return _class;
        }

        public void setClass_(String _class) {
            this._class = _class;
        }

        public String getClassType() {
            return classType;
        }

        public void setClassType(String classType) {
            this.classType = classType;
        }

        public String getClassTypeName() {
            return classTypeName;
        }

        public void setClassTypeName(String classTypeName) {
            this.classTypeName = classTypeName;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public Integer getDisplayIndex() {
            return displayIndex;
        }

        public void setDisplayIndex(Integer displayIndex) {
            this.displayIndex = displayIndex;
        }

        public Boolean getIsCharter() {
            return isCharter;
        }

        public void setIsCharter(Boolean isCharter) {
            this.isCharter = isCharter;
        }

        public Boolean getIsSelectableInRoundtrip() {
            return isSelectableInRoundtrip;
        }

        public void setIsSelectableInRoundtrip(Boolean isSelectableInRoundtrip) {
            this.isSelectableInRoundtrip = isSelectableInRoundtrip;
        }

        public String getArrivalDateTime() {
            return arrivalDateTime;
        }

        public void setArrivalDateTime(String arrivalDateTime) {
            this.arrivalDateTime = arrivalDateTime;
        }

        public Integer getSeat() {
            return seat;
        }

        public void setSeat(Integer seat) {
            this.seat = seat;
        }

        public Integer getStars() {
            return stars;
        }

        public void setStars(Integer stars) {
            this.stars = stars;
        }

        public Boolean getIsRefundable() {
            return isRefundable;
        }

        public void setIsRefundable(Boolean isRefundable) {
            this.isRefundable = isRefundable;
        }

        public Boolean getHasConnection() {
            return hasConnection;
        }

        public void setHasConnection(Boolean hasConnection) {
            this.hasConnection = hasConnection;
        }

        /**
         * hasConnection must be non-null because && unboxes it first. With a connection and
         * classTypeName "X", the result is "X" followed by the Persian for "with one stop";
         * otherwise classTypeName is returned unchanged, null included.
         */
        public String getConnectionWithStop() {
            if (getHasConnection() && getClassTypeName() != null) {

                return String.format("%s با یک توقف", getClassTypeName());
            } else return getClassTypeName();
        }

        // No seats means "full"; an "exists" status is shown only when asked for.
        public String getStatusNameText(boolean showExisting) {
            // seat is unboxed before anything else, so it must be non-null. Zero seats gives the
            // full label whatever statusName says; otherwise statusName is compared and must be
            // non-null too.
            if (seat.intValue() == 0) {
                return StatusName.Full.getName();
            } else if (statusName.equals(StatusName.Exist.getName())) {
                // With showExisting false, an "exists" status becomes "", not null.
                if (!showExisting) {
                    return "";
                } else return statusName;
            } else return statusName;
        }

        /**
         * White only when seats remain and the flight is charter, else gray_1. Example: seat 3 and
         * charter true gives white; seat 0 gives gray_1 without reading isCharter, which is
         * unboxed only when seat is nonzero and must then be non-null.
         */
        public int getVerticalTextColor() {
            if (seat.intValue() != 0 && isCharter)
                return GlobalApplication.d().getResources().getColor(R.color.white);
            else
                return GlobalApplication.d().getResources().getColor(R.color.gray_1);

        }

    }

    /**
     * Inner class like Result. details is an Object and can hold any shape; errorCode is an
     * Integer, so an absent code reads as null rather than 0.
     */
    public class Error {

        @a_2
        @com.google.gson.a.c_2(a = "message")
        private String message;
        @a_2
        @com.google.gson.a.c_2(a = "details")
        private Object details;
        @a_2
        @com.google.gson.a.c_2(a = "errorCode")
        private Integer errorCode;

        @a_2
        @com.google.gson.a.c_2(a = "source")
        private String source;

        @a_2
        @com.google.gson.a.c_2(a = "validationErrors")
        private IndraValidationError validationErrors;

        public Integer getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(Integer errorCode) {
            this.errorCode = errorCode;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public Object getDetails() {
            return details;
        }

        public void setDetails(Object details) {
            this.details = details;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public IndraValidationError getValidationErrors() {
            return validationErrors;
        }

        public void setValidationErrors(IndraValidationError validationErrors) {
            this.validationErrors = validationErrors;
        }

    }
}
