/*
 * Describes the hotel search reply as Gson parses it: the top-level "result" object holds a list
 * of HotelItem entries, a HotelSearchInfo block and a progress value. HotelSearchInfo carries
 * counts, keyed statistics maps, facility and accommodation lists and a price range, while
 * HotelItem carries one hotel's scores, prices, flags and location. The nested types override
 * equals so parsed results can be compared by value; HotelSearchInfo compares its facilities
 * through HotelGroup.equals and its accommodations through HotelAccommodation.equals.
 */
package co.belrario.play.helper.retrofit.hotel;

import co.belrario.play.global.enums.CurrencyCode;
import co.belrario.play.utils.CommonUtils;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

/**
 * Represents hotel search response payload.
 */
public class HotelSearchResponse extends BaseHotelResponse {
    /**
     * Null when the reply has no "result" key, since Gson leaves absent fields at their defaults.
     */
    @SerializedName("result")
    private HotelSearchResult result;

    public HotelSearchResult getResult() {
        return result;
    }

    /**
     * An inner (non-static) class, so each instance belongs to an enclosing HotelSearchResponse;
     * HotelItem is declared the same way.
     */
    public class HotelSearchResult {
        @SerializedName("result")
        private List<HotelItem> result;
        @SerializedName("info")
        private HotelSearchInfo info;
        /**
         * A primitive double, so it reads 0.0 when the JSON omits it.
         */
        @SerializedName("progress")
        private double progress;

        public List<HotelItem> getResult() {
            return result;
        }

        public HotelSearchInfo getInfo() {
            return info;
        }

        public double getProgress() {
            return progress;
        }

        /**
         * getHotels and getSearchInfo are aliases returning the same references as getResult and
         * getInfo.
         */
        public List<HotelItem> getHotels() { return getResult(); }

        public HotelSearchInfo getSearchInfo() { return getInfo(); }
    }

    /**
     * Static, so it needs no enclosing response; HotelGroup.GroupName also uses it as the type of
     * its nested name.
     */
    public static class HotelSearchInfo {
        @SerializedName(("expire"))
        private long expire;
        @SerializedName("resultNo")
        private int resultNo;
        @SerializedName("totalResultNo")
        private int totalResultNo;
        /**
         * These four maps are keyed by the JSON object's property names, each value parsed as a
         * Long.
         */
        @SerializedName("star")
        private HashMap<String, Long> starStats;
        @SerializedName("score")
        private HashMap<String, Long> scoreStats;
        @SerializedName("facilitiesStat")
        private HashMap<String, Long> facilitiesStat;
        @SerializedName("accommodationsStat")
        private HashMap<String, Long> accommodationsStat;
        @SerializedName("facilities")
        private List<HotelGroup> facilities; // List of available facilities
        @SerializedName("accommodations")
        private List<HotelAccommodation> accommodations; // List of available accommodations
        @SerializedName("minPrice")
        private float minPrice;
        @SerializedName("maxPrice")
        private float maxPrice;

        public long getExpire() {
            return expire;
        }

        public int getResultNo() {
            return resultNo;
        }

        public HashMap<String, Long> getFacilitiesStat() {
            return facilitiesStat;
        }

        public HashMap<String, Long> getAccommodationsStat() {
            return accommodationsStat;
        }

        public List<HotelGroup> getFacilities() {
            return facilities;
        }

        public List<HotelAccommodation> getAccommodations() {
            return accommodations;
        }

        public float getMinPrice() {
            return minPrice;
        }

        public float getMaxPrice() {
            return maxPrice;
        }

        /**
         * Compares expire, the two result counts, the star and score maps and the facility and
         * accommodation lists; facilitiesStat, accommodationsStat, minPrice and maxPrice are left
         * out, so two infos differing only there are equal.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            if (!(obj instanceof HotelSearchInfo)) {
                return false;
            }

            HotelSearchInfo rhs = (HotelSearchInfo) obj;
            return expire == rhs.expire
                    && resultNo == rhs.resultNo
                    && totalResultNo == rhs.totalResultNo
                    && CommonUtils.objectsEqual(starStats, rhs.starStats)
                    && CommonUtils.objectsEqual(scoreStats, rhs.scoreStats)
                    && CommonUtils.objectsEqual(facilities, rhs.facilities)
                    && CommonUtils.objectsEqual(accommodations, rhs.accommodations);
        }
    }

    /**
     * One hotel in the result list; prices are held as doubles but handed out as whole longs.
     */
    public class HotelItem {
        @SerializedName("id")
        private String hotelId;
        @SerializedName("score")
        private float score;
        @SerializedName("star")
        private float star;
        @SerializedName("minPrice")
        private double minPrice;
        @SerializedName("pricePerNight")
        private double pricePerNight;
        @SerializedName("special")
        private boolean special;
        @SerializedName("usable")
        private boolean usable;
        @SerializedName("accommodation")
        private HotelAccommodation accommodation;
        @SerializedName("facilities")
        private List<Long> facilities;
        @SerializedName("mealPlan")
        private String mealPlan;
        @SerializedName("currency")
        private CurrencyCode currency;

        @SerializedName("providers")
        private List<Object> providers; // List of supported providers

        @SerializedName("name")
        private LocalizedText name;
        @SerializedName("location")
        private GeoLocation location;
        @SerializedName("image")
        private String image;
        @SerializedName("link")
        private String link;

        public String getHotelId() {
            return hotelId;
        }

        public float getScore() {
            return score;
        }

        public float getStar() {
            return star;
        }

        /**
         * Double.longValue truncates toward zero, so a parsed minPrice of 1250.9 is returned as
         * 1250 and -3.7 as -3; getPricePerNight works the same way.
         */
        public long getMinPrice() {
            return Double.valueOf(minPrice).longValue();
        }

        public long getPricePerNight() {
            return Double.valueOf(pricePerNight).longValue();
        }

        public boolean isSpecial() {
            return special;
        }

        public boolean isUsable() {
            return usable;
        }

        public CurrencyCode getCurrency() {
            return currency;
        }

        public LocalizedText getName() {
            return name;
        }

        public GeoLocation getLocation() {
            return location;
        }

        public String getImage() {
            return image;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            if (!(obj instanceof HotelItem)) {
                return false;
            }

            HotelItem rhs = (HotelItem) obj;
            // Compares every field: primitives with ==, currency by reference, the rest through
            // CommonUtils.objectsEqual; with float and double ==, a NaN score or price makes two
            // separate objects unequal, while the identity check above still returns true for the
            // same object.
            return rhs.score == score
                    && rhs.star == star
                    && rhs.minPrice == minPrice
                    && rhs.pricePerNight == pricePerNight
                    && special == rhs.special
                    && usable == rhs.usable
                    && CommonUtils.objectsEqual(hotelId, rhs.hotelId)
                    && CommonUtils.objectsEqual(accommodation, rhs.accommodation)
                    && CommonUtils.objectsEqual(facilities, rhs.facilities)
                    && CommonUtils.objectsEqual(mealPlan, rhs.mealPlan)
                    && currency == rhs.currency
                    && CommonUtils.objectsEqual(providers, rhs.providers)
                    && CommonUtils.objectsEqual(name, rhs.name)
                    && CommonUtils.objectsEqual(location, rhs.location)
                    && CommonUtils.objectsEqual(image, rhs.image)
                    && CommonUtils.objectsEqual(link, rhs.link);
        }
    }

    /**
     * Accommodation entry used both as HotelItem.accommodation and in
     * HotelSearchInfo.accommodations; equality uses its numeric id and localized name.
     */
    public static class HotelAccommodation {
        @SerializedName("id")
        private long accommodationId;
        @SerializedName("name")
        private LocalizedText name;

        public long getAccommodationId() {
            return accommodationId;
        }

        public LocalizedText getName() {
            return name;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            if (!(obj instanceof HotelAccommodation)) {
                return false;
            }

            HotelAccommodation rhs = (HotelAccommodation) obj;
            return accommodationId == rhs.accommodationId
                    && CommonUtils.objectsEqual(name, rhs.name);
        }
    }
}
