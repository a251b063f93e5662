package co.belrario.play.global.enums;

/**
 * A passenger's or user's gender: its name is the server's value ("Male", "Female"), and
 * genderName the Persian label the forms show.
 */
public enum GenderType {
    Male("آقا"),
    Female("خانم"),
    Invalid("");

    private final String genderName;

    GenderType(String genderName) {
        this.genderName = genderName;
    }

    public String getGenderName() {
        return genderName;
    }

    /** The type whose server value is gender (any case); Invalid for anything else. */
    public static GenderType getGenderTypeByGender(String gender) {
        for (GenderType type : values()) {
            if (type != Invalid && type.name().equalsIgnoreCase(gender)) {
                return type;
            }
        }
        return Invalid;
    }

    /** The type whose Persian label is genderName; Invalid for anything else. */
    public static GenderType getGenderTypeByGenderName(String genderName) {
        for (GenderType type : values()) {
            if (type != Invalid && type.genderName.equals(genderName)) {
                return type;
            }
        }
        return Invalid;
    }
}
