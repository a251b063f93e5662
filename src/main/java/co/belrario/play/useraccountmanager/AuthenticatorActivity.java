/*
 * Login screen started by the account authenticator. It validates email and password as they are
 * typed and again on submit, posts them to the login API, and saves the returned token through
 * AccountSession. It then loads the user profile, stores it in the local database and finishes
 * with RESULT_OK. Before login it observes a remote configuration LiveData, applies the config
 * when it arrives, and closes the screen if the config fails. showProgress and hideProgress wrap
 * the login request, and the signup and reset-password screens can be opened from here.
 */
package co.belrario.play.useraccountmanager;

import android.accounts.AccountAuthenticatorActivity;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import retrofit2.Call;
import retrofit2.Response;

import com.google.gson.Gson;

import co.belrario.play.R;
import co.belrario.play.analytics.TrackerManager;
import co.belrario.play.analytics2.WebEngageHelper;
import co.belrario.play.enums.AnalyticsTracker;
import co.belrario.play.databinding.AuthenticatorBindingBase;
import co.belrario.play.global.activity.ResetPasswordActivity;
import co.belrario.play.global.callback.LoadCallback;
import co.belrario.play.global.enums.RequestCode;
import co.belrario.play.global.model.Configure;
import co.belrario.play.global.model.DataWrapper;
import co.belrario.play.global.model.IndraConfigure;
import co.belrario.play.global.model.LoginResponse;
import co.belrario.play.global.model.UserProfileResponse;
import co.belrario.play.global.observer.DataObserver;
import co.belrario.play.global.utils.DeviceSigner;
import co.belrario.play.global.viewmodel.ConfigViewModel;
import co.belrario.play.helper.AppPreferences;
import co.belrario.play.helper.retrofit.ApiClient;
import co.belrario.play.helper.retrofit.BaseApiCallback;
import co.belrario.play.helper.retrofit.api.AccountApi;
import co.belrario.play.helper.retrofit.model.otp.AccountTokenRequestBody;
import co.belrario.play.homepage.mapping.ValidationUtils;
import co.belrario.play.homepage.model.ValidationResult;
import co.belrario.play.room.database.AppDatabase;
import co.belrario.play.room.model.UserProfile;
import co.belrario.play.utils.AppUtils;
import co.belrario.play.utils.CommonUtils;
import co.belrario.play.utils.DeviceTokenRegistrar;
import co.belrario.play.utils.NumberFormatUtils;

public class AuthenticatorActivity extends AccountAuthenticatorActivity {


    /**
     * Set in onCreate. Every later method assumes it is non-null.
     */
    private AuthenticatorBindingBase binding;
    private LiveData<DataWrapper<IndraConfigure>> configLiveData;
    private ConfigViewModel configViewModel;

    /**
     * Registered with observeForever in loadConfig and removed in onStop. An error with an empty
     * message is ignored and leaves the screen open; a non-empty one shows a toast and closes the
     * screen.
     */
    private Observer configObserver = new DataObserver<>(new LoadCallback<IndraConfigure>() {
        @Override
        public void onSuccess(IndraConfigure indraConfigure) {
            if (indraConfigure != null)
                handleConfigure(indraConfigure);
        }

        @Override
        public void onError(Exception exception, String message) {
            if (message != null && !message.isEmpty()) {
                AppUtils.showLongToast(message);
                finish();
            }
        }
    });


    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        // The binding must exist before the setup calls below, since they all reach views through
        // it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_authenticator);
        binding.setActivity(this);

        // The button starts in its disabled colour, and the text watchers recolour it later.
        // loadConfig registers the observer before fetchConfigIfMissing may trigger another fetch,
        // so that result is delivered.
        initLoginButton();
        setupTextWatchers();
        setupEditorListener();

        loadConfig();
        fetchConfigIfMissing();


    }
    private void setupEditorListener() {
        binding.passwordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // && binds tighter than ||, so the Done action alone triggers login even when
                // event is null. Returning false leaves the default handling of the action in
                // place.
                if (event != null && event.getKeyCode() == 66 || actionId == EditorInfo.IME_ACTION_DONE) {
                    attemptLogin();
                }
                return false;
            }
        });


    }
    private void initLoginButton() {
        AppUtils.setButtonColor(binding.submitButton,false);
    }

    // --- Login Logic ---
    public void attemptLogin() {

        // Both values pass through normalizeInput before they are sent. The email value is read
        // here, before the field is rewritten on the next line.
        String email = normalizeInput(binding.emailInput.getText().toString());
        String password = normalizeInput(binding.passwordInput.getText().toString());

        // Writes the normalized, trimmed email back into the field, so validation and the later
        // saveAccount call read the same text. Setting the text also fires the email watcher,
        // which revalidates and updates the button colour.
        binding.emailInput.setText(normalizeInput(binding.emailInput.getText().toString().trim()));
   ValidationResult validataionEmailResult =
                ValidationUtils.INSTANCE.getEmailValidation(binding.emailInput.getText().toString().trim());
        ValidationResult validationPasswordResult= ValidationUtils.INSTANCE.getPasswordValidation(binding.passwordInput.getText().toString());
        // An empty message maps to null, which clears the error indicator instead of showing a
        // blank error.
        binding.emailInput.setError(validataionEmailResult.getMessage().isEmpty()
                ? null : validataionEmailResult.getMessage());
        binding.passwordInput.setError(validationPasswordResult .getMessage().isEmpty()
                ? null : validationPasswordResult .getMessage());

        // The underline style follows each field's validity, independent of the error text.
        binding.passwordInput.setBackground(AppUtils.getEditTextUnderline(validationPasswordResult .isValid()));
        binding.emailInput.setBackground(AppUtils.getEditTextUnderline(validataionEmailResult.isValid()));




        // The request is sent only when both fields are valid. Otherwise the errors set above stay
        // on screen.
        if ((validataionEmailResult.isValid() && validationPasswordResult.isValid())){
            hideKeyboard();
            login(new AccountTokenRequestBody(email, password));
        }
    }

    private void setupTextWatchers() {
         // Validates the password on every change. afterTextChanged recolours the submit button
         // from both fields.
         TextWatcher passwordWatcher = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
               ValidationResult result =
                                ValidationUtils.INSTANCE.getPasswordValidation(s.toString());

                        if (result.isValid()) {
                            binding.passwordInput.setError(null);
                        } else {
                            binding.passwordInput.setError(result.getMessage().isEmpty()
                                    ? null : result.getMessage());
                        }
            }
            @Override public void afterTextChanged(Editable s) {
                updateLoginButtonState();
            }
        };


        TextWatcher emailWatcher = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // While typing, the email-or-phone rule is used, while attemptLogin checks the
                // email-only rule on submit.
                ValidationResult result =
                        ValidationUtils.INSTANCE.getEmailOrPhoneValidation(s.toString() );


                if (!result.isValid()) {
                    binding.emailInput.setError(
                            result.getMessage().isEmpty()
                                    ? null : result.getMessage()
                    );
                } else {
                    binding.emailInput.setError(null);
                }

            }
            @Override public void afterTextChanged(Editable s) {
                updateLoginButtonState();
            }
        };

        binding.passwordInput.addTextChangedListener(passwordWatcher);
        binding.emailInput.addTextChangedListener(emailWatcher);

    }

    /**
     * Changes only the button's colour. Its enabled state changes only in showProgress and
     * hideProgress. For example, email "a" with an empty password gives false.
     */
    private void updateLoginButtonState() {
        boolean canLogin = !binding.emailInput.getText().toString().isEmpty()
                && !binding.passwordInput.getText().toString().isEmpty();
        AppUtils.setButtonColor(binding.submitButton,canLogin);
    }



    // --- Config Handling ---
    private void loadConfig() {
        // A new ConfigViewModel is built directly on each onCreate. fetchConfig may return null,
        // in which case nothing is observed.
        configViewModel = new ConfigViewModel();
        configLiveData = configViewModel.fetchConfig();
        // observeForever keeps delivering while the activity is stopped, which is why onStop
        // removes the observer.
        if (configLiveData != null) configLiveData.observeForever(configObserver);
    }

    private void fetchConfigIfMissing() {
        // With no cached config, the loading overlay is shown and a fetch is requested.
        // handleConfigure hides the overlay on success.
        if (configViewModel.getCachedConfig() == null) {
            binding.loadingLayout.setVisibility(View.VISIBLE);
            configViewModel.fetchConfig();
        }
    }

    private void handleConfigure(IndraConfigure configure) {
        // getResult is assumed non-null. A null config shows a toast and closes the screen, since
        // login cannot go on without it.
        Configure config = configure.getResult().getConfigs();
        if (config != null) {
            AppUtils.applyRemoteConfig(config);
            binding.loadingLayout.setVisibility(View.GONE);
        } else {
            AppUtils.showLongToast(getString(R.string.failed_response));
            finish();
        }
    }

    // --- Authentication ---
    private void login(AccountTokenRequestBody authRequestBody) {
        // Disabling submit stops a second tap from sending a duplicate request until hideProgress
        // runs.
        showProgress();
        AccountApi accountApi = ApiClient.getInstance().create(AccountApi.class);
        accountApi.login(authRequestBody).enqueue(new BaseApiCallback<LoginResponse>() {
            @Override
             public void onSuccess(
                     Call<LoginResponse> call,
                     Response<LoginResponse> response,
                     String message) {
                // Success needs an HTTP success, a body, and the body's isSuccess flag. A body
                // failure shows the body's error message or a fallback string.
                if (response.isSuccessful() && response.body() != null) {
                    LoginResponse loginResponse = response.body();
                    if (loginResponse.isSuccess()) {

                        // The account name is the trimmed email field text. saveAccount must run
                        // first so that getAuthToken on the lines below returns the new token.
                        AccountSession.saveAccount(binding.emailInput.getText().toString().trim(),
                                binding.passwordInput.getText().toString().trim(), loginResponse.getResult());
                        // The device token is registered only when a notification token has been
                        // stored.
                        if (AppPreferences.getFireBaseTokenNotification() != null) {
                            DeviceTokenRegistrar.registerDeviceToken(AppPreferences.getFireBaseTokenNotification(), AccountSession.getAuthToken());
                        }

                        // The profile request is what finishes the activity. A successful login
                        // alone does not close the screen.
                        fetchUserProfile();
                        new DeviceSigner().signDevice();
                    } else {
                        AppUtils.setViewLayerHardware(binding.loadingLayout, false);

                        AppUtils.showLongToast(
                                loginResponse.getError() != null && !TextUtils.isEmpty(loginResponse.getError().getMessage()) ?
                                        loginResponse.getError().getMessage() :
                                        getString(R.string.failed_response)
                        );
                    }
                } else {
                    AppUtils.setViewLayerHardware(binding.loadingLayout, false);
                    AppUtils.showLongToast(message);
                }
                // Runs on every onSuccess branch, including success, so the button is enabled
                // again while the profile request is still in flight.
                hideProgress();
            }

            @Override
            public void onError(Call<LoginResponse> call, Throwable t, String message) {
                AppUtils.setViewLayerHardware(binding.loadingLayout, false);
                AppUtils.showLongToast(message);
                hideProgress();
            }
        });
    }

    private void fetchUserProfile() {
        AccountApi accountApi = ApiClient.getInstance().create(AccountApi.class);
        accountApi.getUserProfile().enqueue(new BaseApiCallback<UserProfileResponse>() {
            @Override
            public void onSuccess(Call<UserProfileResponse> call, Response<UserProfileResponse> response, String message) {

                AppUtils.setViewLayerHardware(binding.loadingLayout, false);
                // Retrofit gives a null body for non-2xx responses, so that case falls to the
                // toast with the callback's message.
                if (response.body() != null) {
                    UserProfileResponse userProfileResponse = response.body();
                    if (userProfileResponse.isSuccess()) {
                        CommonUtils.setCrashlyticsUser(userProfileResponse);

                        AppUtils.setFirebaseTopics(true);

                        Gson gson = new Gson();
                        // Converts the API result into the Room entity by a JSON round trip, so
                        // fields are matched by name.
                        UserProfile userProfile = gson.fromJson(gson.toJson(userProfileResponse.getResult()), UserProfile.class);
                        // Clearing first replaces any earlier stored items with this profile.
                        AppDatabase.getInstance().itemDao().clearItems();
                        AppDatabase.getInstance().itemDao().insertItem(userProfile);
                        Intent successIntent = new Intent();
                        // RESULT_OK with an empty intent tells the caller that login succeeded.
                        setResult(RESULT_OK, successIntent);
                        WebEngageHelper.identifyUser(userProfileResponse.getResult());
                        TrackerManager.INSTANCE.sendEvent(AnalyticsTracker.METRIX, "kinfd", null);
                        finish();

                    } else if (userProfileResponse.getError() != null && userProfileResponse.getError().getMessage() != null && !userProfileResponse.getError().getMessage().isEmpty()) {
                        // When the error or its message is missing, nothing is shown and the
                        // screen stays open.
                        AppUtils.showShortToast(userProfileResponse.getError().getMessage());
                    }
                } else {
                    AppUtils.showShortToast(message);
                }
            }

            @Override
            public void onError(Call<UserProfileResponse> call, Throwable t, String message) {
                AppUtils.setViewLayerHardware(binding.loadingLayout, false);
                AppUtils.showShortToast(message);
            }
        });
    }

    public void openResetPassword() {
        Intent resetPasswordIntent = new Intent(this, ResetPasswordActivity.class);
        startActivity(resetPasswordIntent);
        // Finishing here means going back from the reset screen does not return to this login
        // screen.
        finish();
    }

    public void hideKeyboard() {
        // Does nothing when no view has focus.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private String normalizeInput(String input) {
        return NumberFormatUtils.toEnglishDigits(input);
    }

    /**
     * Forwards the extras the authenticator put on this activity's launching intent. A missing
     * flag defaults to false.
     */
    public void openSignup() {
        Intent signup = new Intent(this, SignupActivity.class);
        signup.putExtra("ACCOUNT_TYPE", getIntent().getStringExtra("ACCOUNT_TYPE"));
        signup.putExtra(AccountManager.KEY_AUTHTOKEN, getIntent().getStringExtra(AccountManager.KEY_AUTHTOKEN));
        signup.putExtra("IS_ADDING_ACCOUNT", getIntent().getBooleanExtra("IS_ADDING_ACCOUNT", false));
        startActivityForResult(signup, RequestCode.Register.getValue());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result from the started activity, for any request code, is passed on as this
        // activity's result, and the screen then closes through back handling.
        setResult(resultCode, new Intent());
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        // Pairs with observeForever in loadConfig. Without this removal, the observer would keep
        // this activity referenced.
        if (configLiveData != null && configLiveData.hasObservers()) configLiveData.removeObserver(configObserver);
        super.onStop();
    }

    /**
     * Restores the enabled button and hides the spinner that showProgress set up.
     */
    private void hideProgress() {
        binding.submitButton.setEnabled(true);
        binding.progressBar.setVisibility(View.GONE);
        AppUtils.setButtonColor(binding.submitButton,true);
    }

    private void showProgress() {
        binding.submitButton.setEnabled(false);
        binding.progressBar.setVisibility(View.VISIBLE);
        AppUtils.setButtonColor(binding.submitButton,false);
    }
}
