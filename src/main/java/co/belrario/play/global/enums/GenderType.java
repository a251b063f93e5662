package co.belrario.play.global.enums;

/**
 * A passenger's or user's gender: its name is the server's value ("Male", "Female"), value the
 * number the pax rules' "Gender" symbol stands for, and genderName the Persian label the forms show.
 */
public enum GenderType {
    Male(1, "آقا"),
    Female(2, "خانم"),
    Invalid(0, "");

    private final int value;
    private final String genderName;

    GenderType(int value, String genderName) {
        this.value = value;
        this.genderName = genderName;
    }

    public int getValue() {
        return value;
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
