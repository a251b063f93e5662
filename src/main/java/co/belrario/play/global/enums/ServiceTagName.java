/*
 * Tags for service calls, each carrying an integer code. The comment headings group them by area,
 * but the codes follow no order and repeat both across and within groups. Because several
 * constants share a code, getValue cannot tell them apart, and ordinal() differs from the code.
 */
package co.belrario.play.global.enums;

public enum ServiceTagName {
    // ---------- GENERAL -----------
    Configure(1),
    //----- PROFILE -----
    ForgotPassword(19),
    GetAirlineRank(21),
    ChangePassword(22),
    Country(23),
    SetAirlineRank(24),
    /**
     * Same code 24 as SetAirlineRank above.
     */
    UserUpdateProfile(24),
    /**
     * Code 28 is also DomHotelReserveInfo's.
     */
    GetUserProfile(28),
    Signin(25),
    Signout(26),
    Signup(27),
    /**
     * Codes 29, 30 and 31 here recur in DomFlightCheapest, DomFlightGetFlight and
     * DomFlightGetFlightFake.
     */
    GetPassengers(29),
    AddPassenger(30),
    UpdatePassenger(31),
    DeletePassenger(32),
    /**
     * Code 44 is also IntFlightAirport's.
     */
    UserTransactions(44),
    /**
     * Codes 81 to 83 recur later: ChargeBalance with DomFlightDiscount, DownloadTicketLink with
     * ProfileBalance, and DownloadTicketPdf with AccountCharge.
     */
    ChargeBalance(81),
    //----- DOWNLOAD -----
    DownloadTicketLink(82),
    DownloadTicketPdf(83),
    //----- FINGERPRINT -----
    FingerPrint(84),
    //----- INTERNATIONAL FLIGHT -----
    PopularInternationalAirport(89),
    //------ DOMESTIC TRAIN -----
    DomTrainDownloadPDF(86),
    BusMyTickets(38),
    deleteDiscount(90),
    DomTrainCity(18),
    TrainMyTickets(36),
    TrainFoodList(67),
    TrainAvailableSearch(68),
    /**
     * Three constants carry 68: TrainAvailableSearch, TrainAvailable and DomHotelWeather.
     */
    TrainAvailable(68),
    TrainIssue(69),
    TrainReserve(70),
    TrainSaveTicket(71),
    TrainConfirm(72),
    DomTrainDiscount(85),
    /**
     * Code 84 is also FingerPrint's.
     */
    DomTrainOrderStatus(84),
    RefundDetail(87),
    Refund(88),
    //------DOMESTIC FLIGHT -----
    DomFlightCity(14),
    DomFlightAddBasket(73),
    DomFlightCheckout(74),
    DomFlightOrderDetail(75),
    DomFlightConfirmOrder(76),
    DomFlightPayByBank(77),
    DomFlightPayByAccount(78),
    DomFlightOrderStatus(79),
    DomFlightDownloadPDF(80),
    DomFlightDiscount(81),
    ProfileBalance(82),
    AccountCharge(83),

    DomFlightConfirm(16),
    DomFlightConfirmWithChangePrice(17),
    DomFilterById(20),
    DomFlightCheapest(29),
    DomFlightGetFlight(30),
    DomFlightGetFlightFake(31),
    /**
     * Codes 39 and 40 are reused by DomFlightRetryIssue and DomFlightDeleteAutoAlert below.
     */
    DomFlightSearchFlight(39),
    DomFlightSearchFlightFake(40),
    DomFlightStatusByID(33),
    DomFlightIssue(34),
    DomFlightRetryIssue(39),
    DomFlightMyTickets(35),
    DomFlightReserve(37),
    DomFlightDeleteAutoAlert(40),
    DomFlightGetAutoAlertList(41),
    DomFlightSetAutoAlert(42),
    DomFlightUpdateAutoAlert(43),
    // --- INTERNATIONAL FLIGHT ===
    IntFlightAirport(44),
    IntFlightAvailable(45),
    IntFlightConfirm(46),
    IntFlightFareRule(47),
    IntFlightGetFilter(48),
    IntFlightPolicy(49),
    IntFlightGetOrderStatus(50),
    IntFlightPayment(51),
    IntFlightReserve(52),
    IntFlightDownloadPdfTicket(53),
    IntFlightGetTicketList(54),
    IntFlightProposalMoreInfo(55),
    IntFlightSetFilter(56),
    /**
     * Code 70 equals TrainReserve's.
     */
    IntFlightProposalsRequest(70),
    //-------DOMESTIC HOTEL -----
    DomHotelReserveInfo(28),
    /**
     * Code 38 equals BusMyTickets'.
     */
    DomHotelMyTickets(38),
    DomHotelCityAndHotel(57),
    DomHotelCancel(58),
    DomHotelCityList(59),
    DomHotelPayment(60),
    DomHotelDownloadVoucher(61),
    DomHotelAvailable(63),
    DomHotelDetail(64),
    DomHotelMyReserveList(65),
    DomHotelReserveStatus(66),
    /**
     * Code 67 equals TrainFoodList's.
     */
    DomHotelReserve(67),
    DomHotelWeather(68),
    DomHotelCurrentWeather(69),
    //-------INTERNATIONAL HOTEL -------
    IntHotelRoomOption(13),
    IntHotelCancellationPolicy(12),
    IntHotelCheckPrice(11),
    IntHotelCityAndHotelList(9),
    IntHotelPayment(8),
    IntHotelBook(7),
    IntHotelRefund(6),
    IntHotelConfirm(5),
    IntHotelAvailable(4),
    IntHotelInfo(2),
    IntHotelReportBadImage(3),
    IntHotelDownloadVoucher(62);

    private int value;

    ServiceTagName(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
