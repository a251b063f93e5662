/*
 * Passenger age categories, each holding a fixed integer code returned by getValue.
 */
package co.belrario.play.internationalflight.enums;

public enum PassengerType
{
    Adult (0),
    Child (1),
    Infant (2);

    private int value;
    PassengerType(int value){
        this.value = value;
    }

    public int getValue(){
        return value;
    }
}
