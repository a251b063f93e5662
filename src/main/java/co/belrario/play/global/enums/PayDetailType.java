/*
 * Two payment detail row kinds, which select holders in PayDetailViewHolderFactory.
 */
package co.belrario.play.global.enums;

public enum PayDetailType {
    TotalPay(0), Other(1);

    private int value;

    PayDetailType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
