/*
 * Read-only Gson model for fare rules. It holds a PaxRules list whose entries each carry a Product
 * string plus lists of Configure.GuardRules and Configure.Definition.
 */
package co.belrario.play.helper.retrofit.model.global;

import co.belrario.play.global.model.Configure;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FareRules {

    /**
     * Keys are capitalized, and Gson matches them case-sensitively, so a lowercase key from the
     * JSON leaves the field null.
     */
    @Expose
    @SerializedName("PaxRules")
    private List<PaxRule> paxRules;

    public List<PaxRule> getPaxRules() {
        return paxRules;
    }

    public class PaxRule {

        @Expose
        @SerializedName("Product")
        private String product;

        @Expose
        @SerializedName("GuardRules")
        private List<Configure.GuardRules> guardRules;

        @Expose
        @SerializedName("Definition")
        private List<Configure.Definition> definition;

        public String getProduct() {
            return product;
        }

        public List<Configure.GuardRules> getGuardRules() {
            return guardRules;
        }

        public List<Configure.Definition> getDefinition() {
            return definition;
        }
    }
}
