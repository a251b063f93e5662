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

    public static final Creator<IndraValidationError> CREATOR = new Creator<IndraValidationError>() {
        @Override
        public IndraValidationError createFromParcel(Parcel in) {
            return new IndraValidationError();
        }

        @Override
        public IndraValidationError[] newArray(int size) {
            return new IndraValidationError[size];
        }
    };
}
