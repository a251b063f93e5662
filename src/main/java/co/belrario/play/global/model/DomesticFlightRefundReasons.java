/*
 * Refund reason made of a key, a display text and an amount type, mapped from JSON by Gson and
 * passed between Android components as a Parcelable. The three static factories build fixed local
 * reasons: each takes its key from a RefundReasonType constant picked by position, its text from
 * string resources, and always sets PaidAmount. writeToParcel and the Parcel constructor must read
 * and write the same fields in the same order so that CREATOR rebuilds an equal instance.
 */
package co.belrario.play.global.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import co.belrario.play.R;
import co.belrario.play.global.enums.RefundReasonType;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DomesticFlightRefundReasons  implements Parcelable{

    @Expose
    @SerializedName("key")
    private String key;
    @Expose
    @SerializedName("value")
    private String value;
    @Expose
    @SerializedName("AmountType")
    private AmountType amountType;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public AmountType getAmountType() {
        return amountType;
    }

    public void setAmountType(AmountType amountType) {
        this.amountType = amountType;
    }


    /**
     * Gson maps the JSON strings "PaidAmount" and "RefundedAmount" to these constants and gives
     * null for any other string. The ordinals are also the parcel encoding, so both sides must use
     * the same constant order.
     */
    public enum AmountType {
        @Expose @SerializedName("PaidAmount") PaidAmount,
        @Expose @SerializedName("RefundedAmount") RefundedAmount
    }

    public static DomesticFlightRefundReasons getPersonalReason(Context context){
        DomesticFlightRefundReasons refundReasons = new DomesticFlightRefundReasons();
        // The key is the name of the first declared RefundReasonType constant, the next two
        // factories use the second and third, so reordering that enum changes the keys they
        // produce. With fewer than three constants, getDelayReason throws
        // ArrayIndexOutOfBoundsException.
        refundReasons.setKey(co.belrario.play.global.enums.RefundReasonType.values()[0].name());
        refundReasons.setValue(context.getString(R.string.first_reason_refund));
        refundReasons.setAmountType(AmountType.PaidAmount);
        return refundReasons;
    }

    public static DomesticFlightRefundReasons getCancellationReason(Context context){
        DomesticFlightRefundReasons refundReasons = new DomesticFlightRefundReasons();
        refundReasons.setKey(co.belrario.play.global.enums.RefundReasonType.values()[1].name());
        refundReasons.setValue(context.getString(R.string.second_reason_refund));
        refundReasons.setAmountType(AmountType.PaidAmount);
        return refundReasons;
    }

    public static DomesticFlightRefundReasons getDelayReason(Context context){
        DomesticFlightRefundReasons refundReasons = new DomesticFlightRefundReasons();
        refundReasons.setKey(RefundReasonType.values()[2].name());
        refundReasons.setValue(context.getString(R.string.third_reason_refund));
        refundReasons.setAmountType(AmountType.PaidAmount);
        return refundReasons;
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable instance's marshaled representation.
     *
     * @return a bitmask indicating the set of special object types marshalled by the Parcelable.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written. May be 0 or PARCELABLE_WRITE_RETURN_VALUE.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor: key, value, then the amount type as an
        // int.
        dest.writeString(this.key);
        dest.writeString(this.value);
        // Null is encoded as -1 and any other value as its ordinal, for example RefundedAmount
        // becomes 1.
        dest.writeInt(this.amountType == null ? -1 : this.amountType.ordinal());
    }

    /**
     * Public no-arg constructor used by the factories above; the Parcel constructor is separate.
     */
    public DomesticFlightRefundReasons() {
    }

    protected DomesticFlightRefundReasons(Parcel in) {
        this.key = in.readString();
        this.value = in.readString();
        // Reverses the encoding from writeToParcel: -1 gives null, 0 gives PaidAmount and 1 gives
        // RefundedAmount.
        int tmpAmountType = in.readInt();
        this.amountType = tmpAmountType == -1 ? null : AmountType.values()[tmpAmountType];
    }

    /**
     * Android finds this public static CREATOR field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<DomesticFlightRefundReasons> CREATOR = new Parcelable.Creator<DomesticFlightRefundReasons>() {
        @Override
        public DomesticFlightRefundReasons createFromParcel(Parcel source) {
            return new DomesticFlightRefundReasons(source);
        }

        @Override
        public DomesticFlightRefundReasons[] newArray(int size) {
            return new DomesticFlightRefundReasons[size];
        }
    };

}
