package co.belrario.play.global.model;

/** One row of the payment screen's amounts: a title and an amount. */
public class PaymentDetailModel {
    private String title;
    private long amount;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }
}
