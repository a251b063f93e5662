/*
 * Kinds of location a search can target, each carrying a PascalCase string value such as
 * DomesticCity.
 */
package co.belrario.play.internationalhotel.enums;

public enum LocationType {
    CITY("City"), HOTEL("Hotel"), DOMESTIC_CITY("DomesticCity");

    private String value;

    LocationType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
