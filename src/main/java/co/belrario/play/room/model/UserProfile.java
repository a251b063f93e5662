package co.belrario.play.room.model;

/**
 * Mirrors the seventeen columns that UserProfileDao writes and reads. Adding or renaming a field
 * here means updating the insert's column list, its binding indices and both read paths to match.
 */
public class UserProfile {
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

    /**
     * score and userUniqueNumber are longs read back with getLong, and age is an int read with
     * getInt. Changing a type here means changing how the DAO binds and reads that column.
     */
    @com.google.gson.annotations.SerializedName("score")
    private long score;

    @com.google.gson.annotations.SerializedName("userUniqueNumber")
    private long userUniqueNumber;
    @com.google.gson.annotations.SerializedName("username")
    private String username;

    @com.google.gson.annotations.SerializedName("uunToken")
    private String uunToken;
    /**
     * verify passes through the table as 1 or 0, so only its truth value survives a round trip.
     */
    @com.google.gson.annotations.SerializedName("verify")
    private boolean verify;

    public boolean isVerify() {
        return this.verify;
    }

    public void setVerify(boolean z) {
        this.verify = z;
    }

    public String getLevelName() {
        return this.levelName;
    }

    public void setLevelName(String str) {
        this.levelName = str;
    }

    public String getLevelSlugName() {
        return this.levelSlugName;
    }

    public void setLevelSlugName(String str) {
        this.levelSlugName = str;
    }

    public long getUserUniqueNumber() {
        return this.userUniqueNumber;
    }

    public void setUserUniqueNumber(long j) {
        this.userUniqueNumber = j;
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String str) {
        this.email = str;
    }

    public String getUsername() {
        return this.username;
    }

    public void setUsername(String str) {
        this.username = str;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String str) {
        this.name = str;
    }

    public String getLastName() {
        return this.lastName;
    }

    public void setLastName(String str) {
        this.lastName = str;
    }

    public String getNamePersian() {
        return this.namePersian;
    }

    public void setNamePersian(String str) {
        this.namePersian = str;
    }

    public String getLastNamePersian() {
        return this.lastNamePersian;
    }

    public void setLastNamePersian(String str) {
        this.lastNamePersian = str;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String str) {
        this.phone = str;
    }

    public int getAge() {
        return this.age;
    }

    public void setAge(int i) {
        this.age = i;
    }

    public String getBirthDate() {
        return this.birthDate;
    }

    public void setBirthDate(String str) {
        this.birthDate = str;
    }

    public String getNationalNumber() {
        return this.nationalNumber;
    }

    public void setNationalNumber(String str) {
        this.nationalNumber = str;
    }

    public long getScore() {
        return this.score;
    }

    public void setScore(long j) {
        this.score = j;
    }

    public String getGender() {
        return this.gender;
    }

    public void setGender(String str) {
        this.gender = str;
    }

    public String getUunToken() {
        return this.uunToken;
    }

    public void setUunToken(String str) {
        this.uunToken = str;
    }

    public String getToken() { return getUunToken(); }

    public long getUun() { return getUserUniqueNumber(); }

    public long getId() { return getUserUniqueNumber(); }

    public String getUserId() { return String.valueOf(getUserUniqueNumber()); }

    public String getPhoneNumber() { return getPhone(); }

    public String getMobile() { return getPhone(); }

    public String getCellphone() { return getPhone(); }

    public String getFirstName() { return getName(); }

    public String getFullName() { return getName() + " " + getLastName(); }

    public String getCategory() { return getLevelName(); }
}
