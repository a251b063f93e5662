/*
 * Callback for increment and decrement taps on the counter at an adapter position.
 */
package co.belrario.play.internationalhotel.listener;

public interface OnCounterChangeListener {
    void onIncrement(int adapterPosition);
    void onDecrement(int adapterPosition);
}
