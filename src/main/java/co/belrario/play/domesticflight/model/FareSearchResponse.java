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

        /**
         * Keeps everything before the first "T", so "xT00:00" gives "x". A value without "T" is
         * returned whole. A null departureDate throws.
         */
        public String getDepartureDate() {
            return departureDate.split("T")[0];
        }

        /**
         * Slashes become dashes, so "a/b/c" gives "a-b-c". A null jalaliDate throws.
         */
        public String getJalaliDate() {
            return jalaliDate.replace("/", "-");
        }

        public String getWeekDay() {
            return weekDay;
        }


        /**
         * Returns the boxed value, which is null when "isEmpty" was absent. Unboxing it directly
         * would then throw.
         */
        public Boolean isEmpty() {
            return empty;
        }

        public void setEmpty(Boolean empty) {
            this.empty = empty;
        }

    }

}
