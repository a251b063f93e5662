package co.belrario.play.helper.retrofit.model.otp;

import co.belrario.play.helper.retrofit.common.BaseResponse;

/**
 * The accounts tied to the same phone number.
 */
public class RelatedAccountModelHolder extends BaseResponse {
    @com.google.gson.annotations.SerializedName("result")
    private Data data;

    public Data getData() {
        return data;
    }

    /** The (full) emails of the accounts on the phone number. */
    public static class Data {
        @com.google.gson.annotations.SerializedName("emails")
        private java.util.List<String> emails;

        public java.util.List<String> getEmails() {
            return emails;
        }
    }
}
