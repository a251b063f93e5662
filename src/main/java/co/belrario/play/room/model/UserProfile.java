/*
 * Holds a user's profile as Gson reads it from JSON and as UserProfileDao stores it in the
 * user_profile table, one field per column. Besides plain getters and setters, it offers alias
 * getters that return existing fields under other names. No alias keeps state of its own, so a
 * change made through a setter shows up through every alias of that field.
 */
package co.belrario.play.room.model;

public class UserProfile {
    /**
     * age and birthDate are stored separately, and nothing here derives one from the other.
     */
    @com.google.gson.annotations.SerializedName("age")
    private int age;
    @com.google.gson.annotations.SerializedName("birthDate")
    private String birthDate;
    @com.google.gson.annotations.SerializedName("email")
    private String email;
    @com.google.gson.annotations.SerializedName("gender")
    private String gender;
    @com.google.gson.annotations.SerializedName("lastName")
    private String lastName;
    @com.google.gson.annotations.SerializedName("lastNamePersian")
    private String lastNamePersian;
    @com.google.gson.annotations.SerializedName("levelName")
    private String levelName;
    @com.google.gson.annotations.SerializedName("levelSlugName")
    private String levelSlugName;
    @com.google.gson.annotations.SerializedName("name")
    private String name;
    @com.google.gson.annotations.SerializedName("namePersian")
    private String namePersian;
    @com.google.gson.annotations.SerializedName("nationalNumber")
    private String nationalNumber;
    @com.google.gson.annotations.SerializedName("phone")
    private String phone;

    @com.google.gson.annotations.SerializedName("score")
    private long score;

    /**
     * userUniqueNumber is a long here, while Account2 and TransactionPage hold it as an Integer;
     * UserProfileDao binds it as the first column.
     */
    @com.google.gson.annotations.SerializedName("userUniqueNumber")
    private long userUniqueNumber;
    @com.google.gson.annotations.SerializedName("username")
    private String username;

    @com.google.gson.annotations.SerializedName("uunToken")
    private String uunToken;
    /**
     * verify is a primitive boolean, so it defaults to false when the JSON omits the key.
     */
    @com.google.gson.annotations.SerializedName("verify")
    private boolean verify;

    public boolean isVerify() {
        return this.verify;
    }

    public void setVerify(boolean verify) {
        this.verify = verify;
    }

    public String getLevelName() {
        return this.levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getLevelSlugName() {
        return this.levelSlugName;
    }

    public void setLevelSlugName(String levelSlugName) {
        this.levelSlugName = levelSlugName;
    }

    public long getUserUniqueNumber() {
        return this.userUniqueNumber;
    }

    public void setUserUniqueNumber(long userUniqueNumber) {
        this.userUniqueNumber = userUniqueNumber;
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUsername() {
        return this.username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLastName() {
        return this.lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getNamePersian() {
        return this.namePersian;
    }

    public void setNamePersian(String namePersian) {
        this.namePersian = namePersian;
    }

    public String getLastNamePersian() {
        return this.lastNamePersian;
    }

    public void setLastNamePersian(String lastNamePersian) {
        this.lastNamePersian = lastNamePersian;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getAge() {
        return this.age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getBirthDate() {
        return this.birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getNationalNumber() {
        return this.nationalNumber;
    }

    public void setNationalNumber(String nationalNumber) {
        this.nationalNumber = nationalNumber;
    }

    public long getScore() {
        return this.score;
    }

    public void setScore(long score) {
        this.score = score;
    }

    public String getGender() {
        return this.gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getUunToken() {
        return this.uunToken;
    }

    public void setUunToken(String uunToken) {
        this.uunToken = uunToken;
    }

    public String getToken() { return getUunToken(); }

    /**
     * getUun and getId both return userUniqueNumber as a long. getUserId returns its decimal text,
     * so 1234 becomes "1234".
     */
    public long getUun() { return getUserUniqueNumber(); }

    public long getId() { return getUserUniqueNumber(); }

    public String getUserId() { return String.valueOf(getUserUniqueNumber()); }

    /**
     * getPhoneNumber, getMobile and getCellphone are three names for the one phone field, and they
     * return null when it is unset.
     */
    public String getPhoneNumber() { return getPhone(); }

    public String getMobile() { return getPhone(); }

    public String getCellphone() { return getPhone(); }

    /**
     * Returns name, not namePersian.
     */
    public String getFirstName() { return getName(); }

    /**
     * Joins name and lastName with one space and no null check. With lastName null the result ends
     * in " null", and with both null it is "null null".
     */
    public String getFullName() { return getName() + " " + getLastName(); }

    /**
     * Returns levelName; levelSlugName is a separate field that no alias uses.
     */
    public String getCategory() { return getLevelName(); }
}
