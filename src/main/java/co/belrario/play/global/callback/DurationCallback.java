/*
 * Single-method callback that hands one long duration value to its implementer.
 */
package co.belrario.play.global.callback;

public interface DurationCallback {
    void onDuration(long duration);
}
