/*
 * Extends DTODeparting with per-item state such as disabled, air-condition and media flags, a pin
 * flag and its display date, an icon id, and whether selection is allowed along with the message
 * shown when it is not. These fields carry no Gson annotations, so a Gson that requires @Expose
 * skips them, while a default Gson maps them by field name.
 */
package co.belrario.play.train.model.available.availabledata;

public class Departing extends DTODeparting {
    /**
     * The capitalized field names differ from their accessor names, such as isDisable and
     * setDisable.
     */
    private boolean IsDisable;
    private boolean AirCondition;
    private boolean Media;
    /**
     * Starts unpinned; pinShowDate stays null until it is set.
     */
    private boolean pined = false;
    private String pinShowDate;
    private String messageDontAllowSelect;
    /**
     * Starts at 0 until setIconId is called.
     */
    private int iconId;
    /**
     * Starts true, so an item can be selected until setAllowSelect(false) is called.
     */
    private boolean isAllowSelect = true;

    public boolean isDisable() {
        return IsDisable;
    }

    public void setDisable(boolean disable) {
        IsDisable = disable;
    }

    public boolean isAirCondition() {
        return AirCondition;
    }

    public void setAirCondition(boolean airCondition) {
        AirCondition = airCondition;
    }

    public boolean isMedia() {
        return Media;
    }

    public void setMedia(boolean media) {
        Media = media;
    }

    public boolean isPined() {
        return pined;
    }

    public void setPined(boolean pined) {
        this.pined = pined;
    }

    public String getPinShowDate() {
        return pinShowDate;
    }

    public void setPinShowDate(String pinShowDate) {
        this.pinShowDate = pinShowDate;
    }

    public String getMessageDontAllowSelect() {
        return messageDontAllowSelect;
    }

    public void setMessageDontAllowSelect(String messageDontAllowSelect) {
        this.messageDontAllowSelect = messageDontAllowSelect;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public boolean isAllowSelect() {
        return isAllowSelect;
    }

    public void setAllowSelect(boolean allowSelect) {
        isAllowSelect = allowSelect;
    }

}
