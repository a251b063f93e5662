package co.belrario.play.global.enums;

import com.google.gson.annotations.SerializedName;

public enum StatusName {

    /**
     * Gson matches this constant by the exact annotated string, not by the constant name.
     */
    @SerializedName("Exist")
    Exist(0,"موجود"),

    @SerializedName("Full")
    Full(1,"ظرفیت تکمیل");


    private final int code;
    private final String name;

    StatusName(int code,String name) {
        this.code = code;
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

}
