/*
 * Three config status constants, each carrying an integer code read through getValue.
 */
package co.belrario.play.global.enums;

public enum AppConfigStatus {
    FORCE_UPDATE(426), USER_BLOCKED(423), OK(200);

    private int value;

    AppConfigStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
