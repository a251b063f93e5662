/*
 * Holds a cancellation policy that Gson builds from JSON, and lets it pass between Android
 * components as a Parcelable. The outer model wraps one Policy plus an option id. Policy holds a
 * non-refundable flag, a list of Room__ entries and one General entry, and General and Room__ each
 * hold a list of policy strings and a deadline string. Each class writes its fields in
 * writeToParcel, and its Parcel constructor reads them back by position in the same order, so both
 * sides must change together. Nested objects go through writeParcelable or writeList, which record
 * their class so the reader can find the matching CREATOR.
 */
package co.belrario.play.internationalhotel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CancellationPolicyModel implements Parcelable{

    @Expose
    @SerializedName("policy")
    private Policy policy;

    @Expose
    @SerializedName("optionId")
    private String optionId;

    public String getOptionId() {
        return optionId;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public Policy getPolicy() {
        return policy;
    }

    public void setPolicy(Policy policy) {
        this.policy = policy;
    }


    /**
     * Reads policy first, then optionId, mirroring writeToParcel. readParcelable uses this class's
     * loader to find Policy's CREATOR, and returns null if a null policy was written.
     */
    public CancellationPolicyModel(Parcel parcel) {
        this.policy = parcel.readParcelable(getClass().getClassLoader());
        this.optionId = parcel.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild single instances and arrays
     * from a Parcel.
     */
    public static final Parcelable.Creator<CancellationPolicyModel> CREATOR = new Parcelable.Creator<CancellationPolicyModel>() {
                @Override
                public CancellationPolicyModel createFromParcel(Parcel source) {
                    return new CancellationPolicyModel(source);
                }

                @Override
                public CancellationPolicyModel[] newArray(int size) {
                    return new CancellationPolicyModel[size];
                }
            };
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags are passed on so the nested Policy is written under the same write flags as its
        // parent.
        dest.writeParcelable(policy, flags);
        dest.writeString(optionId);

    }

    @Override
    public int describeContents() {
        // 0 means the parcelled content holds no file descriptors.
        return 0;
    }

    public static class General implements Parcelable {

        /**
         * JSON array of policy texts. It stays null if the key is missing, and
         * createStringArrayList also gives back null when a null list was written.
         */
        @Expose
        @SerializedName("policies")
        private List<String> policies = null;
        @Expose
        @SerializedName("deadline")
        private String deadline;

        /**
         * Protected, but CREATOR can still reach it. It reads the list before the deadline,
         * matching writeToParcel.
         */
        protected General(Parcel parcel) {
            this.policies = parcel.createStringArrayList();
            this.deadline = parcel.readString();
        }

        public List<String> getPolicies() {
            return policies;
        }

        public void setPolicies(List<String> policies) {
            this.policies = policies;
        }

        public String getDeadline() {
            return deadline;
        }

        public void setDeadline(String deadline) {
            this.deadline = deadline;
        }

        public static final Parcelable.Creator<General> CREATOR = new Parcelable.Creator<General>() {
            public General createFromParcel(Parcel source) {
                return new General(source);
            }

            public General[] newArray(int size) {
                return new General[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order must stay policies then deadline, because the Parcel constructor reads by
            // position and the parcel carries no field tags.
            dest.writeStringList(this.policies);
            dest.writeString(this.deadline);
        }
    }

    /**
     * Same fields and parcel order as General: the policies list, then the deadline. It is the
     * element type of Policy.rooms.
     */
    public static class Room__ implements Parcelable {
        @Expose
        @SerializedName("policies")
        private List<String> policies = null;
        @Expose
        @SerializedName("deadline")
        private String deadline;

        /**
         * Public, unlike General's constructor, but it reads in the same order: list, then
         * deadline.
         */
        public Room__(Parcel parcel) {
            this.policies = parcel.createStringArrayList();
            this.deadline = parcel.readString();
        }

        public List<String> getPolicies() {
            return policies;
        }

        public void setPolicies(List<String> policies) {
            this.policies = policies;
        }

        public String getDeadline() {
            return deadline;
        }

        public void setDeadline(String deadline) {
            this.deadline = deadline;
        }

        public static final Parcelable.Creator<Room__> CREATOR=new Parcelable.Creator<Room__>(){

            @Override
            public Room__ createFromParcel(Parcel source) {
                return new Room__(source);}

            @Override
            public Room__[] newArray(int size) {
                return new Room__[size];}
        };
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeStringList(this.policies);
            dest.writeString(this.deadline);
        }
    }

    public static class Policy implements Parcelable {

        /**
         * The Room__ element type is declared only for Gson. When parcelled, readArrayList
         * rebuilds each element from the class name that writeList recorded.
         */
        @Expose
        @SerializedName("rooms")
        private List<Room__> rooms = null;
        /**
         * Declared ahead of the instance fields, but it is static, so its position has no effect
         * on field order or parcel order.
         */
        public static final Parcelable.Creator<Policy> CREATOR = new
                Parcelable.Creator<Policy>() {
                    @Override
                    public Policy createFromParcel(Parcel source) {
                        return new Policy(source);
                    }

                    @Override
                    public Policy[] newArray(int size) {
                        return new Policy[size];
                    }
                };

        /**
         * Primitive boolean, so it reads false when Gson finds no nonRefundable key.
         */
        @Expose
        @SerializedName("nonRefundable")
        private boolean nonRefundable;

        @Expose
        @SerializedName("general")
        private General general;

        /**
         * Reads nonRefundable, then rooms, then general, which must match writeToParcel. The flag
         * travels as one byte, and any non-zero value means true.
         */
        public Policy(Parcel parcel) {
            this.nonRefundable = parcel.readByte() != 0;
            // Uses this class's loader so the Room__ elements can be resolved. A list written as
            // null comes back null.
            this.rooms = parcel.readArrayList(getClass().getClassLoader());
            this.general = parcel.readParcelable(getClass().getClassLoader());
        }

        public boolean isNonRefundable() {
            return nonRefundable;
        }

        public void setNonRefundable(boolean nonRefundable) {
            this.nonRefundable = nonRefundable;
        }

        public General getGeneral() {
            return general;
        }

        public void setGeneral(General general) {
            this.general = general;
        }

        public List<Room__> getRooms() {
            return rooms;
        }

        public void setRooms(List<Room__> rooms) {
            this.rooms = rooms;
        }
        @Override
        public int describeContents() {
            return 0;
        }
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The flag is written as byte 1 or 0, which the constructor turns back into a boolean.
            dest.writeByte((byte) (this.nonRefundable ? 1 : 0));
            // writeList tags each element with its class, so Policy's constructor can restore the
            // Room__ objects with readArrayList.
            dest.writeList(this.rooms);
            dest.writeParcelable(this.general, flags);
        }
    }
}
