/*
 * Row kinds in the room passenger list; PassengerViewHolderFactory picks a layout and holder for
 * each.
 */
package co.belrario.play.internationalhotel.enums;

public enum PassengerItemType {

    RoomTitle(0), PassengerName(1), EditPassenger(2), AddPassenger(3);

    private int value;

    PassengerItemType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
