/*
 * Single-method callback with no arguments, for signalling that an operation has finished.
 */
package co.belrario.play.global.callback;

public interface CompletionCallback {
    void onComplete();
}
