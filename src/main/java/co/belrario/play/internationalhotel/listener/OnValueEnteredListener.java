package co.belrario.play.internationalhotel.listener;

/**
 * Called with the row position and the text entered there.
 */
public interface OnValueEnteredListener {
    void onValueEntered(int position, String name);
}
