/*
 * Gson reads the suggestion answer into two levels, both under a key named result. The outer list
 * holds typed groups, and each group's inner list holds the places a user can pick. Listing every
 * place means walking the groups, then each group's items.
 */
package co.belrario.play.internationalhotel.model;

import co.belrario.play.global.model.BaseCityModel;
import co.belrario.play.helper.retrofit.hotel.BaseHotelResponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Hotel destination suggestions (GET api/v1/hotel/suggestion/{cityOrHotel}): one group per
 * destination type ("City", "Hotel"), each with its places.
 */
public class Suggestion extends BaseHotelResponse {
    @SerializedName("result")
    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }

    /**
     * A group: its type string is the group's label, while each NestedResult carries a type of its
     * own.
     */
    public static class Result {
        @SerializedName("type")
        private String type;
        @SerializedName("result")
        private List<NestedResult> result;

        public String getType() {
            return type;
        }

        public List<NestedResult> getResult() {
            return result;
        }
    }

    /** A city or a hotel the user can pick. */
    public static class NestedResult extends BaseCityModel {
        /**
         * Every field declared here is a string, including id; a key the server leaves out stays
         * null.
         */
        @SerializedName("id")
        private String id;
        @SerializedName("type")
        private String type;
        @SerializedName("name")
        private String name;
        @SerializedName("country")
        private String country;
        @SerializedName("state")
        private String state;
        @SerializedName("city")
        private String city;
        /**
         * countryCode is kept apart from the country name; both are whatever strings the server
         * sends.
         */
        @SerializedName("countryCode")
        private String countryCode;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getCountry() {
            return country;
        }

        public String getState() {
            return state;
        }

        public String getCity() {
            return city;
        }

        public String getCountryCode() {
            return countryCode;
        }
    }
}
