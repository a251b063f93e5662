/*
 * Gson model of a payment's state as three strings: the transaction status, a bank URL and a
 * result message, each returned as received and null when its key is missing.
 */
package co.belrario.play.helper.retrofit.common.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentStatus {

    @Expose
    @SerializedName("transactionStatus")
    private String transactionStatus;

    @Expose
    @SerializedName("bankUrl")
    private String bankUrl;

    @Expose
    @SerializedName("resultMessage")
    private String resultMessage;

    public String getTransactionStatus() {
        return transactionStatus;
    }

    public String getBankUrl() {
        return bankUrl;
    }

    public String getResultMessage() {
        return resultMessage;
    }
}
