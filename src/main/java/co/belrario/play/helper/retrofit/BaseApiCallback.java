package co.belrario.play.helper.retrofit;

import android.content.Intent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import co.belrario.play.R;
import co.belrario.play.analytics2.WebEngageHelper;
import co.belrario.play.global.activity.ManagementSchemeActivity;
import co.belrario.play.global.enums.AppConfigStatus;
import co.belrario.play.global.model.DebugModel;
import co.belrario.play.helper.GlobalApplication;
import co.belrario.play.helper.retrofit.common.BaseResponse;
import co.belrario.play.utils.AppUtils;
import co.belrario.play.utils.CommonUtils;

import com.google.gson.Gson;

import java.io.IOException;

/**
 *
 * This base callback has handled common usecases for RESTAPI calls
 * client needs to override onSuccess and onError methods to handle interface result
 *
 * on throwable we check network connection and show failed_message_check_your_network if
 * there is no internet and if it be instance of IOException we show failed_connection
 * message as its meaning do not have connection to server
 *
 * there are error status codes like below that occurs with normal request
 * when code is 401 user session is invalid and the user is logged out
 * when 429 we start activity to go to recaptcha and show it to user
 */
@SuppressWarnings("ConstantConditions")
public abstract class BaseApiCallback<T> implements Callback<T> {

    /**
     * Once set, it is never cleared, so a cancelled callback stays silent for every later response
     * or failure.
     */
    private boolean cancelled;
    private DebugModel debugModel;
    
    public BaseApiCallback() {
        cancelled = false;
    }

    /**
     * This only silences this callback; it does not touch the Call, so the request still runs and
     * its result is dropped.
     */
    public void cancel(){
        cancelled = true;
    }

    /**
     * Error responses also reach onSuccess, not onError. Callers must check
     * response.isSuccessful() to tell them apart, because the message is null both on success and
     * on 401 or 429.
     */
    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if(cancelled)
            return; // return without doing anything

        // A successful status with an empty body is treated as an error and falls through to the
        // error path.
        if (response.isSuccessful() && response.body() != null) {
            onSuccess(call, response,null);
            return;
        }
        // This runs before the message is parsed, so the recaptcha screen or logout starts before
        // the subclass is called.
        handleStatusCode(response.code());  // launch another activity, according to status code.

        //  this is the failing message of response.
        final String message = parseErrorMessage(response);

        //  no message is passed for status code 401 and 429, they are handled by handleStatusCode.
        if (response.code() != 401 && response.code() != 429) {
            // The server text is passed on only when it contains right-to-left characters. Any
            // other text, including an empty one, is replaced by the generic failed_message.
            if (AppUtils.containsRtlCharacters(message))
                onSuccess(call, response, message);
            else onSuccess(call, response, GlobalApplication.getAppContext().getString(R.string.failed_message));
        } else onSuccess(call, response, null);
        // This runs after the subclass callback, so debug output follows any UI reaction to the
        // error.
        logDebug(message, response);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // onError is reached only from here, for transport failures where no HTTP response exists.
        if(cancelled)
            return; // return without doing anything
        logDebug(t.toString(), null);
        CommonUtils.logException(t);
        String message = getNetworkErrorMessage(t);
        onError(call, t, message);
    }

    /**
     * The order matters: a device with no network gets the check-your-network text even when the
     * throwable is an IOException.
     */
    private String getNetworkErrorMessage(Throwable t) {
        if (!AppUtils.isNetworkConnected(GlobalApplication.getAppContext())) {
            return GlobalApplication.getAppContext().getString(R.string.failed_message_check_your_network);
        }
        if (t instanceof IOException) {
            return GlobalApplication.getAppContext().getString(R.string.failed_connection);
        }
        return GlobalApplication.getAppContext().getString(R.string.failed_message);
    }

    /**
     * Codes other than 401 and 429 have no side effect here.
     */
    private void handleStatusCode(int code) {
        /*
         * 429 (too many requests) response code from server means that the user 
         * should answer a Recaptcha
         */
        if (code == 429) {
            
            //  this is the launch of a new activity as a recaptcha activity.
            Intent recaptchaIntent = new Intent(GlobalApplication.getAppContext(), ManagementSchemeActivity.class)
                    .putExtra("Recaptcha" , true)
                    ;

            //  started from the application context, so it needs a new task.
            recaptchaIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            GlobalApplication.getAppContext().startActivity(recaptchaIntent);
            return;
        }
        /*
         * 401 (unauthorized) indicates that user session
         * is expired and should Logout and down to Become A guest User state 
         */
        if (code == 401) { 
            // The subclass still gets onSuccess with a null message after this logout.
            CommonUtils.logoutUser(true);
            WebEngageHelper.logout();
        }
    }
    
    @SuppressWarnings("ConstantConditions")
    private String parseErrorMessage(Response<T> response) {
        // For the user-blocked and force-update codes, the error body is never read.
        if (response.code() == AppConfigStatus.USER_BLOCKED.getValue() || response.code() == AppConfigStatus.FORCE_UPDATE.getValue()) {
            return "";
        }

        // A missing error body, malformed JSON, or a missing error object all land in the catch
        // and give failed_message.
        try {
            //  the error body is parsed as a base response to get its error message.
            return new Gson()
                    .fromJson(response.errorBody().string(), BaseResponse.class)
                    .getError()
                    .getMessage();
        } catch (Exception e) {
            return GlobalApplication.getAppContext().getString(R.string.failed_message);
        }
    }

    /**
     * message is null on success and for 401 or 429. Otherwise it is either a right-to-left server
     * message or failed_message.
     */
    public abstract void onSuccess(Call<T> call, Response<T> response, String message);
    /**
     * Called only for transport failures. errorMessage is always one of the three network strings.
     */
    public abstract void onError(Call<T> call, Throwable t , String errorMessage);

    /**
     * this util method passes the result of apis to the debug model
     *
     * @param errorMessage is parsed error message that we have got
     * @param response is response object
     */
    private void logDebug(String errorMessage, Response<T> response) {
        try {
            // Created lazily and reused for every later call on this callback.
            if (debugModel == null) {
                debugModel = new DebugModel();
            }
            String message = errorMessage;
            // With no body and an empty error body, the log shows the method and the URL instead,
            // for example "GET " followed by the full request URL. parseErrorMessage has read the
            // error body already, so its length tells whether it was empty.
            if (response != null && response.body() == null && (response.errorBody() == null || response.errorBody().contentLength() == 0 && response.errorBody().string().isEmpty())) {
                message = response.raw().request().method() + " " + response.raw().request().url();
            }
            debugModel.callDebugActivity(message);
        } catch (IOException e) {
            CommonUtils.logException(e);
        }
    }
}
