package co.belrario.play.internationalhotel.enums;

/** Whether a hotel search is domestic (Iran) or international; parcelled by name. */
public enum HotelBusinessType {
    DOMESTIC, INTERNATIONAL;

    /** Iran's country code (or none) is domestic, any other international. */
    public static HotelBusinessType fromCountryCode(String countryCode) {
        return countryCode == null || countryCode.isEmpty() || "IR".equalsIgnoreCase(countryCode) ? DOMESTIC : INTERNATIONAL;
    }
}
