/*
 * Search scope, either city or hotel, each with a fixed integer code.
 */
package co.belrario.play.internationalhotel.enums;

public enum SearchScope {
    City(0), Hotel(1);

    private int value;

    SearchScope(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
