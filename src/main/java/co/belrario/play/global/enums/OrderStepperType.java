/*
 * Three order stepper stages, invoice, payment and ticket, with codes 0, 1 and 2.
 */
package co.belrario.play.global.enums;

public enum OrderStepperType {

    INVOICE(0),
    PAYMENT(1),
    TICKET(2);

    private int value;

    OrderStepperType(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
