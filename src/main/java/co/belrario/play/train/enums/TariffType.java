/*
 * Enumerates tariff kinds, each carrying a string value identical to its constant name.
 */
package co.belrario.play.train.enums;

public enum  TariffType {
    Adult("Adult"), Child("Child"), Infant("Infant"), Empty("Empty");

    private String value;

    TariffType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
