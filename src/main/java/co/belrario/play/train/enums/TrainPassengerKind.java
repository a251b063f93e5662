/*
 * Enumerates train passenger kinds, each paired with an integer value from 0 to 3 and a Persian
 * display title that getPersianTitle returns.
 */
package co.belrario.play.train.enums;

public enum TrainPassengerKind {
    family(0, "مسافر عادی"),
    male(1, "ویژه برادران"),
    female(2, "ویژه خواهران"),
    transitCar(3, "حمل خودرو");

    private int value;
    private String persianTitle;

    TrainPassengerKind(int value, String persianTitle) {
        this.value = value;
        this.persianTitle = persianTitle;
    }

    public int getValue() {
        return value;
    }

    public String getPersianTitle(){
        return this.persianTitle;
    }
}
