/*
 * Gson shape of a fare calendar reply: a success flag and a list of per-day fares. Each day has
 * accessors that reshape the raw date strings and give null-safe checks of the empty flag.
 */
package co.belrario.play.domesticflight.model;

import co.belrario.play.global.model.CheapestBaseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FareSearchResponse extends CheapestBaseModel {

    @Expose
    @SerializedName("success")
    private Boolean success;

    @Expose
    @SerializedName("result")
    private List<FareDate> result = null;

    public List<FareDate> getResult() {
        return result;
    }

    public Boolean getSuccess() {
        return success;
    }

    /**
     * Null-safe: a missing flag counts as false.
     */
    public boolean isSuccess() { return Boolean.TRUE.equals(success); }

    /**
     * Returns the same list as getResult.
     */
    public List<FareDate> getFares() { return result; }

    public class FareDate {

        @Expose
        @SerializedName("price")
        private String price;
        @Expose
        @SerializedName("departureDate")
        private String departureDate;
        @Expose
        @SerializedName("jalaliDate")
        private String jalaliDate;
        @Expose
        @SerializedName("weekDay")
        private String weekDay;
        @Expose
        @SerializedName("isEmpty")
        private Boolean empty;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getDepartureDate() {
            // Keeps the part before the first "T", so a "dateTtime" value gives only its date.
            // departureDate must be non-null.
            return departureDate.split("T")[0];
        }

        public String getJalaliDate() {
            // Replaces every slash with a hyphen, so "a/b/c" becomes "a-b-c"; jalaliDate must be
            // non-null.
            return jalaliDate.replace("/", "-");
        }

        public String getWeekDay() {
            return weekDay;
        }


        public Boolean isEmpty() {
            // Returns the raw Boolean, which may be null; the methods below treat null as false.
            return empty;
        }

        public void setEmpty(Boolean empty) {
            this.empty = empty;
        }

        public String getDate() { return getDepartureDate(); }

        public String getDisplayDate() { return getJalaliDate(); }

        public String getDayName() { return getWeekDay(); }

        /**
         * isPriceEmpty, needsRefresh and isSoldOut all read the same flag and are true only when
         * it is true.
         */
        public boolean isPriceEmpty() { return Boolean.TRUE.equals(empty); }

        public void setPriceEmpty(boolean empty) { setEmpty(empty); }

        /** A day without a fare of its own: it shows the refresh mark instead of a price. */
        public boolean needsRefresh() { return Boolean.TRUE.equals(empty); }

        public boolean isSoldOut() { return Boolean.TRUE.equals(empty); }

    }

}
