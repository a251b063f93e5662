package co.belrario.play.internationalhotel.listener;

/**
 * Called when the passenger name at a row position changes.
 */
public interface OnPassengerNameChangedListener {
    void onPassengerNameChanged(int position, String name);
}
