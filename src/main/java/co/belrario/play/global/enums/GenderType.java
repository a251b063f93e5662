package co.belrario.play.global.enums;

/**
 * A person's gender as the server names it (the constant's name), with the Persian name shown
 * to the user.
 */
public enum GenderType {
    Male("مرد"), Female("زن"), Invalid("");

    private final String genderName;

    GenderType(String genderName) {
        this.genderName = genderName;
    }

    public String getGenderName() {
        return genderName;
    }

    /**
     * By the server's name, e.g. "Male"; anything else is Invalid.
     */
    public static GenderType getGenderTypeByGender(String gender) {
        for (GenderType type : values()) {
            if (type.name().equalsIgnoreCase(gender)) return type;
        }
        return Invalid;
    }

    /**
     * By the shown name; anything else is Invalid.
     */
    public static GenderType getGenderTypeByGenderName(String genderName) {
        for (GenderType type : values()) {
            if (type != Invalid && type.genderName.equals(genderName)) return type;
        }
        return Invalid;
    }
}
