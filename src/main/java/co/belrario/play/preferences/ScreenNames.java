/*
 * String names for booking screens, grouped by product, each value being its field name without
 * the trailing "Screen". The stages run available, detail, add passenger, invoice, payment and
 * purchase, in differing order.
 */
package co.belrario.play.preferences;

public class ScreenNames {

    //hotel
    public static String domesticHotelDetailScreen = "domesticHotelDetail";
    /**
     * Unlike the other domestic hotel names, the purchase value has no "domestic" prefix.
     */
    public static String domesticHotelAddPassengerScreen = "domesticHotelAddPassenger";
    public static String domesticHotelInvoiceScreen = "domesticHotelInvoice";
    public static String hotelPurchaseScreen = "hotelPurchase";
    public static String domesticHotelPaymentScreen = "domesticHotelPayment";

    /**
     * The international hotel group has its own available-screen name here, while the domestic
     * hotel one is declared at the end of the class.
     */
    public static String internationalHotelPurchaseScreen = "internationalHotelPurchase";
    public static String internationalHotelPaymentScreen = "internationalHotelPayment";
    public static String internationalHotelDetailScreen = "internationalHotelDetail";
    public static String internationalHotelAddPassengerScreen = "internationalHotelAddPassenger";
    public static String internationalHotelAvailableScreen = "internationalHotelAvailable";
    public static String internationalHotelInvoiceScreen = "internationalHotelInvoice";

    //flight
    public static String domesticFlightAvailableScreen = "domesticFlightAvailable";
    /**
     * The domestic flight stages follow the same order as the train group below: available,
     * detail, add passenger, invoice, payment, purchase.
     */
    public static String domesticFlightDetailScreen = "domesticFlightDetail";
    public static String domesticFlightAddPassengerScreen = "domesticFlightAddPassenger";
    public static String domesticFlightInvoiceScreen = "domesticFlightInvoice";
    public static String domesticFlightPaymentScreen = "domesticFlightPayment";
    public static String domesticFlightPurchaseScreen = "domesticFlightPurchase";

    //train
    public static String domesticTrainAvailableScreen = "domesticTrainAvailable";
    /**
     * Same six stages as domestic flight, with the "domesticTrain" prefix.
     */
    public static String domesticTrainDetailScreen = "domesticTrainDetail";
    public static String domesticTrainAddPassengerScreen = "domesticTrainAddPassenger";
    public static String domesticTrainInvoiceScreen = "domesticTrainInvoice";
    public static String domesticTrainPaymentScreen = "domesticTrainPayment";
    public static String domesticTrainPurchaseScreen = "domesticTrainPurchase";

    //bus
    public static String domesticBusAvailableScreen = "domesticBusAvailable";
    /**
     * The bus group adds a seat-selection screen between detail and add passenger, and lists
     * purchase before payment.
     */
    public static String domesticBusDetailScreen = "domesticBusDetail";
    public static String domesticBusSelectSeatScreen = "domesticBusSelectSeat";
    public static String domesticBusAddPassengerScreen = "domesticBusAddPassenger";
    public static String domesticBusInvoiceScreen = "domesticBusInvoice";
    public static String domesticBusPurchaseScreen = "domesticBusPurchase";
    public static String domesticBusPaymentScreen = "domesticBusPayment";

    //international flight
    public static String internationalFlightAvailableScreen = "internationalFlightAvailable";
    /**
     * International flight lists purchase before payment, as the bus group does.
     */
    public static String internationalFlightDetailScreen = "internationalFlightDetail";
    public static String internationalFlightAddPassengerScreen = "internationalFlightAddPassenger";
    public static String internationalFlightInvoiceScreen = "internationalFlightInvoice";
    public static String internationalFlightPurchaseScreen = "internationalFlightPurchase";
    public static String internationalFlightPaymentScreen = "internationalFlightPayment";

    /**
     * Belongs with the hotel names above though declared last; its value also drops the trailing
     * "Screen".
     */
    public static String domesticHotelAvailableScreen = "domesticHotelAvailable";
}
