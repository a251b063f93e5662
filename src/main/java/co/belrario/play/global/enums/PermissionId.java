/*
 * Permission groups with distinct integer codes, from 0 for calendar to 5 for microphone.
 */
package co.belrario.play.global.enums;

public enum PermissionId {
    CALENDAR(0), LOCATION(1), STORAGE(2), CAMERA(3), CONTACT(4), MICROPHONE(5);

    private int value;

    PermissionId(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
