package co.belrario.play.global.enums;

/** A flight search's route: one way or there and back. */
public enum RouteType {
    ONE_WAY("OneWay"),
    TWO_WAY("TwoWay");

    private final String value;

    RouteType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
