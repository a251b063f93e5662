package co.belrario.play.internationalhotel.listener;

/**
 * Called with the position and value of a tapped chip, such as a meal-plan filter.
 */
public interface OnValueEnteredListener {
    void onValueEntered(int position, String value);
}
