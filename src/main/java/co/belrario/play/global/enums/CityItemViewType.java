package co.belrario.play.global.enums;

/** The kinds of rows of the city pickers; each kind has its own view holder. */
public enum CityItemViewType {
    HEADER,
    EMPTY_HEADER,
    RECENT_CITY,
    COUNTRY,
    INTERNATIONAL_FLIGHT_AIRPORT,
    INTERNATIONAL_FLIGHT_CITY,
    INTERNATIONAL_FLIGHT_POPULAR_CITY,
    INTERNATIONAL_FLIGHT_RECENT_CITY,
    INTERNATIONAL_HOTEL_CITY,
    INTERNATIONAL_HOTEL_HOTEL,
    INTERNATIONAL_HOTEL_POPULAR
}
