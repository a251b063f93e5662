/*
 * Gson target for the country list answer: a result array of entries, each with a display name and
 * a domain code.
 */
package co.belrario.play.global.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The country list of the basic-info service. */
public class Country {
    @SerializedName("result")
    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }

    /**
     * One country; its fields have no setters, so they come only from JSON.
     */
    public static class Result {
        @SerializedName("name")
        private String name;
        @SerializedName("domainCode")
        private String domainCode;

        public String getName() {
            return name;
        }

        public String getDomainCode() {
            return domainCode;
        }
    }
}
