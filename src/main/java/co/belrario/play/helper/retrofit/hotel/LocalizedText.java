/*
 * Holds one text in English and Persian, read by Gson from the "en" and "fa" keys. It picks one of
 * the two for display, compares by both values and round-trips through a Parcel as en then fa.
 */
package co.belrario.play.helper.retrofit.hotel;

import android.os.Parcel;
import android.os.Parcelable;

import co.belrario.play.utils.CommonUtils;

import com.google.gson.annotations.SerializedName;

public class LocalizedText implements Parcelable, java.io.Serializable {

    @SerializedName("en")
    private String en;
    @SerializedName("fa")
    private String fa;

    public String getEn() {
        return en;
    }

    public String getFa() {
        return fa;
    }

    // Prefers the Persian text, falls back to English, then to an empty string.
    public String getDisplayText() {
        // Empty strings count as missing: fa "" with en "Pool" gives "Pool", and both null gives
        // "".
        return ((fa != null && !fa.isEmpty()) ? fa : ((en != null && !en.isEmpty()) ? en : ""));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof LocalizedText))
            return false;
        LocalizedText that = (LocalizedText) o;
        return CommonUtils.objectsEqual(en, that.en) &&
                CommonUtils.objectsEqual(fa, that.fa);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads en then fa, so the two orders must stay the same.
        dest.writeString(en);
        dest.writeString(fa);
    }

    public static final Creator<LocalizedText> CREATOR
            = new Creator<LocalizedText>() {
        public LocalizedText createFromParcel(Parcel in) {
            return new LocalizedText(in);
        }

        public LocalizedText[] newArray(int size) {
            return new LocalizedText[size];
        }
    };

    public LocalizedText() {
    }

    public LocalizedText(Parcel in) {
        en = in.readString();
        fa = in.readString();
    }
}
