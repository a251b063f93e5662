/*
 * Holds one person's identity record: a numeric id, age type, title, Latin and Persian names, a
 * national id and a birth date, each with a plain getter and setter. The fields are capitalized
 * and carry no annotations, so a serializer that reflects over field names, as Gson does by
 * default, would use those capitalized names as keys. Values are stored exactly as given, with no
 * checks.
 */
package co.belrario.play.nationalflight.model;

public class BaseUser {
    /**
     * A primitive long, so an id that was never set reads 0, not null.
     */
    private long Id;
    private String AgeType;
    private String Title;
    private String FirstName;
    private String LastName;
    private String PersianFirstName;
    private String PersianLastName;
    private String NationalId;
    /**
     * Kept as text; no date format is enforced or parsed here.
     */
    private String DateOfBirth;

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public String getAgeType() {
        return AgeType;
    }

    public void setAgeType(String ageType) {
        AgeType = ageType;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getPersianFirstName() {
        return PersianFirstName;
    }

    public void setPersianFirstName(String persianFirstName) {
        PersianFirstName = persianFirstName;
    }

    public String getPersianLastName() {
        return PersianLastName;
    }

    public void setPersianLastName(String persianLastName) {
        PersianLastName = persianLastName;
    }

    public String getNationalId() {
        return NationalId;
    }

    public void setNationalId(String nationalId) {
        NationalId = nationalId;
    }

    public String getDateOfBirth() {
        return DateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        DateOfBirth = dateOfBirth;
    }
}
