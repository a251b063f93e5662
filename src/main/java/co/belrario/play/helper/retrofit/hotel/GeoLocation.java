/*
 * Holds a location read by Gson as a type string plus a coordinates array, and compares two
 * locations by value.
 */
package co.belrario.play.helper.retrofit.hotel;

import co.belrario.play.utils.CommonUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class GeoLocation {
    @SerializedName("type")
    private String type;

    @SerializedName("coordinates")
    private double[] coordinates;

    public double[] getCoordinates() {
        return coordinates;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof GeoLocation))
            return false;
        GeoLocation that = (GeoLocation) o;
        // Arrays.equals compares the coordinate arrays element by element, and two null arrays
        // count as equal.
        return CommonUtils.objectsEqual(type, that.type) &&
                Arrays.equals(this.coordinates, that.coordinates);
    }
}
