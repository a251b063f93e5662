/*
 * Holds the international flight filter state as one mutable object. Callers read and change the
 * check boxes, the airlines picked and three hour ranges through the getters and setters, and
 * setDefaultValue returns them to the unfiltered state. The two lists are final and handed out as
 * they are, so callers edit them in place rather than replacing them, and a reset clears those
 * same instances.
 */
package co.belrario.play.internationalflight.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The international flight filter's choices: the check boxes (0 non-stop, 1 one stop, 2 two or
 * more stops, 3 charter, 4 system), the airlines picked, the departure, return and stop hour
 * ranges, and the airline name to logo map offered.
 */
public class InternationalFlightFilterParamsModel {
    /**
     * Five slots read by index. set and setDefaultValue only overwrite entries, so the list keeps
     * five entries unless a caller adds or removes through the getter.
     */
    private final List<Boolean> checkboxArrayFilter = new ArrayList<>(Arrays.asList(false, false, false, false, false));
    private final List<String> selectedAirline = new ArrayList<>();
    /**
     * Each range starts as 0 through 23, the whole day, which setDefaultValue also restores. The
     * setters store any int as given.
     */
    private int startDepartureTimeRange = 0;
    private int endDepartureTimeRange = 23;
    private int startReturnTimeRange = 0;
    private int endReturnTimeRange = 23;
    private int startStopTimeRange = 0;
    private int endStopTimeRange = 23;
    private Map<String, String> flightNameLogoMap = new HashMap<>();

    public List<Boolean> getCheckboxArrayFilter() { return checkboxArrayFilter; }
    public List<String> getSelectedAirline() { return selectedAirline; }
    public int getStartDepartureTimeRange() { return startDepartureTimeRange; }
    public void setStartDepartureTimeRange(int value) { startDepartureTimeRange = value; }
    public int getEndDepartureTimeRange() { return endDepartureTimeRange; }
    public void setEndDepartureTimeRange(int value) { endDepartureTimeRange = value; }
    public int getStartReturnTimeRange() { return startReturnTimeRange; }
    public void setStartReturnTimeRange(int value) { startReturnTimeRange = value; }
    public int getEndReturnTimeRange() { return endReturnTimeRange; }
    public void setEndReturnTimeRange(int value) { endReturnTimeRange = value; }
    public int getStartStopTimeRange() { return startStopTimeRange; }
    public void setStartStopTimeRange(int value) { startStopTimeRange = value; }
    public int getEndStopTimeRange() { return endStopTimeRange; }
    public void setEndStopTimeRange(int value) { endStopTimeRange = value; }
    public Map<String, String> getFlightNameLogoMap() { return flightNameLogoMap; }
    public void setFlightNameLogoMap(Map<String, String> map) { flightNameLogoMap = map; }

    /** Back to no filter: nothing checked or picked, full hour ranges. */
    public void setDefaultValue() {
        // Overwrites each slot instead of building a new list, so anyone holding the list from
        // getCheckboxArrayFilter sees the reset. The logo map is left as it is.
        for (int i = 0; i < checkboxArrayFilter.size(); i++) checkboxArrayFilter.set(i, false);
        selectedAirline.clear();
        startDepartureTimeRange = 0;
        endDepartureTimeRange = 23;
        startReturnTimeRange = 0;
        endReturnTimeRange = 23;
        startStopTimeRange = 0;
        endStopTimeRange = 23;
    }
}
