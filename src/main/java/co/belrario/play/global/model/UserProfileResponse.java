/*
 * Gson model for the profile request: the JSON "result" field is read into a UserProfile, beside
 * the fields inherited from BaseResponse.
 */
package co.belrario.play.global.model;

import co.belrario.play.helper.retrofit.common.BaseResponse;
import co.belrario.play.room.model.UserProfile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserProfileResponse extends BaseResponse {

    @Expose
    @SerializedName("result")
    private UserProfile userProfile;

    public UserProfile getResult() {
        return userProfile;
    }

    public void setResult(UserProfile userProfile) {
        this.userProfile = userProfile;
    }

}
