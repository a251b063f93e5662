package co.belrario.play.global.model;

import android.os.Parcel;
import android.os.Parcelable;

/** The "validationErrors" object of a service error; no field of it is read, it is only carried along. */
public class IndraValidationError implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
