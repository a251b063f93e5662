/*
 * Holds the data of one notification as plain mutable fields with getters and setters and no logic
 * of its own. Flight-alert fields, link fields, promotion fields and order fields sit side by side
 * in one flat object. Nothing here checks which fields belong together, so a reader must decide
 * from the kind fields which of the others are filled in. Every field except IsCancellable and
 * AvailableFlight is a String, so times, dates, prices and codes arrive and leave as text, and any
 * parsing or comparison happens in the caller.
 */
package co.belrario.play.global.model;

import co.belrario.play.nationalflight.model.AvailableFlight;

public class NotificationModel {

    private String id;

    /**
     * Primitive, so it reads false until set. Two accessor pairs, isCancellable/setCancellable and
     * getIsCancellable/setIsCancellable, read and write this same field, so either pair sees the
     * other's changes.
     */
    private boolean IsCancellable;

    /**
     * The field shares its name with its type, so inside this class a bare AvailableFlight in an
     * expression refers to the field, as the setter below relies on.
     */
    private AvailableFlight AvailableFlight;

    /**
     * Kept as unparsed text, like MaxExceptableTime and MinExceptablePrice further down; no method
     * here compares or converts them.
     */
    private String MinExceptableTime;

    /**
     * One of four separate kind strings, along with Kind, PromotionKind and EventKind. The class
     * sets none of them from another, so each must be filled by whoever builds the object.
     */
    private String NotificationKind;

    private String StatusCode;

    private String OrderId;
    /**
     * Held as text rather than a number, so any arithmetic on the penalty needs parsing by the
     * caller first.
     */
    private String CancellationPenalty;

    /**
     * The airline name is held in two forms, Fa and En, each set on its own; neither is derived
     * from the other.
     */
    private String AirlineNameFa;
    private String AirlineNameEn;

    /**
     * Stored and returned exactly as given; no decryption or decoding happens in this class.
     */
    private String EncryptedBrId;

    private String EventKind;

    private String GiftCode;

    public AvailableFlight getAvailableFlight() {
        return AvailableFlight;
    }

    public void setAvailableFlight(AvailableFlight availableFlight) {
        AvailableFlight = availableFlight;
    }

    public String getMinExceptableTime() {
        return MinExceptableTime;
    }

    public void setMinExceptableTime(String minExceptableTime) {
        MinExceptableTime = minExceptableTime;
    }

    // هواپیما
    private String FlightID;

    private String FilterID;

    private String FromCityName;

    private String ToCityName;

    private String FromDate;

    private String ToDate;

    private String MinExceptablePrice;

    private String MaxExceptableTime;

    // لینک
    private String Url;

    private String Title;

    private String Description;

    private String Image;


    public boolean isCancellable() {
        return IsCancellable;
    }

    public void setCancellable(boolean cancellable) {
        IsCancellable = cancellable;
    }

    /**
     * An ordinary instance field like the rest, even though it is declared between accessors;
     * getKind and setKind are its only accessors.
     */
    private String Kind;

    // پروموشن
    private String PromotionKind;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKind() {
        return Kind;
    }

    public void setKind(String kind) {
        Kind = kind;
    }

    public String getFlightID() {
        return FlightID;
    }

    public void setFlightID(String flightID) {
        FlightID = flightID;
    }

    public String getFilterID() {
        return FilterID;
    }

    public void setFilterID(String filterID) {
        FilterID = filterID;
    }

    public String getFromCityName() {
        return FromCityName;
    }

    public void setFromCityName(String fromCityName) {
        FromCityName = fromCityName;
    }

    public String getToCityName() {
        return ToCityName;
    }

    public void setToCityName(String toCityName) {
        ToCityName = toCityName;
    }

    public String getFromDate() {
        return FromDate;
    }

    public void setFromDate(String fromDate) {
        FromDate = fromDate;
    }

    public String getToDate() {
        return ToDate;
    }

    public void setToDate(String toDate) {
        ToDate = toDate;
    }

    public String getMinExceptablePrice() {
        return MinExceptablePrice;
    }

    public void setMinExceptablePrice(String minExceptablePrice) {
        MinExceptablePrice = minExceptablePrice;
    }

    public String getMaxExceptableTime() {
        return MaxExceptableTime;
    }

    public void setMaxExceptableTime(String maxExceptableTime) {
        MaxExceptableTime = maxExceptableTime;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getPromotionKind() {
        return PromotionKind;
    }

    public void setPromotionKind(String promotionKind) {
        PromotionKind = promotionKind;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getNotificationKind() {
        return NotificationKind;
    }

    public void setNotificationKind(String notificationKind) {
        NotificationKind = notificationKind;
    }

    public String getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(String statusCode) {
        StatusCode = statusCode;
    }

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public String getCancellationPenalty() {
        return CancellationPenalty;
    }

    public void setCancellationPenalty(String cancellationPenalty) {
        CancellationPenalty = cancellationPenalty;
    }

    public boolean getIsCancellable() {
        return IsCancellable;
    }

    public void setIsCancellable(boolean isCancellable) {
        IsCancellable = isCancellable;
    }

    public String getAirlineNameEn() {
        return AirlineNameEn;
    }

    public void setAirlineNameEn(String airlineNameEn) {
        AirlineNameEn = airlineNameEn;
    }

    public String getAirlineNameFa() {
        return AirlineNameFa;
    }

    public void setAirlineNameFa(String airlineNameFa) {
        AirlineNameFa = airlineNameFa;
    }

    public String getEncryptedBrId() {
        return EncryptedBrId;
    }

    public void setEncryptedBrId(String encryptedBrId) {
        EncryptedBrId = encryptedBrId;
    }

    public String getEventKind() {
        return EventKind;
    }

    public void setEventKind(String eventKind) {
        EventKind = eventKind;
    }

    public String getGiftCode() {
        return GiftCode;
    }

    public void setGiftCode(String giftCode) {
        GiftCode = giftCode;
    }
}
