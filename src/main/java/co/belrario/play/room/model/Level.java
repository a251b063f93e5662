package co.belrario.play.room.model;

import com.google.gson.annotations.SerializedName;

/**
 * One loyalty level: its name and the path of its icon.
 */
public class Level {
    @SerializedName("name")
    private String name;
    @SerializedName("iconPath")
    private String iconPath;

    public String getName() {
        return name;
    }

    public String getIconPath() {
        return iconPath;
    }
}
