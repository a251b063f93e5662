package co.belrario.play.helper.retrofit.model.global;

import com.google.gson.annotations.SerializedName;

/**
 * A name in one language, e.g. language "fa-IR".
 */
public class DisplayName {
    @SerializedName("language")
    private String language;
    @SerializedName("name")
    private String name;

    public String getLanguage() {
        return language;
    }

    public String getName() {
        return name;
    }
}
