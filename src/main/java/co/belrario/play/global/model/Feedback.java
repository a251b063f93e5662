/*
 * Mutable holder for two side-by-side feedback choices, right and left, each with an id, a detail
 * text and a selected flag, set and read only through plain accessors.
 */
package co.belrario.play.global.model;

public class Feedback {
    /**
     * Ids start at -1 and flags at false until set; detail texts stay null until a setter assigns
     * them.
     */
    private int rightId = -1;
    private String rightDetails;
    private boolean rightSelected = false;

    public int getRightId() {
        return rightId;
    }

    public void setRightId(int rightId) {
        this.rightId = rightId;
    }

    public String getRightDetails() {
        return rightDetails;
    }

    public void setRightDetails(String rightDetails) {
        this.rightDetails = rightDetails;
    }

    public boolean isRightSelected() {
        return rightSelected;
    }

    public void setRightSelected(boolean rightSelected) {
        this.rightSelected = rightSelected;
    }

    /**
     * The left side mirrors the right with the same defaults, and nothing links the two sides'
     * selected flags.
     */
    private int leftId = -1;
    private String leftDetails;
    private boolean leftSelected = false;

    public int getLeftId() {
        return leftId;
    }

    public void setLeftId(int leftId) {
        this.leftId = leftId;
    }

    public String getLeftDetails() {
        return leftDetails;
    }

    public void setLeftDetails(String leftDetails) {
        this.leftDetails = leftDetails;
    }

    public boolean isLeftSelected() {
        return leftSelected;
    }

    public void setLeftSelected(boolean leftSelected) {
        this.leftSelected = leftSelected;
    }
}
