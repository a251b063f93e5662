/*
 * Holds three flags naming the product a results search came from. It can be filled by Gson from
 * the JSON keys below or rebuilt from a Parcel. Having no setters, the flags are set only through
 * JSON (as SuggestionHelper does) or a parcel.
 */
package co.belrario.play.global.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Where a results search came from (a train, bus or flight suggestion), so the results screen
 * does not suggest that product back. Sent in results links as JSON.
 */
public class ClientAvailableParams implements Parcelable {
    @SerializedName("comeFromTrain")
    private boolean comeFromTrain;
    @SerializedName("comeFromBus")
    private boolean comeFromBus;
    @SerializedName("comeFromFlight")
    private boolean comeFromFlight;

    public ClientAvailableParams() {
    }

    /**
     * Reads one byte per flag, nonzero meaning true, in the same train, bus, flight order that
     * writeToParcel writes them; changing one order without the other swaps the flags.
     */
    protected ClientAvailableParams(Parcel in) {
        comeFromTrain = in.readByte() != 0;
        comeFromBus = in.readByte() != 0;
        comeFromFlight = in.readByte() != 0;
    }

    public boolean getComeFromTrain() {
        return comeFromTrain;
    }

    public boolean getComeFromBus() {
        return comeFromBus;
    }

    public boolean getComeFromFlight() {
        return comeFromFlight;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag becomes a single byte, 1 for true and 0 for false.
        dest.writeByte((byte) (comeFromTrain ? 1 : 0));
        dest.writeByte((byte) (comeFromBus ? 1 : 0));
        dest.writeByte((byte) (comeFromFlight ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags.
        return 0;
    }

    public static final Creator<ClientAvailableParams> CREATOR = new Creator<ClientAvailableParams>() {
        @Override
        public ClientAvailableParams createFromParcel(Parcel in) {
            return new ClientAvailableParams(in);
        }

        @Override
        public ClientAvailableParams[] newArray(int size) {
            return new ClientAvailableParams[size];
        }
    };
}
