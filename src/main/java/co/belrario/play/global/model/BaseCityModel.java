package co.belrario.play.global.model;

import co.belrario.play.global.enums.CityItemViewType;

/**
 * The base of every row of the city pickers (cities, stations, airports, hotels, and the
 * headers between them): the text shown, the search keyword it matched, its IATA code and the
 * kind of row, which picks the view holder.
 */
public class BaseCityModel {
    private String showName;
    private String keyword;
    private String iata;
    private CityItemViewType viewType;

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getIata() {
        return iata;
    }

    public void setIata(String iata) {
        this.iata = iata;
    }

    public CityItemViewType getViewType() {
        return viewType;
    }

    public void setViewType(CityItemViewType viewType) {
        this.viewType = viewType;
    }
}
