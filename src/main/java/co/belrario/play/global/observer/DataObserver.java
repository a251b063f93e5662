/*
 * Forwards each LiveData emission of a DataWrapper to a LoadCallback, turning it into exactly one
 * onSuccess or onError call.
 */
package co.belrario.play.global.observer;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import co.belrario.play.global.callback.LoadCallback;
import co.belrario.play.global.model.DataWrapper;

public class DataObserver<T> implements Observer<DataWrapper<T>> {

    private LoadCallback<T> callback;

    public DataObserver(LoadCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onChanged(DataWrapper<T> data) {
        deliverResult(data);
    }

    /**
     * An exception or a non-empty error message takes precedence over any data, so a wrapper
     * carrying both goes to onError. A null wrapper, or one with neither an error nor data, yields
     * onError(null, null).
     */
    public void deliverResult(DataWrapper<T> data) {
        if (data != null) {
            if (data.getException() != null || !TextUtils.isEmpty(data.getErrorMessage())) {
                callback.onError(data.getException(), data.getErrorMessage());
            } else if (data.getData() != null) {
                callback.onSuccess(data.getData());
            } else {
                callback.onError(null, null);
            }
        } else {
            callback.onError(null, null);
        }
    }
}
