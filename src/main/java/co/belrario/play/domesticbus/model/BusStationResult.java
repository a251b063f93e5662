/*
 * Gson maps the station search response into items. Each Item adds domainCode, name and a needVisa
 * flag to the fields it inherits from BaseCityModel. items starts as an empty list and the class
 * has a no-argument constructor, so a response without that key still gives a list to iterate.
 */
package co.belrario.play.domesticbus.model;

import co.belrario.play.global.model.BaseCityModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The stations of a bus station search (GET api/v1/basic-info/bus/stations).
 */
public class BusStationResult {
    @SerializedName("items")
    private List<Item> items = new ArrayList<>();

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    /** One station (or city) the user can pick. */
    public static class Item extends BaseCityModel {
        @SerializedName("domainCode")
        private String domainCode;
        @SerializedName("name")
        private String name;
        /**
         * A primitive, so a missing key reads as false.
         */
        @SerializedName("needVisa")
        private boolean needVisa;

        public String getDomainCode() {
            return domainCode;
        }

        public void setDomainCode(String domainCode) {
            this.domainCode = domainCode;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean getNeedVisa() {
            return needVisa;
        }

        public void setNeedVisa(boolean needVisa) {
            this.needVisa = needVisa;
        }
    }
}
