/*
 * Refund statuses that Gson maps from JSON names such as "AwaitingPayment", each also holding an
 * English and a Persian label from string resources. The labels are resolved through
 * GlobalApplication.getAppContext() once, when the enum class initializes. That context must
 * therefore be available first, and the labels stay in the language active at that moment.
 */
package co.belrario.play.global.enums;

import co.belrario.play.R;
import co.belrario.play.helper.GlobalApplication;

import com.google.gson.annotations.SerializedName;

public enum RefundStatus {
    @SerializedName(value = "Finalized")
    FINALIZED(GlobalApplication.getAppContext().getString(R.string.paid_refund_status_en),
            GlobalApplication.getAppContext().getString(R.string.paid_refund_status)),
    @SerializedName(value = "AwaitingPayment")
    AWAITING_PAYMENT(GlobalApplication.getAppContext().getString(R.string.payment_waiting_refund_status_en)
            , GlobalApplication.getAppContext().getString(R.string.payment_waiting_refund_status)),
    @SerializedName(value = "Rejected")
    REJECTED(GlobalApplication.getAppContext().getString(R.string.reject_refund_status_en),
            GlobalApplication.getAppContext().getString(R.string.reject_refund_status)),
    @SerializedName(value = "UnderReview")
    UNDER_REVIEW(GlobalApplication.getAppContext().getString(R.string.in_progress_refund_en),
            GlobalApplication.getAppContext().getString(R.string.in_progress_refund)),
    @SerializedName(value = "Canceled")
    CANCELED(GlobalApplication.getAppContext().getString(R.string.cancel_refund_en),
            GlobalApplication.getAppContext().getString(R.string.cancel_refund)),
    /**
     * INVALID has no Persian resource; its Persian label is the literal dash.
     */
    @SerializedName(value = "Invalid")
    INVALID(GlobalApplication.getAppContext().getString(R.string.invalid_refund_en), "-");

    private final String nameEn;
    private final String nameFa;


    RefundStatus(String nameEn, String nameFa) {
        this.nameEn = nameEn;
        this.nameFa = nameFa;
    }

    public String getNameFa() {
        return nameFa;
    }

    public String getNameEn() {
        return nameEn;
    }

    /**
     * Compares, ignoring case, against the English resource label rather than the constant name or
     * the serialized name. A string that matches no label, or null, gives INVALID, because
     * equalsIgnoreCase(null) is false.
     */
    public static RefundStatus findEnumByName(String typeName) {
        for (RefundStatus type : RefundStatus.values()) {
            if (type.getNameEn().equalsIgnoreCase(typeName)) {
                return type;
            }
        }
        return RefundStatus.INVALID;
    }
}
