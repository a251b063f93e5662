/*
 * Gives each checkout screen a fixed integer through getValue(). The numbers are set by hand, not
 * by declaration order, so ordinal() does not match them. For example DomesticTrainPaymentActivity
 * carries 4 but is declared after TrainAddPassengerActivity (8), and values 5 to 7, 17 and 22 are
 * not used. A new constant needs an explicit number, and nothing checks that it is unique.
 */
package co.belrario.play.global.enums;

public enum StepperType {
    //1
    AddPassengerActivity(1),
    DomesticFlightInvoiceActivity(2),
    DomesticFlightPaymentActivity(3),

    //8
    TrainAddPassengerActivity(8),
    /**
     * Numbered 4 out of declaration order, so anything that sorts or compares by getValue() puts
     * it before the train passenger step.
     */
    DomesticTrainPaymentActivity(4),
    SelectFoodActivity(9),
    DomesticTrainInvoiceActivity(10),
    AfterCreditTrainActivity(11),
    AfterBankActivity(12),

    //13
    InternationalFlightListActivity(13),
    InternationalFlightInfoActivity(14),
    InternationalAddPassengerActivity(15),
    InternationalFlightInvoiceActivity(16),

    //18
    DomesticBusAvailableActivity(18),
    DomesticBusInfoActivity(19),
    DomesticBusSelectSeatActivity(20),
    DomesticBusInvoiceActivity(21),

    //23
    HotelDetailActivity(23),
    HotelPassengersActivity(24),
    HotelFactorActivity(25),
    HotelVoucherAfterBankActivity(26),
    HotelListActivity(27),

    // 28
    BusAddPassengerActivity(28),

    // 29
    TrainPackageInvoiceActivity(29),
    TrainPackageAddPassengerActivity(30),
    TrainPackagePaymentActivity(31),
    DomesticBusPaymentActivity(32),

    InternationalFlightPaymentActivity(33),
    InternationalHotelInvoiceActivity(34),
    InternationalHotelPaymentActivity(35),
    InternationalHotelPassengerActivity(36);

    private int value;

    StepperType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }


}
