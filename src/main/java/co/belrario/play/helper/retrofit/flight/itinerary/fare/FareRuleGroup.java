/*
 * Groups FareRuleCondition blocks under a type string; FareRuleItem holds a list of these groups,
 * and type is the only field with a setter.
 */
package co.belrario.play.helper.retrofit.flight.itinerary.fare;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FareRuleGroup {

    @SerializedName("conditionBlocks")
    private List<FareRuleCondition> conditionBlocks = null;
    @SerializedName("type")
	private String type;

    public List<FareRuleCondition> getConditionBlocks() {
        return conditionBlocks;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
