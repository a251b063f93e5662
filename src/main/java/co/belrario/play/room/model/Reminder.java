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
    private String tripId;

    /**
     * The first argument becomes orderId and the second tripId, which is the reverse of the field
     * order above.
     */
    public Reminder(String str, String str2, boolean z) {
        this.tripId = str2;
        this.orderId = str;
        this.isReturn = z;
    }

    public String getOrderId() {
        return this.orderId;
    }

    /**
     * Returns tripId, the field annotated with "reminderId".
     */
    public String getReminderId() {
        return this.tripId;
    }

    public String getEventId() { return getReminderId(); }

    public boolean isReturn() {
        return this.isReturn;
    }

    public int getSequence() {
        return this.sequence;
    }

    public void setSequence(int i) {
        this.sequence = i;
    }
}
