/*
 * Holds a hotel search and carries it between screens as a Parcelable. The parcel holds checkIn,
 * checkOut, destination and rooms in that order, and the reading constructor must take them back
 * in the same order. Destination and Room parcel themselves the same way. Getters hand out the
 * held objects and lists themselves, so changing them changes this search.
 */
package co.belrario.play.helper.retrofit.model.internationalhotel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A hotel search: dates, destination (a city or a hotel) and the rooms with their guests' ages.
 * Sent as the body of the hotel search, direct search and price-alert calls.
 */
public class HotelSearchParam implements Parcelable {
    @SerializedName("checkIn")
    private String checkIn;
    @SerializedName("checkOut")
    private String checkOut;
    /**
     * A new search starts with an empty destination and no rooms rather than with nulls.
     */
    @SerializedName("destination")
    private Destination destination = new Destination();
    @SerializedName("rooms")
    private List<Room> rooms = new ArrayList<>();

    public HotelSearchParam() {
    }

    protected HotelSearchParam(Parcel in) {
        checkIn = in.readString();
        checkOut = in.readString();
        // Parcel gives back null here when a null destination was written, so a restored search
        // can hold null even though a new one never starts that way.
        destination = in.readParcelable(Destination.class.getClassLoader());
        // In the same way, a null rooms list comes back as null.
        rooms = in.createTypedArrayList(Room.CREATOR);
    }

    public static final Creator<HotelSearchParam> CREATOR = new Creator<HotelSearchParam>() {
        @Override
        public HotelSearchParam createFromParcel(Parcel in) {
            return new HotelSearchParam(in);
        }

        @Override
        public HotelSearchParam[] newArray(int size) {
            return new HotelSearchParam[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The dates are written as the strings held, unchanged.
        dest.writeString(checkIn);
        dest.writeString(checkOut);
        dest.writeParcelable(destination, flags);
        // Each room is written through Room.writeToParcel, and the read side pairs this with
        // createTypedArrayList(Room.CREATOR).
        dest.writeTypedList(rooms);
    }

    public String getCheckIn() {
        return checkIn;
    }

    public void setCheckIn(String checkIn) {
        this.checkIn = checkIn;
    }

    public String getCheckOut() {
        return checkOut;
    }

    public void setCheckOut(String checkOut) {
        this.checkOut = checkOut;
    }

    public Destination getDestination() {
        return destination;
    }

    public void setDestination(Destination destination) {
        this.destination = destination;
    }

    /**
     * This is the list itself, not a copy: adding a Room here adds it to the search.
     */
    public List<Room> getRooms() {
        return rooms;
    }

    /**
     * Replaces the held list; the list passed in is kept, not copied.
     */
    public void setRooms(List<Room> rooms) {
        this.rooms = rooms;
    }

    /** A city or a hotel: its id and type ("city" or "hotel"). */
    public static class Destination implements Parcelable {
        @SerializedName("id")
        private String id;
        @SerializedName("type")
        private String type;

        public Destination() {
        }

        /**
         * Reads id and then type, the order in which writeToParcel writes them.
         */
        protected Destination(Parcel in) {
            id = in.readString();
            type = in.readString();
        }

        public static final Creator<Destination> CREATOR = new Creator<Destination>() {
            @Override
            public Destination createFromParcel(Parcel in) {
                return new Destination(in);
            }

            @Override
            public Destination[] newArray(int size) {
                return new Destination[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(type);
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /** One room: an age per adult and per child. */
    public static class Room implements Parcelable {
        /**
         * Each list holds one entry per person, so its size is the head count: adults [30, 28] and
         * children [5] mean two adults and one child aged 5.
         */
        @SerializedName("adults")
        private List<Integer> adults = new ArrayList<>();
        @SerializedName("children")
        private List<Integer> children = new ArrayList<>();

        public Room() {
        }

        /**
         * Field initializers run before this body, so the lists already exist and readList appends
         * into them; reading adults before children matches writeToParcel.
         */
        protected Room(Parcel in) {
            in.readList(adults, Integer.class.getClassLoader());
            in.readList(children, Integer.class.getClassLoader());
        }

        public static final Creator<Room> CREATOR = new Creator<Room>() {
            @Override
            public Room createFromParcel(Parcel in) {
                return new Room(in);
            }

            @Override
            public Room[] newArray(int size) {
                return new Room[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeList(adults);
            dest.writeList(children);
        }

        public List<Integer> getAdults() {
            return adults;
        }

        public void setAdults(List<Integer> adults) {
            this.adults = adults;
        }

        public List<Integer> getChildren() {
            return children;
        }

        public void setChildren(List<Integer> children) {
            this.children = children;
        }
    }
}
