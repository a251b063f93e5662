/*
 * Holds one account record as Gson maps it from JSON. Each field is filled from the key named in
 * its SerializedName annotation, and the getters and setters only read and write those fields.
 */
package co.belrario.play.room.model;

public class Account2 {
    /**
     * accountId, isDefault and userUniqueNumber are boxed types, so they are null when the JSON
     * leaves the key out or sets it to null; callers must check before unboxing.
     */
    @com.google.gson.annotations.SerializedName("accountId")
    private Integer accountId;
    @com.google.gson.annotations.SerializedName("accountType")
    private String accountType;
    /**
     * balance is a primitive long, so a missing key leaves it at 0, and that cannot be told apart
     * from a real zero balance.
     */
    @com.google.gson.annotations.SerializedName("balance")
    private long balance;
    @com.google.gson.annotations.SerializedName("currencyCode")
    private String currencyCode;
    @com.google.gson.annotations.SerializedName("isDefault")
    private Boolean isDefault;
    /**
     * rowVersion and serverDateTime stay as raw strings; nothing here parses them.
     */
    @com.google.gson.annotations.SerializedName("rowVersion")
    private String rowVersion;
    @com.google.gson.annotations.SerializedName("serverDateTime")
    private String serverDateTime;
    @com.google.gson.annotations.SerializedName("userUniqueNumber")
    private Integer userUniqueNumber;

    public String getAccountType() {
        return this.accountType;
    }

    public void setAccountType(String accountType2) {
        this.accountType = accountType2;
    }

    public Integer getAccountId() {
        return this.accountId;
    }

    public void setAccountId(Integer accountId2) {
        this.accountId = accountId2;
    }

    public Integer getUserUniqueNumber() {
        return this.userUniqueNumber;
    }

    public void setUserUniqueNumber(Integer userUniqueNumber2) {
        this.userUniqueNumber = userUniqueNumber2;
    }

    public String getCurrencyCode() {
        return this.currencyCode;
    }

    public void setCurrencyCode(String currencyCode2) {
        this.currencyCode = currencyCode2;
    }

    public long getBalance() {
        return this.balance;
    }

    public void setBalance(long balance2) {
        this.balance = balance2;
    }

    public Boolean getIsDefault() {
        return this.isDefault;
    }

    public void setIsDefault(Boolean isDefault2) {
        this.isDefault = isDefault2;
    }

    public String getServerDateTime() {
        return this.serverDateTime;
    }

    public void setServerDateTime(String serverDateTime2) {
        this.serverDateTime = serverDateTime2;
    }

    public String getRowVersion() {
        return this.rowVersion;
    }

    public void setRowVersion(String rowVersion2) {
        this.rowVersion = rowVersion2;
    }
}
