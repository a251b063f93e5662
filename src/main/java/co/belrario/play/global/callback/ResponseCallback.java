package co.belrario.play.global.callback;

/**
 * The outcome of a load that CallbackObserver hands on: its result (onSuccess, also called
 * onResponse by some screens), or its failure with the message to show.
 */
public abstract class ResponseCallback<T> {

    public void onSuccess(T result) {
        onResponse(result);
    }

    public void onResponse(T result) {
    }

    public abstract void onFailure(Exception e, String errorMessage);
}
