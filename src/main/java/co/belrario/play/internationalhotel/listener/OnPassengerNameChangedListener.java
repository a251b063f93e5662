package co.belrario.play.internationalhotel.listener;

/**
 * Called with a package row's position and option id when its cancellation rules are tapped.
 */
public interface OnPassengerNameChangedListener {
    void onPassengerNameChanged(int position, String optionId);
}
