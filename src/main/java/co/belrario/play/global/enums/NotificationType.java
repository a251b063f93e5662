/*
 * Notification kinds with integer codes. The codes repeat: Vote and InternationalFlight both hold
 * 6, and User and BusinessPromotion both hold 7, so a code alone can match two constants.
 */
package co.belrario.play.global.enums;

public enum NotificationType {
    AutoAlertPro(1), AutoAlertApi(2), Promotion(3), Update(4), Hotel(5),
    Vote(6), User(7), InternationalFlight(6), BusinessPromotion(7),
    Campaign(8), ReserveBaseUrl(9), FlightStatus(10),
    OrderFinalized(11), DeepLink(12);

    private int value;

    NotificationType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
