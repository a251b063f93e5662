/*
 * Generic result callback: onSuccess receives the loaded value, and onError receives an exception
 * and a message.
 */
package co.belrario.play.global.callback;

public interface LoadCallback<T> {
    void onSuccess(T t);

    void onError(Exception exception, String message);
}
