/*
 * Support contact data read by Gson from JSON: a page address, a list of phone numbers, a postal
 * address and a nested latitude/longitude pair.
 */
package co.belrario.play.global.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Support contacts from the remote config: the contact page, phone numbers, postal address and
 * the office's location.
 */
public class ContactUs {
    @SerializedName("url")
    private String url;
    @SerializedName("phones")
    private List<String> phones;
    @SerializedName("address")
    private String address;
    @SerializedName("location")
    private Location location;

    public String getUrl() { return url; }
    public List<String> getPhones() { return phones; }
    public String getAddress() { return address; }
    public Location getLocation() { return location; }

    /**
     * Coordinates are primitive doubles, so keys missing inside the location object read as 0.0,
     * while a missing location object makes getLocation() return null.
     */
    public static class Location {
        @SerializedName("latitude")
        private double latitude;
        @SerializedName("longitude")
        private double longitude;

        public double getLatitude() { return latitude; }
        public double getLongitude() { return longitude; }
    }
}
