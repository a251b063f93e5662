/*
 * Describes one balance transaction. Its type and currency are enums, the opening balance,
 * increase, decrease and resulting balance are longs, and the requesting service, reference,
 * description and creation time are text. Gson fills it from JSON by the @SerializedName keys. It
 * implements Parcelable so Android can pass it between components: writeToParcel writes the ten
 * fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in
 * that same order. Equality rests on creationTime alone.
 */
package co.belrario.play.global.model;

import android.os.Parcel;
import android.os.Parcelable;

import co.belrario.play.global.enums.CurrencyCode;
import co.belrario.play.global.enums.TransactionType;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransactionDataItem implements Parcelable {

    @Expose
    @SerializedName("transactionType")
    private TransactionType transactionType;
    @Expose
    @SerializedName("currencyCode")
    private CurrencyCode currencyCode;
    @Expose
    @SerializedName("initialBalance")
    private long initialBalance;
    @Expose
    @SerializedName("increasedAmount")
    private long increasedAmount;
    @Expose
    @SerializedName("decreasedAmount")
    private long decreasedAmount;
    @Expose
    @SerializedName("balance")
    private long balance;
    @Expose
    @SerializedName("requesterService")
    private String requesterService;
    @Expose
    @SerializedName("requesterRefId")
    private String requesterRefId;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("creationTime")
    private String creationTime;

    public TransactionType getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(TransactionType transactionType) {
        this.transactionType = transactionType;
    }

    public CurrencyCode getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(CurrencyCode currencyCode) {
        this.currencyCode = currencyCode;
    }

    public long getInitialBalance() {
        return initialBalance;
    }

    public void setInitialBalance(long initialBalance) {
        this.initialBalance = initialBalance;
    }

    public long getIncreasedAmount() {
        return increasedAmount;
    }

    public void setIncreasedAmount(long increasedAmount) {
        this.increasedAmount = increasedAmount;
    }

    public long getDecreasedAmount() {
        return decreasedAmount;
    }

    public void setDecreasedAmount(long decreasedAmount) {
        this.decreasedAmount = decreasedAmount;
    }

    public long getBalance() {
        return balance;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    public String getRequesterService() {
        return requesterService;
    }

    public void setRequesterService(String requesterService) {
        this.requesterService = requesterService;
    }

    public String getRequesterRefId() {
        return requesterRefId;
    }

    public void setRequesterRefId(String requesterRefId) {
        this.requesterRefId = requesterRefId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        TransactionDataItem item = (TransactionDataItem) o;

        // Two items with the same creationTime are equal even if their amounts or types differ.
        // creationTime must be non-null on this object, or the call throws NullPointerException.
        return creationTime.equals(item.creationTime);
    }

    /**
     * Android uses this static CREATOR to rebuild items from a Parcel, so it must stay public
     * static final and be named CREATOR for unparceling to find it.
     */
    public static final Parcelable.Creator<TransactionDataItem> CREATOR = new Parcelable.Creator<TransactionDataItem>() {
        @Override
        public TransactionDataItem createFromParcel(Parcel p) {
            return new TransactionDataItem(p);
        }

        @Override
        public TransactionDataItem[] newArray(int size) {
            return new TransactionDataItem[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Enums are written as their name() strings, so both must be non-null here or name()
        // throws NullPointerException. The order of these ten writes must match the reads in the
        // Parcel constructor exactly, or values land in the wrong fields.
        dest.writeString(transactionType.name());
        dest.writeString(currencyCode.name());
        dest.writeLong(initialBalance);
        dest.writeLong(increasedAmount);
        dest.writeLong(decreasedAmount);
        dest.writeLong(balance);
        dest.writeString(requesterService);
        dest.writeString(requesterRefId);
        dest.writeString(description);
        dest.writeString(creationTime);
    }

    public TransactionDataItem(Parcel p) {
        // valueOf reverses the name() written in writeToParcel. A string that names no constant
        // throws IllegalArgumentException, so renaming an enum constant breaks reading parcels
        // written before the rename.
        this.transactionType = TransactionType.valueOf(p.readString());
        this.currencyCode = CurrencyCode.valueOf(p.readString());
        this.initialBalance = p.readLong();
        this.increasedAmount = p.readLong();
        this.decreasedAmount = p.readLong();
        this.balance = p.readLong();
        // These strings may be null: readString returns null for a null written by writeString, so
        // these fields come back as they were written.
        this.requesterService = p.readString();
        this.requesterRefId = p.readString();
        this.description = p.readString();
        this.creationTime = p.readString();
    }

}
