/*
 * Wraps the "fareRuleConditions" JSON list of FareRuleGroup; getFareRuleGroups is an alias
 * returning the same list reference as getFareRuleConditions.
 */
package co.belrario.play.helper.retrofit.flight.itinerary.fare;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FareRuleItem {

    @SerializedName("fareRuleConditions")
    private List<FareRuleGroup> fareRuleConditions;

    public List<FareRuleGroup> getFareRuleGroups() { return getFareRuleConditions(); }

    public List<FareRuleGroup> getFareRuleConditions() {
        return fareRuleConditions;
    }

}
