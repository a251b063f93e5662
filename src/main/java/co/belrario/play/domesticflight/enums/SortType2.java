/*
 * Each sort option pairs an int code with the field and order strings that a SortModel carries,
 * and getSortType maps a SortModel back to its option.
 */
package co.belrario.play.domesticflight.enums;

import co.belrario.play.global.model.SortModel;

public enum  SortType2 {
    Default(0, "Default", ""),
    AscendDepartureTime(1, "DepartureTime", "Ascend"),
    AscendPrice(2, "Price", "Ascend"),
    DescendPrice(3, "Price", "Descend");

    private int value;
    private String sortBy;
    private String order;

    SortType2(int value, String sortBy, String order) {
        this.value = value;
        this.sortBy = sortBy;
        this.order = order;
    }

    public String getSortBy() {
        return sortBy;
    }

    public String getOrder() {
        return order;
    }

    public int getValue() {
        return value;
    }

    public static SortType2 getSortType(SortModel sortModel){
        // A null order returns Default at once. Otherwise both strings must match: ("Price",
        // "Descend") gives DescendPrice, and any unknown pair falls back to Default.
        if (sortModel.getOrder() == null) return Default;
        for (SortType2 sortType : values()) {
            if (sortType.getSortBy().equals(sortModel.getSortBy()) && sortType.getOrder().equals(sortModel.getOrder()))
                return sortType;
        }
        return Default;
    }
}
