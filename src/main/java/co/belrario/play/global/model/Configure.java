/*
 * Holds the app's remote configuration as a Gson-mapped bean: each field is bound to a JSON key
 * through @SerializedName and reached through plain getters and setters that neither validate nor
 * transform values. Most string fields start as "" and numeric limits start at fixed defaults, so
 * a payload that omits a key leaves those defaults in place. Object-typed fields and the
 * refund-reason list have no initializer and stay null when their key is absent. Two inner classes
 * carry message/condition guard rules and condition/label/age-type definitions with the same
 * getter-and-setter pattern.
 */
package co.belrario.play.global.model;

import co.belrario.play.domesticbus.enums.SortOrder;
import co.belrario.play.domesticflight.enums.SortType2;
import co.belrario.play.global.enums.AgeType;
import co.belrario.play.helper.retrofit.model.global.FareRules;
import co.belrario.play.internationalflight.enums.SortOption;
import co.belrario.play.internationalflight.enums.SortType;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.LinkedList;
import java.util.List;

public class Configure {

    /**
     * No initializer, so getPaxRules returns null whenever the payload lacks "paxRules"; callers
     * must check before use.
     */
    @Expose
    @SerializedName("paxRules")
    private FareRules paxRules;

    @Expose
    @SerializedName("HotelBaseUrl")
    private String hotelBaseUrl = "";
    @Expose
    @SerializedName("IndraBaseUrl")
    private String indraBaseUrl = "";

    /**
     * Read by both isHasInfoMessage and hasInfoMessage, which return the same value.
     */
    @Expose
    @SerializedName("HasInfoMessage")
    private boolean hasInfoMessage;
    @Expose
    @SerializedName("InfoMessage")
    private String infoMessage = "";

    /**
     * Starts as an empty LinkedList, so the getter returns a non-null list unless the payload or
     * setDisabledFeatures supplies null.
     */
    @Expose
    @SerializedName("DisabledFeatures")
    private List<String> disabledFeatures = new LinkedList<>();

    @SerializedName("JabamaTelSupport")
    private String jabamaTelSupport = "";
    @SerializedName("AlibabaTelSupport")
    private String alibabaTelSupport = "";

    @Expose
    @SerializedName("HotelInvoicePhone")
    private String hotelInvoicePhone = "";

    @Expose
    @SerializedName("contactUs")
    private ContactUs contactUs;

    @Expose
    @SerializedName("NavigationHeaderImage")
    private String navigationHeaderImage = "";

    @Expose
    @SerializedName("WelcomeMessage")
    private String welcomeMessage = "";

    @Expose
    @SerializedName("TrackId")
    private String trackingId = "";

    @Expose
    @SerializedName("PlayTrackId")
    private String playTrackingId = "";

    /**
     * Each sort code is stored as a raw int; the defaults come from the Default constant of a
     * different enum per product, while both hotel sorts default to 0. A payload value replaces
     * the default with no range check.
     */
    @SerializedName("DomesticFlightSort")
    private int domesticFlightSort = SortType2.Default.getValue();
    @SerializedName("DomesticHotelSort")
    private int domesticHotelSort = 0;
    @SerializedName("DomesticTrainSort")
    private int domesticTrainSort = SortType.Default.getValue();
    @SerializedName("DomesticBusSort")
    private int domesticBusSort = SortOrder.Default.getValue();
    @SerializedName("InternationalFlightSort")
    private int internationalFlightSort = SortOption.Default.getValue();
    @SerializedName("InternationalHotelSort")
    private int internationalHotelSort = 0;

    /**
     * The train sort model uses its own type, while bus and domestic flight share
     * AvailableSortQueryParams; all three stay null when their keys are absent.
     */
    @SerializedName("DomesticTrainSortModel")
    private co.belrario.play.train.model.SortModel trainSortModel;

    @SerializedName("DomesticBusSortModel")
    private AvailableSortQueryParams busSortModel;
    @SerializedName("DomesticFlightSortModel")
    private AvailableSortQueryParams domesticFlightSortModel;

    @Expose
    @SerializedName("BusDroppingPoint")
    private boolean busDroppingPoint;

    @Expose
    @SerializedName("BusRefundRule")
    private boolean busRefundRule;

    @Expose
    @SerializedName("RefundMethodMessages")
    private RefundMethodMessages refundMethodMessages;

    @Expose
    @SerializedName("AppseeDisable")
    private boolean appseeDisable;

    @Expose
    @SerializedName("CaptchaUrl")
    private String captchaUrl = "";

    @Expose
    @SerializedName("PaymentInWebview")
    private String paymentInWebview = "";

    @Expose
    @SerializedName("TrainSuggestion")
    private boolean trainSuggestion;

    public String getAlibabaPolicyUrl() {
        return alibabaPolicyUrl;
    }

    public void setAlibabaPolicyUrl(String alibabaPolicyUrl) {
        this.alibabaPolicyUrl = alibabaPolicyUrl;
    }

    /**
     * Declared after its accessors; field order has no effect on Gson mapping or on the methods
     * above.
     */
    @Expose
    @SerializedName("alibabaPolicyUrl")
    private String alibabaPolicyUrl = "";

    public String getLoyaltyInfoUrl() {
        return loyaltyInfoUrl;
    }

    public void setLoyaltyInfoUrl(String loyaltyInfoUrl) {
        this.loyaltyInfoUrl = loyaltyInfoUrl;
    }

    @Expose
    @SerializedName("loyaltyInfoUrl")
    private String loyaltyInfoUrl = "";

    public int getTrainMinPax() {
        return trainMinPax;
    }

    public void setTrainMinPax(int trainMinPax) {
        this.trainMinPax = trainMinPax;
    }

    public int getTrainMaxPax() {
        return trainMaxPax;
    }

    public void setTrainMaxPax(int trainMaxPax) {
        this.trainMaxPax = trainMaxPax;
    }

    /**
     * Defaults of 1 and 24 apply only when the payload omits these keys; nothing here enforces min
     * <= max, and the setters accept any int, including zero or negatives.
     */
    @Expose
    @SerializedName("trainMinPax")
    private int trainMinPax = 1;

    @Expose
    @SerializedName("trainMaxPax")
    private int trainMaxPax = 24;

    public FareRules getPaxRules() {
        return paxRules;
    }

    public void setPaxRules(FareRules paxRules) {
        this.paxRules = paxRules;
    }

    /**
     * Each product message defaults to "", so the getters return an empty string rather than null
     * when the payload omits the key.
     */
    @Expose
    @SerializedName("DomesticFlightMessageInfo")
    private String domesticFlightMessageInfo = "";

    @Expose
    @SerializedName("DomesticBusMessageInfo")
    private String domesticBusMessageInfo = "";

    @Expose
    @SerializedName("DomesticHotelMessageInfo")
    private String domesticHotelMessageInfo = "";

    @Expose
    @SerializedName("InternationalHotelMessageInfo")
    private String internationalHotelMessageInfo = "";

    public String getInternationalHotelMessageInfo() {
        return internationalHotelMessageInfo;
    }

    public void setInternationalHotelMessageInfo(String internationalHotelMessageInfo) {
        this.internationalHotelMessageInfo = internationalHotelMessageInfo;
    }

    @Expose
    @SerializedName("InternationalFlightMessageInfo")
    private String internationalFlightMessageInfo = "";

    @Expose
    @SerializedName("DomesticTrainMessageInfo")
    private String domesticTrainMessageInfo = "";

    @Expose
    @SerializedName("UVA")
    private String uva = "";

    @Expose
    @SerializedName("PVA")
    private String pva = "";

    /**
     * Unlike disabledFeatures this list has no initializer, so getDomesticFlightRefundReasons
     * returns null when "DomesticFlightRefundReasons" is absent.
     */
    @Expose
    @SerializedName("DomesticFlightRefundReasons")
    private List<DomesticFlightRefundReasons> domesticFlightRefundReasons;

    @Expose
    @SerializedName("internationalAlibabaCharter")
    private String internationalAlibabaCharter = "";

    /**
     * Defaults to 10 when the payload omits "maxSeatBusLimit".
     */
    @Expose
    @SerializedName("maxSeatBusLimit")
    private int maxSeatBusLimit = 10;

    /**
     * No initializer, so this is 0 when the key is absent.
     */
    @Expose
    @SerializedName("PassportExpireDay")
    private int passportExpireDay;

    /**
     * Both flags default to false, as every boolean field here without a payload value does.
     */
    @Expose
    @SerializedName("DomesticFlightSuggestion")
    private boolean domesticFlightSuggestion;

    @Expose
    @SerializedName("DomesticFlightAirlineRank")
    private boolean domesticFlightAirlineRank;

    public String getInternationalAlibabaCharter() {
        return internationalAlibabaCharter;
    }

    public void setInternationalAlibabaCharter(String internationalAlibabaCharter) {
        this.internationalAlibabaCharter = internationalAlibabaCharter;
    }

    /**
     * Non-static inner class, so an instance created in code needs an enclosing Configure object.
     */
    public class GuardRules {
        @Expose
        @SerializedName("message")
        private String message;
        @Expose
        @SerializedName("condition")
        private String condition;

        public String getMessage() {
            // Maps a null message to "", so callers can display it without a null check;
            // getCondition below has no such guard and can return null.
            if (message == null)
                return "";
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getCondition() {
            return condition;
        }

        public void setCondition(String condition) {
            this.condition = condition;
        }
    }

    public int getMaxSeatBusLimit() {
        return maxSeatBusLimit;
    }

    public void setMaxSeatBusLimit(int maxSeatBusLimit) {
        this.maxSeatBusLimit = maxSeatBusLimit;
    }

    /**
     * Defaults of 2 and 4 apply only when the payload omits these keys; as with trainMinPax and
     * trainMaxPax, no ordering between them is enforced.
     */
    @Expose
    @SerializedName("trainPackageMinPax")
    private int trainPackageMinPax = 2;
    @Expose
    @SerializedName("trainPackageMaxPax")
    private int trainPackageMaxPax = 4;

    /**
     * Overloaded with the Integer version below: an int argument selects this one and an Integer
     * argument selects the other.
     */
    public void setTrainPackageMaxPax(int trainPackageMaxPax) {
        this.trainPackageMaxPax = trainPackageMaxPax;
    }

    public int getTrainPackageMinPax() {
        return trainPackageMinPax;
    }

    public void setTrainPackageMinPax(int trainPackageMinPax) {
        this.trainPackageMinPax = trainPackageMinPax;
    }

    public int getTrainPackageMaxPax() {
        return trainPackageMaxPax;
    }

    /**
     * Assigning an Integer to the int field unboxes it, so passing null throws
     * NullPointerException.
     */
    public void setTrainPackageMaxPax(Integer maxPax) {
        trainPackageMaxPax = maxPax;
    }

    public String getDomesticFlightPromoted2() {
        return domesticFlightPromoted2;
    }

    public void setDomesticFlightPromoted2(String domesticFlightPromoted2) {
        this.domesticFlightPromoted2 = domesticFlightPromoted2;
    }

    @Expose
    @SerializedName("domesticFlightPromoted2")
    private String domesticFlightPromoted2 = "";

    public String getUva() {
        return uva;
    }

    public void setUva(String uva) {
        this.uva = uva;
    }

    public String getPva() {
        return pva;
    }

    public void setPva(String pva) {
        this.pva = pva;
    }

    /**
     * Same result as hasInfoMessage; both read the one field.
     */
    public boolean isHasInfoMessage() {
        return hasInfoMessage;
    }

    public String getDomesticFlightMessageInfo() {
        return domesticFlightMessageInfo;
    }

    public void setDomesticFlightMessageInfo(String domesticFlightMessageInfo) {
        this.domesticFlightMessageInfo = domesticFlightMessageInfo;
    }

    public String getDomesticBusMessageInfo() {
        return domesticBusMessageInfo;
    }

    public void setDomesticBusMessageInfo(String domesticBusMessageInfo) {
        this.domesticBusMessageInfo = domesticBusMessageInfo;
    }

    public String getDomesticHotelMessageInfo() {
        return domesticHotelMessageInfo;
    }

    public void setDomesticHotelMessageInfo(String domesticHotelMessageInfo) {
        this.domesticHotelMessageInfo = domesticHotelMessageInfo;
    }

    public String getInternationalFlightMessageInfo() {
        return internationalFlightMessageInfo;
    }

    public void setInternationalFlightMessageInfo(String internationalFlightMessageInfo) {
        this.internationalFlightMessageInfo = internationalFlightMessageInfo;
    }

    public String getDomesticTrainMessageInfo() {
        return domesticTrainMessageInfo;
    }

    public void setDomesticTrainMessageInfo(String domesticTrainMessageInfo) {
        this.domesticTrainMessageInfo = domesticTrainMessageInfo;
    }

    public boolean isDomesticFlightAirlineRank() {
        return domesticFlightAirlineRank;
    }

    public void setDomesticFlightAirlineRank(boolean domesticFlightAirlineRank) {
        this.domesticFlightAirlineRank = domesticFlightAirlineRank;
    }

    public boolean isDomesticFlightSuggestion() {
        return domesticFlightSuggestion;
    }

    public void setDomesticFlightSuggestion(boolean domesticFlightSuggestion) {
        this.domesticFlightSuggestion = domesticFlightSuggestion;
    }

    public int getPassportExpireDay() {
        return passportExpireDay;
    }

    public void setPassportExpireDay(int passportExpireDay) {
        this.passportExpireDay = passportExpireDay;
    }

    public String getCaptchaUrl() {
        return captchaUrl;
    }

    public void setCaptchaUrl(String captchaUrl) {
        this.captchaUrl = captchaUrl;
    }

    public String getPaymentInWebview() {
        return paymentInWebview;
    }

    public void setPaymentInWebview(String paymentInWebview) {
        this.paymentInWebview = paymentInWebview;
    }

    public String getNavigationHeaderImage() {
        return navigationHeaderImage;
    }

    public void setNavigationHeaderImage(String navigationHeaderImage) {
        this.navigationHeaderImage = navigationHeaderImage;
    }

    public String getWelcomeMessage() {
        return welcomeMessage;
    }

    public void setWelcomeMessage(String welcomeMessage) {
        this.welcomeMessage = welcomeMessage;
    }

    public String getIndraBaseUrl() {
        return indraBaseUrl;
    }

    public void setIndraBaseUrl(String indraBaseUrl) {
        this.indraBaseUrl = indraBaseUrl;
    }

    public String getHotelBaseUrl() {
        return hotelBaseUrl;
    }

    public void setHotelBaseUrl(String hotelBaseUrl) {
        this.hotelBaseUrl = hotelBaseUrl;
    }

    public boolean hasInfoMessage() {
        return hasInfoMessage;
    }

    public void setHasInfoMessage(boolean hasInfoMessage) {
        this.hasInfoMessage = hasInfoMessage;
    }

    public String getInfoMessage() {
        return infoMessage;
    }

    public void setInfoMessage(String infoMessage) {
        this.infoMessage = infoMessage;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes items changes what later
     * callers of this getter see.
     */
    public List<String> getDisabledFeatures() {
        return disabledFeatures;
    }

    /**
     * Stores the given reference as is; passing null makes getDisabledFeatures return null
     * afterwards.
     */
    public void setDisabledFeatures(List<String> disabledFeatures) {
        this.disabledFeatures = disabledFeatures;
    }

    public String getJabamaTelSupport() {
        return jabamaTelSupport;
    }

    public void setJabamaTelSupport(String jabamaTelSupport) {
        this.jabamaTelSupport = jabamaTelSupport;
    }

    public String getAlibabaTelSupport() {
        return alibabaTelSupport;
    }

    public void setAlibabaTelSupport(String alibabaTelSupport) {
        this.alibabaTelSupport = alibabaTelSupport;
    }

    public String getHotelInvoicePhone() {
        return hotelInvoicePhone;
    }

    public void setHotelInvoicePhone(String hotelInvoicePhone) {
        this.hotelInvoicePhone = hotelInvoicePhone;
    }

    public String getTrackingId() {
        return trackingId;
    }

    public void setTrackingId(String trackingId) {
        this.trackingId = trackingId;
    }

    public boolean isTrainSuggestion() {
        return trainSuggestion;
    }

    public void setTrainSuggestion(boolean trainSuggestion) {
        this.trainSuggestion = trainSuggestion;
    }

    public boolean isBusDroppingPoint() {
        return busDroppingPoint;
    }

    public void setBusDroppingPoint(boolean busDroppingPoint) {
        this.busDroppingPoint = busDroppingPoint;
    }

    public boolean isBusRefundRule() {
        return busRefundRule;
    }

    public void setBusRefundRule(boolean busRefundRule) {
        this.busRefundRule = busRefundRule;
    }

    public boolean isAppseeDisable() {
        return appseeDisable;
    }

    public void setAppseeDisable(boolean appseeDisable) {
        this.appseeDisable = appseeDisable;
    }

    public int getDomesticFlightSort() {
        return domesticFlightSort;
    }

    public void setDomesticFlightSort(int domesticFlightSort) {
        this.domesticFlightSort = domesticFlightSort;
    }

    public int getDomesticHotelSort() {
        return domesticHotelSort;
    }

    public void setDomesticHotelSort(int domesticHotelSort) {
        this.domesticHotelSort = domesticHotelSort;
    }

    public int getDomesticTrainSort() {
        return domesticTrainSort;
    }

    public void setDomesticTrainSort(int domesticTrainSort) {
        this.domesticTrainSort = domesticTrainSort;
    }

    public int getDomesticBusSort() {
        return domesticBusSort;
    }

    public void setDomesticBusSort(int domesticBusSort) {
        this.domesticBusSort = domesticBusSort;
    }

    public int getInternationalFlightSort() {
        return internationalFlightSort;
    }

    public void setInternationalFlightSort(int internationalFlightSort) {
        this.internationalFlightSort = internationalFlightSort;
    }

    public int getInternationalHotelSort() {
        return internationalHotelSort;
    }

    public void setInternationalHotelSort(int internationalHotelSort) {
        this.internationalHotelSort = internationalHotelSort;
    }

    /**
     * Fully qualified type, which keeps this SortModel distinct from any same-named type in scope.
     */
    public co.belrario.play.train.model.SortModel getTrainSortModel() {
        return trainSortModel;
    }

    public void setTrainSortModel(co.belrario.play.train.model.SortModel trainSortModel) {
        this.trainSortModel = trainSortModel;
    }

    public AvailableSortQueryParams getBusSortModel() {
        return busSortModel;
    }

    public void setBusSortModel(AvailableSortQueryParams busSortModel) {
        this.busSortModel = busSortModel;
    }

    public AvailableSortQueryParams getDomesticFlightSortModel() {
        return domesticFlightSortModel;
    }

    public void setDomesticFlightSortModel(AvailableSortQueryParams domesticFlightSortModel) {
        this.domesticFlightSortModel = domesticFlightSortModel;
    }

    public String getPlayTrackingId() {
        return playTrackingId;
    }

    public void setPlayTrackingId(String playTrackingId) {
        this.playTrackingId = playTrackingId;
    }

    public ContactUs getContactUs() {
        return contactUs;
    }

    public void setContactUs(ContactUs contactUs) {
        this.contactUs = contactUs;
    }

    public RefundMethodMessages getRefundMethodMessages() {
        return refundMethodMessages;
    }

    public void setRefundMethodMessages(RefundMethodMessages refundMethodMessages) {
        this.refundMethodMessages = refundMethodMessages;
    }

    public List<DomesticFlightRefundReasons> getDomesticFlightRefundReasons() {
        return domesticFlightRefundReasons;
    }

    public void setDomesticFlightRefundReasons(List<DomesticFlightRefundReasons> domesticFlightRefundReasons) {
        this.domesticFlightRefundReasons = domesticFlightRefundReasons;
    }

    /**
     * Non-static inner class describing one age definition from the payload.
     */
    public class Definition {
        @Expose
        @SerializedName("Condition")
        private String condition;
        @Expose
        @SerializedName("Label")
        private String label;
        @Expose
        @SerializedName("Name")
        private AgeType ageType;

        public AgeType getAgeType() {
            return ageType;
        }

        public void setAgeType(AgeType ageType) {
            this.ageType = ageType;
        }

        public String getCondition() {
            return condition;
        }

        public void setCondition(String condition) {
            this.condition = condition;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }
}
