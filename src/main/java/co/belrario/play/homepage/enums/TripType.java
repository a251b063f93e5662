/*
 * Lists trip kinds, each carrying a numeric code, a display string and a path segment that are set
 * once in the constructor and read through getters.
 */
package co.belrario.play.homepage.enums;

public enum TripType {
    /**
     * The codes do not follow declaration order. DomesticFlight has ordinal 0 and value 1, and
     * InternationalFlight has ordinal 1 and value 4, so getValue() and ordinal() are not
     * interchangeable.
     */
    DomesticFlight(1, "پرواز داخلی", "domestic-flight"),
    InternationalFlight(4, "پرواز خارجی", "international-flight"),
    DomesticTrain(2, "قطار", "train"),
    DomesticBus(5, "اتوبوس", "bus"),
    Hotel(3, "هتل", "international-hotel"),
    Unknown(8, "نامشخص", "unknown");

    private int value;

    private String faName;

    /**
     * Path segments differ from the constant names: for example, Hotel returns
     * "international-hotel".
     */
    private String deepLinkPathName;

    TripType(int value, String faName, String deepLinkPathName) {
        this.value = value;
        this.faName = faName;
        this.deepLinkPathName = deepLinkPathName;
    }

    public int getValue() {
        return value;
    }

    public String getFaName() {
        return faName;
    }

    public String getDeepLinkPathName() {
        return deepLinkPathName;
    }
}
