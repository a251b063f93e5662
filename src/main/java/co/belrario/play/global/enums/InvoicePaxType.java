/*
 * Invoice line kinds, coded 1 to 7; InvoiceViewHolderFactory switches on these constants to pick a
 * binding and holder.
 */
package co.belrario.play.global.enums;

public enum InvoicePaxType {
    DomesticFlight(1),
    DomesticTrain(2),
    DomesticHotel(3),
    InternationalFlight(4),
    DomesticBus(5),
    InternationalHotel(6),
    DomesticTrainPackage(7);

    private int value;

    InvoicePaxType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
