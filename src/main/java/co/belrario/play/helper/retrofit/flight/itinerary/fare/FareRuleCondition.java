/*
 * Holds one titled block of fare rule text parsed by Gson: a list of condition lines, an HTML rule
 * string and the isHtml flag.
 */
package co.belrario.play.helper.retrofit.flight.itinerary.fare;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FareRuleCondition {

    @SerializedName("title")
    private String title;
    @SerializedName("conditions")
    private List<String> conditions = null;
    @SerializedName("isHtml")
    private Boolean isHtml;
    @SerializedName("htmlFareRule")
    private String htmlFareRule;

    public String getTitle() {
        return title;
    }

    public List<String> getConditions() {
        return conditions;
    }

    /**
     * Returns the boxed flag as parsed, so it is null when the JSON omits isHtml and must not be
     * unboxed without a check.
     */
    public Boolean getIsHtml() {
        return isHtml;
    }

    public String getHtmlFareRule() {
        return htmlFareRule;
    }

}
