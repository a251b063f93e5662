/*
 * Extends BaseUser with passport details, birth and issue places, class price values and a
 * selection state. Each is a plain field behind a getter and setter pair, with no validation or
 * derived logic.
 */
package co.belrario.play.nationalflight.model;

public class Passenger extends BaseUser {

    /**
     * The passport number and expiry date are stored as strings, so no date or number format is
     * enforced here.
     */
    private String PassportNo;
    private String PassportExpireDate;
    /**
     * Birth place and issue place each have a value field and a separate Name field. They are set
     * independently, so changing one leaves the other untouched.
     */
    private String BirthPlace;
    private String BirthPlaceName;
    private String PassportIssuePlace;
    private String PassportIssuePlaceName;
    /**
     * classPrice, classPriceFrom and classPriceTo are independent strings. No parsing or
     * relationship between them is applied here.
     */
    private String classPrice;
    private String classPriceFrom;
    private String classPriceTo;
    /**
     * selectedId and isSelected are not linked. selectedId defaults to 0 and isSelected to false,
     * and setting one does not change the other.
     */
    private int selectedId;
    private boolean isSelected;

    public String getPassportNo() {
        return PassportNo;
    }

    public void setPassportNo(String passportNo) {
        PassportNo = passportNo;
    }

    public String getPassportExpireDate() {
        return PassportExpireDate;
    }

    public void setPassportExpireDate(String passportExpireDate) {
        PassportExpireDate = passportExpireDate;
    }

    public String getBirthPlace() {
        return BirthPlace;
    }

    public void setBirthPlace(String birthPlace) {
        BirthPlace = birthPlace;
    }

    public String getPassportIssuePlace() {
        return PassportIssuePlace;
    }

    public void setPassportIssuePlace(String passportIssuePlace) {
        PassportIssuePlace = passportIssuePlace;
    }

    public String getBirthPlaceName() {
        return BirthPlaceName;
    }

    public void setBirthPlaceName(String birthPlaceName) {
        BirthPlaceName = birthPlaceName;
    }

    public String getPassportIssuePlaceName() {
        return PassportIssuePlaceName;
    }

    public void setPassportIssuePlaceName(String passportIssuePlaceName) {
        PassportIssuePlaceName = passportIssuePlaceName;
    }

    public int getSelectedId() {
        return selectedId;
    }

    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getClassPrice() {
        return classPrice;
    }

    public void setClassPrice(String classPrice) {
        this.classPrice = classPrice;
    }

    public String getClassPriceFrom() {
        return classPriceFrom;
    }

    public void setClassPriceFrom(String classPriceFrom) {
        this.classPriceFrom = classPriceFrom;
    }

    public String getClassPriceTo() {
        return classPriceTo;
    }

    public void setClassPriceTo(String classPriceTo) {
        this.classPriceTo = classPriceTo;
    }
}
