/*
 * Maps the Gson-read body of a hotel search reply: the result carries the hotel details, a list of
 * priced room offers, the search request sent back by the server, a final-result flag and a
 * session expiry value. The request, the guest groups, the room offers and the per-room prices
 * also implement Parcelable, so they can be passed between Android components. Each nested list is
 * written with writeList and read back with readArrayList using the class's own loader, so list
 * elements must be types Parcel can write as values, such as Parcelable objects or boxed Integers.
 * Every Parcel constructor must read its fields in the same order its writeToParcel writes them.
 */
package co.belrario.play.helper.retrofit.hotel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top-level reply; Gson fills result from the "result" key alongside what BaseHotelResponse maps.
 */
public class HotelResponse extends BaseHotelResponse {

    @Expose
    @SerializedName("result")
    private SearchResult result;

    public SearchResult getResult() {
        return result;
    }

    public static class SearchResult {

        @SerializedName("hotel")
        private HotelInfo hotel;

        /**
         * A primitive field, so it reads false when the key is missing; sessionExpire likewise
         * reads 0.
         */
        @SerializedName("finalResult")
        private boolean finalResult;

        @SerializedName("sessionExpire")
        private int sessionExpire;

        @SerializedName("request")
        private SearchRequest request;

        @SerializedName("rooms")
        private List<HotelRoom> rooms;

        public List<HotelRoom> getRooms() {
            return rooms;
        }

        /**
         * Replaces the deserialized offer list with the given one; the list is stored as given,
         * not copied.
         */
        public void setRooms(List<HotelRoom> rooms) {
            this.rooms = rooms;
        }

        public boolean getFinalResult() {
            return finalResult;
        }

        public HotelInfo getHotel() {
            return hotel;
        }

        public int getSessionExpire() {
            return sessionExpire;
        }

        public SearchRequest getRequest() {
            return request;
        }
    }

    /**
     * Parcel layout is checkIn, checkOut, rooms, destination, stayNo. The Parcel constructor must read
     * fields back in exactly the order writeToParcel writes them.
     */
    public static class SearchRequest implements Parcelable {

        @Expose
        @SerializedName("checkIn")
        private String checkIn;

        @Expose
        @SerializedName("checkOut")
        private String checkOut;

        /**
         * Holds one Guests entry per element of the "rooms" JSON array, in array order.
         */
        @Expose
        @SerializedName("rooms")
        private List<Guests> rooms = null;

        /**
         * Primitive, so a missing "stayNo" key leaves 0.
         */
        @Expose
        @SerializedName("stayNo")
        private int stayNo;

        @Expose
        @SerializedName("destination")
        private TypedId destination;

        /**
         * Android looks up this static CREATOR to rebuild a SearchRequest from a parcel; it
         * delegates to the Parcel constructor.
         */
        public static final Creator<SearchRequest> CREATOR = new Creator<SearchRequest>() {
            @Override
            public SearchRequest createFromParcel(Parcel in) {
                return new SearchRequest(in);
            }

            @Override
            public SearchRequest[] newArray(int size) {
                return new SearchRequest[size];
            }
        };

        public List<Guests> getRooms() {
            return rooms;
        }

        public int getStayNo() {
            return stayNo;
        }

        public SearchRequest() {
        }

        public SearchRequest(Parcel in) {
            checkIn = in.readString();
            checkOut = in.readString();
            // writeList stores each Guests as a Parcelable value, so readArrayList finds
            // Guests.CREATOR through this class loader; a null list written by writeList reads
            // back as null.
            rooms = in.readArrayList(getClass().getClassLoader());
            // writeParcelable records the destination's class name, so readParcelable can find its
            // CREATOR through this loader; a null destination round-trips as null.
            destination = in.readParcelable(getClass().getClassLoader());
            stayNo = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(checkIn);
            dest.writeString(checkOut);
            dest.writeList(rooms);
            dest.writeParcelable(destination, flags);
            dest.writeInt(stayNo);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * One guest group as two integer lists; the parcel holds adults then children, and the Parcel
     * constructor reads them in that same order.
     */
    public static class Guests implements Parcelable {

        @Expose
        @SerializedName("adults")
        private List<Integer> adults = null;

        @Expose
        @SerializedName("children")
        private List<Integer> children = null;

        public Guests() {
        }

        public Guests(Parcel in) {
            // Elements come back as Integer because writeList stored them as boxed Integers.
            adults = in.readArrayList(getClass().getClassLoader());
            children = in.readArrayList(getClass().getClassLoader());
        }

        /**
         * Used when SearchRequest.rooms is read from a parcel: readArrayList needs this CREATOR to
         * rebuild each Guests element.
         */
        public static final Creator CREATOR = new Creator() {
            @Override
            public Guests createFromParcel(Parcel in) {
                return new Guests(in);
            }

            @Override
            public Guests[] newArray(int size) {
                return new Guests[size];
            }
        };

        public List<Integer> getAdults() {
            return adults;
        }

        public List<Integer> getChildren() {
            return children;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeList(adults);
            dest.writeList(children);
        }
    }

    public static class HotelInfo {
        @SerializedName("mandatoryFee")
        private LocalizedText mandatoryFee;

        @SerializedName("name")
        private LocalizedText name;

        @SerializedName("instruction")
        private LocalizedText instruction;

        @SerializedName("description")
        private LocalizedText description;

        @SerializedName("location")
        private GeoLocation location;

        /**
         * score and star are boxed Floats, so they stay null when the reply omits them rather than
         * reading 0.
         */
        @SerializedName("score")
        private Float score;

        @SerializedName("star")
        private Float star;

        @SerializedName("facilities")
        private List<HotelGroup> facilities;

        @SerializedName("address")
        private String address;

        @SerializedName("images")
        private List<HotelImage> images;

        public LocalizedText getDescription() {
            return description;
        }

        public LocalizedText getInstruction() {
            return instruction;
        }

        public LocalizedText getMandatoryFee() {
            return mandatoryFee;
        }

        public LocalizedText getName() {
            return name;
        }

        public GeoLocation getLocation() {
            return location;
        }

        public Float getStar() {
            return star;
        }

        public Float getScore() {
            return score;
        }

        public String getAddress() {
            return address;
        }

        public List<HotelGroup> getFacilities() {
            return facilities;
        }

        public List<HotelImage> getImages() {
            return images;
        }
    }

    public static class HotelImage {

        @SerializedName("url")
        private String url;

        public String getUrl() {
            return url;
        }
    }

    /**
     * Parcel layout is id, providerName, nonRefundable, currency, price, rooms, mealPlan. Both the
     * constructor and writeToParcel depend on this order.
     */
    public static class HotelRoom implements Parcelable {

        @SerializedName("id")
        private String id;

        @SerializedName("providerName")
        private String providerName;

        @SerializedName("nonRefundable")
        private boolean nonRefundable;

        @SerializedName("currency")
        private String currency;

        @SerializedName("price")
        private Long price;

        @SerializedName("rooms")
        private List<RoomPrice> rooms = null;

        @SerializedName("mealPlan")
        private String mealPlan;

        public HotelRoom() {

        }

        public HotelRoom(Parcel in) {
            id = in.readString();
            providerName = in.readString();
            // writeToParcel stores the boolean as 1 or 0; any nonzero int reads back as true.
            nonRefundable = in.readInt() != 0;
            currency = in.readString();
            price = in.readLong();
            // Rebuilds each RoomPrice element through this loader and RoomPrice.CREATOR; the
            // result is an ArrayList.
            rooms = in.readArrayList(getClass().getClassLoader());
            mealPlan = in.readString();
        }

        public static final Creator<HotelRoom> CREATOR = new Creator<HotelRoom>() {
            @Override
            public HotelRoom createFromParcel(Parcel in) {
                return new HotelRoom(in);
            }

            @Override
            public HotelRoom[] newArray(int size) {
                return new HotelRoom[size];
            }
        };

        public String getId() {
            return id;
        }

        public boolean getNonRefundable() {
            return nonRefundable;
        }

        public String getMealPlan() {
            return mealPlan;
        }

        public Long getPrice() {
            return price;
        }

        public List<RoomPrice> getRooms() {
            return rooms;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(providerName);
            dest.writeInt(nonRefundable ? 1 : 0);
            dest.writeString(currency);
            // writeLong unboxes price, so a room must have a non-null price before it is parceled.
            dest.writeLong(price);
            dest.writeList(rooms);
            dest.writeString(mealPlan);
        }
    }

    /**
     * Price of one room inside an offer; the parcel holds name, pricePerNight and extraCharges in
     * that order, and the Parcel constructor reads them in the same order.
     */
    public static class RoomPrice implements Parcelable {

        @SerializedName("name")
        public String name;

        /**
         * Boxed, so it is null when the JSON omits "pricePerNight".
         */
        @SerializedName("pricePerNight")
        public Float pricePerNight;

        /**
         * Read from the singular JSON key "extraCharge"; each element is a LocalizedText.
         */
        @SerializedName("extraCharge")
        public List<LocalizedText> extraCharges=null;

        public RoomPrice() {

        }

        public RoomPrice(Parcel in) {
            name = in.readString();
            pricePerNight = in.readFloat();
            // LocalizedText is Parcelable, so each charge is rebuilt through its CREATOR found by
            // this loader.
            extraCharges = in.readArrayList(getClass().getClassLoader());
        }

        public static final Creator<RoomPrice> CREATOR = new Creator<RoomPrice>() {
            @Override
            public RoomPrice createFromParcel(Parcel in) {
                return new RoomPrice(in);
            }

            @Override
            public RoomPrice[] newArray(int size) {
                return new RoomPrice[size];
            }
        };

        public String getName() {
            return name;
        }

        public Float getPricePerNight() {
            return pricePerNight;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            // writeFloat unboxes pricePerNight, so it must be non-null when the room price is
            // parceled.
            dest.writeFloat(pricePerNight);
            dest.writeList(extraCharges);
        }
    }
}
