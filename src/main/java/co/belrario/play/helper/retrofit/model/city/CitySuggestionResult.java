/*
 * Describes the body of a city suggestion reply as Gson reads it: a list of city groups, a list of
 * suggested cities and one base URL string, each taken from the JSON key of the same name. The two
 * inner classes are the element types of those lists. They expose only getters, so their instances
 * are filled by Gson rather than built in code. A key absent from the JSON leaves its field null,
 * or 0 for minimumPrice.
 */
package co.belrario.play.helper.retrofit.model.city;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CitySuggestionResult {

    @Expose
    @SerializedName("cityGroup")
    private List<CityGroup> cityGroup;

    /**
     * Kept as a plain string next to the lists; nothing in this class joins it to the per-item
     * URLs.
     */
    @Expose
    @SerializedName("baseUrl")
    private String baseUrl;

    @Expose
    @SerializedName("suggestedCities")
    private List<SuggestedCity> suggestedCities;

    public List<CityGroup> getCityGroup() {
        return cityGroup;
    }

    public List<SuggestedCity> getSuggestedCities() {
        return suggestedCities;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Non-static inner class, so code outside this class needs an enclosing CitySuggestionResult
     * to construct one with new.
     */
    public class SuggestedCity {

        @Expose
        @SerializedName("title")
        private String title;

        @Expose
        @SerializedName("description")
        private String description;

        /**
         * Primitive long, so a missing or null value reads as 0 rather than null; priceString
         * holds a separate text form.
         */
        @Expose
        @SerializedName("minimumPrice")
        private long minimumPrice;

        @Expose
        @SerializedName("priceString")
        private String priceString;

        /**
         * The color arrives as a raw string and is not parsed here.
         */
        @Expose
        @SerializedName("backgroundColor")
        private String backgroundColor;

        @Expose
        @SerializedName("imageUrl")
        private String imageUrl;

        @Expose
        @SerializedName("url")
        private String url;

        public String getPriceString() {
            return priceString;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public long getMinimumPrice() {
            return minimumPrice;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * Pairs a group name and image with a default destination URL, all plain strings from the
     * JSON.
     */
    public class CityGroup {

        @Expose
        @SerializedName("name")
        private String name;

        @Expose
        @SerializedName("imageUrl")
        private String imageUrl;

        @Expose
        @SerializedName("defaultDestinationUrl")
        private String defaultDestinationUrl;

        public String getName() {
            return name;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getDefaultDestinationUrl() {
            return defaultDestinationUrl;
        }
    }
}
