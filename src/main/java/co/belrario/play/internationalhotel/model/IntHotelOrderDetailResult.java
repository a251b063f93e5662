package co.belrario.play.internationalhotel.model;

import co.belrario.play.helper.retrofit.hotel.LocalizedText;
import co.belrario.play.helper.retrofit.model.global.PaymentInfo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A hotel order as the invoice, payment and voucher steps read it: prices (from PaymentInfo), the
 * notification contacts and the booked detail (hotel, rooms with their guests, dates, meal plan,
 * refund rules).
 */
public class IntHotelOrderDetailResult extends PaymentInfo implements Serializable {
    @SerializedName("notificationCellphoneNumber")
    private String notificationCellphoneNumber;
    @SerializedName("notificationEmail")
    private String notificationEmail;
    @SerializedName("details")
    private Details details;
    @SerializedName("id")
    private long id;

    public long getId() { return id; }

    public String getNotificationCellphoneNumber() {
        return notificationCellphoneNumber;
    }

    public String getNotificationEmail() {
        return notificationEmail;
    }

    public Details getDetails() {
        return details;
    }

    public static class Details implements Serializable {
        @SerializedName("detail")
        private Detail detail;
        @SerializedName("orderId")
        private String orderId;

        public String getOrderId() { return orderId; }

        public Detail getDetail() {
            return detail;
        }
    }

    public static class Detail implements Serializable {
        @SerializedName("hotel")
        private Hotel hotel;
        @SerializedName("rooms")
        private List<Room> rooms;
        @SerializedName("mealPlan")
        private String mealPlan;
        @SerializedName("checkIn")
        private String checkIn;
        @SerializedName("checkOut")
        private String checkOut;
        @SerializedName("nonRefundable")
        private boolean nonRefundable;
        @SerializedName("cancelation")
        private Cancelation cancelation;
        @SerializedName("phoneNumber")
        private String phoneNumber;
        @SerializedName("stayNo")
        private int stayNo;

        public String getPhoneNumber() { return phoneNumber; }

        public int getStayNo() { return stayNo; }

        public Hotel getHotel() {
            return hotel;
        }

        public List<Room> getRooms() {
            return rooms;
        }

        public String getMealPlan() {
            return mealPlan;
        }

        public String getCheckIn() {
            return checkIn;
        }

        public String getCheckOut() {
            return checkOut;
        }

        public boolean isNonRefundable() {
            return nonRefundable;
        }

        public Cancelation getCancelation() {
            return cancelation;
        }
    }

    public static class Hotel implements Serializable {
        @SerializedName("name")
        private LocalizedText name;
        @SerializedName("address")
        private String address;
        @SerializedName("mandatoryFee")
        private LocalizedText mandatoryFee;
        @SerializedName("instruction")
        private LocalizedText instruction;
        @SerializedName("phone")
        private String phone;
        @SerializedName("images")
        private List<Image> images;
        @SerializedName("star")
        private Float star;
        @SerializedName("country")
        private LocalizedText country;
        @SerializedName("city")
        private LocalizedText city;

        public String getPhone() { return phone; }

        public List<Image> getImages() { return images; }

        public Float getStar() { return star; }

        public LocalizedText getCountry() { return country; }

        public LocalizedText getCity() { return city; }

        public LocalizedText getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public LocalizedText getMandatoryFee() {
            return mandatoryFee;
        }

        public LocalizedText getInstruction() {
            return instruction;
        }
    }

    public static class Image implements Serializable {
        @SerializedName("url")
        private String url;

        public String getUrl() { return url; }
    }

    public static class Room implements Serializable {
        @SerializedName("roomName")
        private String roomName;
        @SerializedName("passengers")
        private List<Passenger> passengers;

        public String getRoomName() {
            return roomName;
        }

        public List<Passenger> getPassengers() {
            return passengers;
        }
    }

    public static class Passenger implements Serializable {
        @SerializedName("title")
        private String title;
        @SerializedName("firstName")
        private String firstName;
        @SerializedName("lastName")
        private String lastName;
        @SerializedName("age")
        private int age;

        public String getTitle() {
            return title;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public int getAge() {
            return age;
        }
    }

    /** The refund rules: general ones and per room, each with a deadline and policies. */
    public static class Cancelation implements Serializable {
        @SerializedName("general")
        private Rule general;
        @SerializedName("rooms")
        private List<Rule> rooms;

        public Rule getGeneral() {
            return general;
        }

        public List<Rule> getRooms() {
            return rooms;
        }
    }

    public static class Rule implements Serializable {
        @SerializedName("deadline")
        private String deadline;
        @SerializedName("policies")
        private List<String> policies;

        public String getDeadline() {
            return deadline;
        }

        public List<String> getPolicies() {
            return policies;
        }
    }
}
