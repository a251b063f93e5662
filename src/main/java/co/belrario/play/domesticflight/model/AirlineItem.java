package co.belrario.play.domesticflight.model;

/** One airline offered in the flight filter: its code and the name shown. */
public class AirlineItem {
    private final String code;
    private final String name;

    public AirlineItem(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
