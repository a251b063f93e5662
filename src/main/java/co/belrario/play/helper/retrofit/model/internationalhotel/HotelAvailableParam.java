package co.belrario.play.helper.retrofit.model.internationalhotel;

import co.belrario.play.internationalhotel.enums.FilterType;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of a hotel search's results (POST api/v1/hotel/result): the session, the page
 * (skip, limit), the sort and the filters.
 */
public class HotelAvailableParam {
    @SerializedName("sessionId")
    private String sessionId;
    @SerializedName("skip")
    private int skip;
    @SerializedName("limit")
    private int limit;
    @SerializedName("sort")
    private Sort sort;
    @SerializedName("filter")
    private List<Filter> filter;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSkip(int skip) {
        this.skip = skip;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setSort(Sort sort) {
        this.sort = sort;
    }

    public void setFilter(List<Filter> filter) {
        this.filter = filter;
    }

    /** The field to sort on and the direction (1 ascending, -1 descending). */
    public static class Sort {
        @SerializedName("field")
        private String field;
        @SerializedName("order")
        private int order;

        public void setField(String field) {
            this.field = field;
        }

        public void setOrder(int order) {
            this.order = order;
        }
    }

    /**
     * One filter: its type and the values kept (star and score as text, facility and
     * accommodation ids, price as one [min, max] list).
     */
    public static class Filter {
        @SerializedName("filterType")
        private FilterType filterType;
        @SerializedName("value")
        private List<Object> value;

        public FilterType getFilterType() {
            return filterType;
        }

        public void setFilterType(FilterType filterType) {
            this.filterType = filterType;
        }

        public List<Object> getValue() {
            return value;
        }

        public void setValue(List<Object> value) {
            this.value = value;
        }
    }
}
