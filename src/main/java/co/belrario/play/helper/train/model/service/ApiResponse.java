/*
 * Generic API envelope (result, success flag, error, authorization flag, wrapper flag and trace
 * id) that Gson reads and Android can parcel. Its result is a ServiceTypeResponse, itself a
 * subclass of ApiResponse, so parcelling nests one envelope inside another. ApiError carries the
 * error details and parcels the same way, with writeToParcel and the Parcel constructor in
 * matching order.
 */
package co.belrario.play.helper.train.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import co.belrario.play.global.model.IndraValidationError;

import com.google.gson.annotations.SerializedName;

public class ApiResponse
        implements Parcelable
{

    /**
     * Held as the subclass ServiceTypeResponse, so writing result runs that class's writeToParcel,
     * which writes these envelope fields again and then its data list.
     */
    @SerializedName("result")
    private ServiceTypeResponse result;
    @SerializedName("success")
    private Boolean success;
    @SerializedName("error")
    private ApiError error;
    /**
     * Mapped from the key unauthorizedRequest. It has no getter, and like wrapped and traceId, it
     * is only carried through JSON and parcels.
     */
    @SerializedName("unauthorizedRequest")
    private Boolean unauthorized;
    @SerializedName("__wrapped")
    private Boolean wrapped;
    @SerializedName("__traceId")
    private String traceId;

    public ServiceTypeResponse getResult() {
        return result;
    }

    /**
     * Boxed Boolean, so this returns null when the key is absent. Unboxing it directly in a
     * condition would throw NullPointerException.
     */
    public Boolean getSuccess() {
        return success;
    }

    public ApiError getError() {
        return error;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is result, success, error, unauthorized, wrapped, traceId.
        // writeParcelable stores result's class name first, so the right CREATOR is used when it
        // is read back, and a null result is allowed.
        dest.writeParcelable(this.result, flags);
        dest.writeValue(this.success);
        dest.writeParcelable(this.error, flags);
        dest.writeValue(this.unauthorized);
        dest.writeValue(this.wrapped);
        dest.writeString(this.traceId);
    }

    public ApiResponse() {
    }

    /**
     * Must read in the same order as writeToParcel. ServiceTypeResponse calls this constructor
     * first and then reads its own list, so changing this sequence also breaks the subclass.
     */
    protected ApiResponse(Parcel in) {
        // readParcelable resolves the CREATOR from the stored class name, which here yields
        // ServiceTypeResponse.CREATOR.
        this.result = in.readParcelable(ServiceTypeResponse.class.getClassLoader());
        this.success = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.error = in.readParcelable(ApiError.class.getClassLoader());
        this.unauthorized = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.wrapped = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.traceId = in.readString();
    }

    /**
     * Android looks this field up by reflection to rebuild plain ApiResponse instances. Subclasses
     * declare their own CREATOR, which hides this one for their class.
     */
    public static final Parcelable.Creator<ApiResponse> CREATOR = new Parcelable.Creator<ApiResponse>() {
        public ApiResponse parseParcel(Parcel source) {
            return new ApiResponse(source);
        }

        @Override
        public ApiResponse createFromParcel(Parcel source) {
            return parseParcel(source);
        }

        @Override
        public ApiResponse[] newArray(int size) {
            return newTypedArray(size);
        }

        public ApiResponse[] newTypedArray(int size) {
            return new ApiResponse[size];
        }
    };

    /**
     * Error detail inside the envelope. Only getMessage is exposed; errorCode, source and
     * validationErrors are carried through JSON and parcels without accessors.
     */
    public static class ApiError implements Parcelable {

        @com.google.gson.annotations.Expose
        @SerializedName("errorCode")
        private Integer errorCode;
        @com.google.gson.annotations.Expose
        @SerializedName("message")
        private String message;
        @com.google.gson.annotations.Expose
        @SerializedName("source")
        private String source;
        /**
         * Nested as a Parcelable and written with writeParcelable, so IndraValidationError must
         * provide its own CREATOR for unparcelling.
         */
        @com.google.gson.annotations.Expose
        @SerializedName("validationErrors")
        private IndraValidationError validationErrors;

        public String getMessage() {
            return message;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // errorCode goes through writeValue so that a null code survives the round trip. The
            // order errorCode, message, source, validationErrors must match the constructor below.
            dest.writeValue(this.errorCode);
            dest.writeString(this.message);
            dest.writeString(this.source);
            dest.writeParcelable(this.validationErrors, flags);
        }

        public ApiError() {
        }

        /**
         * Reads the four fields in the order writeToParcel wrote them.
         */
        protected ApiError(Parcel in) {
            this.errorCode = (Integer) in.readValue(Integer.class.getClassLoader());
            this.message = in.readString();
            this.source = in.readString();
            this.validationErrors = in.readParcelable(IndraValidationError.class.getClassLoader());
        }

        /**
         * Lets Android rebuild an ApiError, including when ApiResponse reads it through
         * readParcelable.
         */
        public static final Parcelable.Creator<ApiError> CREATOR = new Parcelable.Creator<ApiError>() {
            @Override
            public ApiError createFromParcel(Parcel source) {
                return new ApiError(source);
            }

            @Override
            public ApiError[] newArray(int size) {
                return new ApiError[size];
            }
        };

    }



}
