/*
 * Models a domestic-flight availability response read through Gson, where each @SerializedName
 * maps a JSON key onto the field beneath it. The outer object is an envelope: success, error and
 * unauthorizedRequest describe the outcome, traceId and $id tag it, and result carries the
 * payload. Result splits flights into departing and returning lists of FlightInfo, and Error holds
 * the message, code, source and validation errors. Most members are plain accessors. FlightInfo's
 * three display helpers derive text and colour from its seat, statusName, isCharter, hasConnection
 * and classTypeName fields, so those fields need values before the helpers are called.
 */
package co.belrario.play.nationalflight.model;

import co.belrario.play.R;
import co.belrario.play.global.model.AvailableBaseModel;
import co.belrario.play.global.enums.StatusName;
import co.belrario.play.global.model.IndraValidationError;
import co.belrario.play.helper.GlobalApplication;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Response root. Its fields are boxed types (Boolean, not boolean) with no initializers, so a key
 * missing from the JSON leaves the field null rather than false.
 */
public class DomesticFlightAvailable implements AvailableBaseModel {

    @Expose
    @SerializedName("$id")
    private String $id;
    /**
     * Payload of the response, holding the flight lists. It stays null when the JSON has no
     * "result" key, so check it before calling getDeparting or getReturning.
     */
    @Expose
    @SerializedName("result")
    private Result result;
    @Expose
    @SerializedName("targetUrl")
    private Object targetUrl;
    /**
     * Boxed Boolean, so there are three states: true, false, or null when the key is absent. An
     * unboxing check such as if (getSuccess()) needs the null case handled first.
     */
    @Expose
    @SerializedName("success")
    private Boolean success;
    @Expose
    @SerializedName("error")
    private DomesticFlightAvailable.Error error;
    /**
     * Boxed like success, so it is null unless the response sends the key.
     */
    @Expose
    @SerializedName("unauthorizedRequest")
    private Boolean unauthorizedRequest;
    /**
     * The JSON key has a double-underscore prefix and the Java field drops it. Only the annotation
     * links the two, so keep the annotation if the field is renamed.
     */
    @Expose
    @SerializedName("__wrapped")
    private Boolean wrapped;

    /**
     * Same prefixed-key mapping as wrapped: the "__traceId" key fills traceId.
     */
    @Expose
    @SerializedName("__traceId")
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
     * Holds the flights of one availability result, with separate lists for the outbound leg and
     * the return leg.
     */
    public class Result {

        /**
         * isCompleted and hasLabel are boxed Booleans and stay null when their keys are absent.
         */
        @Expose
        @SerializedName("isCompleted")
        private Boolean isCompleted;
        @Expose
        @SerializedName("$id")
        private String $id;
        @Expose
        @SerializedName("hasLabel")
        private Boolean hasLabel;
        /**
         * departing and returning start as null, not empty lists. A response without one of these
         * keys leaves that getter returning null, so null-check before iterating.
         */
        @Expose
        @SerializedName("departing")
        private List<DomesticFlightAvailable.FlightInfo> departing = null;
        @Expose
        @SerializedName("returning")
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

    /**
     * Declares no members. Each flight's crcn data is held instead in FlightInfo's crcn string
     * map.
     */
    public class Crcn {

    }

    /**
     * FlightInfo is a public static nested class, so Gson can build it with its no-argument
     * constructor. The field initializers below ("" strings, 0 for promoted, an empty crcn map and
     * an empty attributes list) therefore apply whenever the JSON omits a key. An explicit JSON
     * null still overwrites them with null.
     */
    public static class FlightInfo {

        /**
         * Each Map<String, String> field reads a nested JSON object as flat string key/value
         * pairs. The same applies to ticketTypeModel, promotionTypeModel and crcn below.
         */
        @Expose
        @SerializedName("selectableRoundTripModel")
        private Map<String, String> selectableRoundTripModel;
        @Expose
        @SerializedName("$id")
        private String $id;
        @Expose
        @SerializedName("destination")
        private String destination;
        @Expose
        @SerializedName("destinationName")
        private String destinationName;
        @Expose
        @SerializedName("status")
        private String status;
        @Expose
        @SerializedName("statusName")
        private String statusName;
        @Expose
        @SerializedName("stars")
        private Integer stars;
        /**
         * seat is a boxed Integer. getStatusNameText and getVerticalTextColor call intValue() on
         * it, so it needs a value before either helper runs.
         */
        @Expose
        @SerializedName("seat")
        private Integer seat;
        @Expose
        @SerializedName("proposalId")
        private String proposalId;
        /**
         * Prices are kept as strings exactly as received, and nothing in this class parses or adds
         * them. Only priceAdult defaults to "" when absent.
         */
        @Expose
        @SerializedName("priceInfant")
        private String priceInfant;
        @Expose
        @SerializedName("priceChild")
        private String priceChild;
        @Expose
        @SerializedName("priceAdult")
        private String priceAdult = "";
        /**
         * Origin and destination each come as two independent strings, a value and a separate
         * Name. Setting one does not update the other.
         */
        @Expose
        @SerializedName("origin")
        private String origin;
        @Expose
        @SerializedName("originName")
        private String originName;
        /**
         * Leave and arrival times are raw strings. Any date parsing or formatting happens outside
         * this class.
         */
        @Expose
        @SerializedName("leaveDateTime")
        private String leaveDateTime;
        @Expose
        @SerializedName("isRefundable")
        private Boolean isRefundable;
        @Expose
        @SerializedName("isSelectableInRoundtrip")
        private Boolean isSelectableInRoundtrip;
        @Expose
        @SerializedName("isCharter")
        private Boolean isCharter;
        @Expose
        @SerializedName("flightNumber")
        private String flightNumber;
        @Expose
        @SerializedName("flightId")
        private String flightId;
        @Expose
        @SerializedName("hasConnection")
        private Boolean hasConnection;
        @Expose
        @SerializedName("displayIndex")
        private Integer displayIndex;
        @Expose
        @SerializedName("description")
        private String description;
        /**
         * "class" is a Java keyword, so the field is named _class and its accessors are
         * getClass_/setClass_. This also keeps them from clashing with Object.getClass().
         */
        @Expose
        @SerializedName("class")
        private String _class;
        @Expose
        @SerializedName("classType")
        private String classType;
        @Expose
        @SerializedName("classTypeName")
        private String classTypeName = "";
        @Expose
        @SerializedName("arrivalDateTime")
        private String arrivalDateTime;
        @Expose
        @SerializedName("aircraft")
        private String aircraft = "";
        @Expose
        @SerializedName("airlineName")
        private String airlineName = "";
        @Expose
        @SerializedName("airlineCode")
        private String airlineCode = "";
        @Expose
        @SerializedName("ticketType")
        private String ticketType;
        @Expose
        @SerializedName("ticketTypeModel")
        private Map<String, String> ticketTypeModel;
        /**
         * Defaults to 0 when the JSON omits the key, so getPromoted() is non-null unless the JSON
         * sends an explicit null.
         */
        @Expose
        @SerializedName("promoted")
        private Integer promoted = 0;
        /**
         * The JSON key is "promotionTypeText", while the field and its accessors say
         * promotionTypeModel. Only the annotation keeps them in step.
         */
        @Expose
        @SerializedName("promotionTypeText")
        private Map<String, String> promotionTypeModel;
        @Expose
        @SerializedName("terminal")
        private String terminal;
        @Expose
        @SerializedName("uniqueKey")
        private String uniqueKey;
        /**
         * crcn and attributes start as empty collections, so when the JSON omits them the getters
         * return empty ones instead of null.
         */
        @Expose
        @SerializedName("crcn")
        private Map<String, String> crcn = new HashMap<>();
        @Expose
        @SerializedName("maxAllowedBaggage")
        private String maxAllowedBaggage;
        @Expose
        @SerializedName("attributes")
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
         * getCharter/setCharter and getIsCharter/setIsCharter read and write the same isCharter
         * field. isSelectableInRoundtrip and isRefundable likewise each have two accessor pairs
         * that touch one field.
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
         * Unlike the other getters, this one turns a null airlineName (from an explicit JSON null
         * or setAirlineName(null)) into "", so the result is never null.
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
         * Gives the class-type label with a connection note. If hasConnection is true and
         * classTypeName is "Economy", the format string returns "Economy" followed by its fixed
         * suffix. If hasConnection is false, classTypeName is returned unchanged.
         */
        public String getConnectionWithStop() {
            // The connection flag is tested first and the null check second. A connecting flight
            // with a null classTypeName therefore falls to the else branch and returns null,
            // rather than formatting the text "null".
            if (getHasConnection() && getClassTypeName() != null) {

                return String.format("%s با یک توقف", getClassTypeName());
            } else return getClassTypeName();
        }

        // No seats means "full"; an "exists" status is shown only when asked for.
        public String getStatusNameText(boolean showExisting) {
            // The seat test runs before any status test. Seat 0 gives the Full name even when
            // statusName equals Exist and showExisting is true.
            if (seat.intValue() == 0) {
                return StatusName.Full.getName();
            } else if (statusName.equals(StatusName.Exist.getName())) {
                // Reached only with a nonzero seat and statusName equal to Exist: false gives ""
                // (not null) and true gives statusName. Any other statusName skips this branch and
                // is returned as is.
                if (!showExisting) {
                    return "";
                } else return statusName;
            } else return statusName;
        }

        /**
         * Returns white only when seats remain and the flight is a charter. Seat 3 with isCharter
         * true gives white, while seat 0, or isCharter false, gives gray_1. The colour is resolved
         * through GlobalApplication's application context, which must exist when this is called.
         */
        public int getVerticalTextColor() {
            if (seat.intValue() != 0 && isCharter)
                return GlobalApplication.getAppContext().getResources().getColor(R.color.white);
            else
                return GlobalApplication.getAppContext().getResources().getColor(R.color.gray_1);

        }

    }

    /**
     * Error details from a failed response. All of its fields are read from the "error" object of
     * the envelope.
     */
    public class Error {

        @Expose
        @SerializedName("message")
        private String message;
        /**
         * Typed Object, so its runtime type depends on the JSON value: a String, a Double, a map,
         * or null.
         */
        @Expose
        @SerializedName("details")
        private Object details;
        /**
         * Boxed Integer, so it is null when the error object carries no code.
         */
        @Expose
        @SerializedName("errorCode")
        private Integer errorCode;

        @Expose
        @SerializedName("source")
        private String source;

        /**
         * Validation failures are read into IndraValidationError. The field is null when the key
         * is absent.
         */
        @Expose
        @SerializedName("validationErrors")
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
