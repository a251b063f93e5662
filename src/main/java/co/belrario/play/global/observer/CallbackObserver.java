package co.belrario.play.global.observer;

import androidx.lifecycle.Observer;

import co.belrario.play.global.callback.ResponseCallback;
import co.belrario.play.global.model.DataWrapper;

/** Hands each DataWrapper a LiveData emits to a ResponseCallback: its failure, or else its data (possibly null). */
public class CallbackObserver<T> implements Observer<DataWrapper<T>> {

    private final ResponseCallback<T> callback;

    public CallbackObserver(ResponseCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onChanged(DataWrapper<T> data) {
        if (data != null && (data.getException() != null || data.getErrorMessage() != null))
            callback.onFailure(data.getException(), data.getErrorMessage());
        else
            callback.onSuccess(data == null ? null : data.getData());
    }
}
