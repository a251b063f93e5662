/*
 * Wallet transaction kinds, each with a numeric code and a display label. Gson maps the annotated
 * CamelCase strings to these constants, so the JSON name differs from the Java name
 * (IncreaseChargeByPaymentGateway becomes INCREASE_CHARGE_BY_PAYMENT_GATEWAY). A string that is
 * not listed deserializes to null, not to INVALID. getCode() returns 0 to 11 in declaration order,
 * and getNameFa() returns the label.
 */
package co.belrario.play.global.enums;

import com.google.gson.annotations.SerializedName;

public enum TransactionType {

    /**
     * INVALID (code 0) is an ordinary constant; Gson only produces it when the payload literally
     * says INVALID.
     */
    @SerializedName("INVALID")
    INVALID(0, "نامشخص"),

    @SerializedName("IncreaseChargeByPaymentGateway")
    INCREASE_CHARGE_BY_PAYMENT_GATEWAY(1, "افزایش شارژ (واریز)"),

    @SerializedName("DecreaseChargeOrCreditBySale")
    DECREASE_CHARGE_OR_CREDIT_BY_SALE(2, "کاهش شارژ (خرید خدمات)"),

    @SerializedName("IncreaseChargeOrCreditByRefund")
    INCREASE_CHARGE_OR_CREDIT_BY_REFUND(3, "افزایش شارژ (استرداد)"),

    @SerializedName("DecreaseChargeByWithdraw")
    DECREASE_CHARGE_BY_WITHDRAW(4, "کاهش شارژ (پرداخت)"),

    @SerializedName("IncreaseCredit")
    INCREASE_CREDIT(5, "افزایش اعتبار"),

    @SerializedName("DecreaseCredit")
    DECREASE_CREDIT(6, "کاهش اعتبار"),

    @SerializedName("OldTransactionDecrease")
    OLD_TRANSACTION_DECREASE(7, "کاهش اعتبار (تراکنش های قدیمی)"),

    @SerializedName("OldTransactionIncrease")
    OLD_TRANSACTION_INCREASE(8, "افزایش اعتبار (تراکنش های قدیمی)"),

    @SerializedName("IncreaseChargeOrCreditByReverse")
    INCREASE_CHARGE_OR_CREDIT_BY_REVERSE(9, "برگشت پول بابت سفارش ناموفق"),

    @SerializedName("ManualIncreaseCharge")
    MANUAL_INCREASE_CHARGE(10, "افزایش دستی حساب نقدی"),

    @SerializedName("ManualDecreaseCharge")
    MANUAL_DECREASE_CHARGE(11, "کاهش دستی حساب نقدی");

    private final int code;
    private final String nameFa;

    TransactionType(int code, String nameFa) {
        this.code = code;
        this.nameFa = nameFa;
    }

    public int getCode() {
        return code;
    }

    public String getNameFa() {
        return nameFa;
    }


}
