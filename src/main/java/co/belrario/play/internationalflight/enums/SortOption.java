/*
 * Sort choices for flight results, each paired with an integer code from 0 to 5 returned by
 * getValue.
 */
package co.belrario.play.internationalflight.enums;

public enum SortOption
{
    Default(0),
    DescendDurationTime(1),
    DescendPrice(2),
    AscendPrice(3),
    DescendDepartureTime(4),
    DescendReturnTime(5);

    private int value;
    SortOption(int value){
        this.value = value;
    }

    public int getValue(){
        return value;
    }
}
