/*
 * Builds the book-available body in its constructor by copying each RoomPax into a Room and each
 * of its passengers into a Guest. The order of rooms and of passengers is kept. The fields are
 * final, and Gson writes the nested types straight from their fields.
 */
package co.belrario.play.helper.retrofit.model.internationalhotel;

import co.belrario.play.internationalhotel.model.RoomPax;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a room option of a hotel for the given guests (POST api/v1/hotel/book/available): the
 * session, hotel and option, and the guests of each room (title, names, age, national id).
 */
public class BookAvailableRequestBody {
    @SerializedName("sessionId")
    private final String sessionId;
    @SerializedName("hotelId")
    private final String hotelId;
    @SerializedName("optionId")
    private final String optionId;
    @SerializedName("rooms")
    private final List<Room> rooms = new ArrayList<>();

    public BookAvailableRequestBody(String sessionId, String hotelId, String optionId, List<RoomPax> roomPaxes) {
        this.sessionId = sessionId;
        this.hotelId = hotelId;
        this.optionId = optionId;
        // A null roomPaxes throws a NullPointerException here, and an empty list sends an empty
        // rooms array.
        for (RoomPax roomPax : roomPaxes) {
            Room room = new Room();
            for (RoomPax.Pax pax : roomPax.getPassengers()) {
                Guest guest = new Guest();
                // The title is the gender enum's name(), or null when no gender was chosen.
                guest.title = pax.getGenderType() == null ? null : pax.getGenderType().name();
                guest.firstName = pax.getName();
                guest.lastName = pax.getLastName();
                // A passenger without an age goes out as 0.
                guest.age = pax.getPassengerAge() == null ? 0 : pax.getPassengerAge().getAge();
                guest.nationalId = pax.getNationalId();
                room.passengers.add(guest);
            }
            rooms.add(room);
        }
    }

    /**
     * Package-private with no accessors, so only the constructor above fills these.
     */
    static class Room {
        @SerializedName("passengers")
        final List<Guest> passengers = new ArrayList<>();
    }

    static class Guest {
        @SerializedName("title")
        String title;
        @SerializedName("firstName")
        String firstName;
        @SerializedName("lastName")
        String lastName;
        @SerializedName("age")
        int age;
        @SerializedName("nationalId")
        String nationalId;
    }
}
