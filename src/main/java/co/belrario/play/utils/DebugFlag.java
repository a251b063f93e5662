package co.belrario.play.utils;

/** Set once a refund has been filed; from then on, back on the refund screen closes its activity. */
public final class DebugFlag {
    private static boolean enabled;

    public static boolean getEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }
}
