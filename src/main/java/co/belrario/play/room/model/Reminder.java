package co.belrario.play.room.model;

public class Reminder {
    @com.google.gson.annotations.SerializedName("isReturn")
    private boolean isReturn;
    @com.google.gson.annotations.SerializedName("orderId")
    private String orderId;
    /**
     * sequence has no key annotation and stays 0 until setSequence is called.
     */
    private int sequence;
    @com.google.gson.annotations.SerializedName("reminderId")
    private String reminderId;

    /**
     * The first argument becomes orderId and the second reminderId, which is the reverse of the
     * field order above.
     */
    public Reminder(String orderId, String reminderId, boolean isReturn) {
        this.reminderId = reminderId;
        this.orderId = orderId;
        this.isReturn = isReturn;
    }

    public String getOrderId() {
        return this.orderId;
    }

    /**
     * Returns reminderId, the calendar event id the reminder was saved under.
     */
    public String getReminderId() {
        return this.reminderId;
    }

    public String getEventId() { return getReminderId(); }

    public boolean isReturn() {
        return this.isReturn;
    }

    public int getSequence() {
        return this.sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }
}
