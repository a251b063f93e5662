/*
 * Loads the user's profile from the account API behind a dialog and stores it in the local
 * database. fetchProfile shows the dialog in its progress state and enqueues the request. On
 * success it saves the profile and closes the dialog. Otherwise it reopens the dialog in its
 * failure state with the server's message, the callback's message or a default text. One Dialog is
 * created lazily and reused, and each showDialog call rebinds the view fields. The retry button
 * closes the dialog and calls fetchProfile again, so retries can repeat until one succeeds or the
 * user cancels.
 */
package co.belrario.play.global.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Response;

import co.belrario.play.R;
import co.belrario.play.global.model.UserProfileResponse;
import co.belrario.play.helper.retrofit.ApiClient;
import co.belrario.play.helper.retrofit.BaseApiCallback;
import co.belrario.play.helper.retrofit.api.AccountApi;
import co.belrario.play.room.model.UserProfile;
import co.belrario.play.room.database.AppDatabase;
import co.belrario.play.utils.AppUtils;
import co.belrario.play.utils.CommonUtils;

public class ProfileFetcher {

    private Activity activity;
    private Dialog dialog;
    private ProgressBar progressBar;
    private TextView profileText;
    private Button retryButton;

    public ProfileFetcher(Activity activity) {
        this.activity = activity;
    }

    /**
     * msg is used only in the failure state, and only when non-empty; otherwise the failure string
     * from resources is shown. The progress state ignores msg.
     */
    private void showDialog(String msg, boolean withRetryButton) {
        if (dialog == null) {
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
        }
        // Setting the content view replaces every view, so the three fields below must be looked
        // up again after it on every call.
        dialog.setContentView(R.layout.fetch_profile_dialoge);

        profileText = (TextView) dialog.findViewById(R.id.fetch_profile_text);
        retryButton = (Button) dialog.findViewById(R.id.retry_fetch_profile_btn);
        progressBar = (ProgressBar) dialog.findViewById(R.id.request_progressbar);

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The new fetch reuses this same dialog and switches it back to its progress
                // state.
                fetchProfile();
            }
        });

        if (withRetryButton) {
            retryButton.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            if (msg != null && !msg.isEmpty()) {
                profileText.setText(msg);
            } else {
                profileText.setText(R.string.fetching_user_profile_failed);
            }
        } else {
            retryButton.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            profileText.setText(R.string.fetching_user_profile);
        }
        dialog.show();
    }

    /**
     * Needs showDialog to have run first, since dialog is null until then.
     */
    private void dismissDialog() {
        dialog.dismiss();
    }

    public void fetchProfile() {
        showDialog("", false);
        ApiClient.getInstance().create(AccountApi.class).getUserProfile().enqueue(new BaseApiCallback<UserProfileResponse>() {
            @Override
            public void onSuccess(Call<UserProfileResponse> call, Response<UserProfileResponse> response, String errorMessage) {
                // A reply with no body, such as a non-2xx HTTP response, shows the callback's
                // errorMessage. The default failure text is used when that message is empty.
                if(response.body() == null){
                    dismissDialog();
                    showDialog(errorMessage, true);
                } else {
                    UserProfileResponse result = response.body();
                    if(result.isSuccess()){
                        CommonUtils.setCrashlyticsUser(result);
                        AppUtils.setFirebaseTopics(true);
                        // Copy the profile through a JSON round trip before storing it
                        Gson gson = new Gson();
                        String json = gson.toJson(response.body().getResult());
                        UserProfile userProfile = gson.fromJson(json, UserProfile.class);
                        // The dialog closes only after the profile has been stored.
                        AppDatabase.getInstance().userProfileDao().insert(userProfile);
                        dismissDialog();
                    } else if(result.getError() != null && result.getError().getMessage() != null && !result.getError().getMessage().isEmpty()){
                        dismissDialog();
                        showDialog(result.getError().getMessage(), true);
                    } else {
                        dismissDialog();
                        showDialog(null, true);
                    }
                }
            }

            @Override
            public void onError(Call<UserProfileResponse> call, Throwable t, String errorMessage) {
                // A transport failure takes the same path as an empty body: the dialog is
                // dismissed, then shown again with the retry button.
                dismissDialog();
                showDialog(errorMessage, true);
            }
        });
    }
}
