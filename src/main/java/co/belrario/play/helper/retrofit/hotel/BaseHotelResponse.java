package co.belrario.play.helper.retrofit.hotel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The envelope of the hotel services: an error flag and a status text (shown when it is an error). */
public class BaseHotelResponse implements Serializable {
    @SerializedName("error")
    private boolean error;
    @SerializedName("status")
    private String status;

    public boolean isError() {
        return error;
    }

    public boolean hasError() {
        return error;
    }

    public String getStatus() {
        return status;
    }
}
