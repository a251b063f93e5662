/*
 * Lets a logged-in user top up their account balance. It shows the current balance, offers three
 * preset amounts and a free amount field, sends a charge request through ChargeViewModel and opens
 * the returned bank URL in ManagementSchemeActivity. Two LiveData streams drive the screen: the
 * stored account updates the balance and the login-dependent layout, and the charge response
 * either launches the bank page or shows an error. The bank page's result comes back in
 * onActivityResult, where the balance is refreshed and the returned query string is parsed for a
 * success flag and error text.
 */
package co.belrario.play.global.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import co.belrario.play.R;
import co.belrario.play.analytics2.ScreenTracker;
import co.belrario.play.databinding.ChargeActivityBinding;
import co.belrario.play.format.ViewHelper;
import co.belrario.play.global.callback.LoadCallback;
import co.belrario.play.global.enums.RequestCode;
import co.belrario.play.global.model.ChargeResponseModel;
import co.belrario.play.global.observer.DataObserver;
import co.belrario.play.global.viewmodel.ChargeViewModel;
import co.belrario.play.helper.retrofit.model.request.PaymentRequest;
import co.belrario.play.homepage.mapping.EmptyStateController;
import co.belrario.play.otp.bottomsheet.BaseOtpLoginBottomSheet;
import co.belrario.play.otp.bottomsheet.OtpLoginBottomSheet;
import co.belrario.play.room.model.Account2;
import co.belrario.play.utils.AppConstants;
import co.belrario.play.utils.AppUtils;
import co.belrario.play.utils.CommonUtils;
import co.belrario.play.utils.FormatUtils;
import co.belrario.play.utils.NumberFormatUtils;

import java.util.Locale;

public class ChargeActivity extends BaseActivity {

    /**
     * Set while afterTextChanged writes formatted text back, so the nested afterTextChanged call
     * that setText triggers returns early.
     */
    private boolean isFormatting = false;
    /**
     * Both this field and errorMessage are filled by parseResultUrl and read in onActivityResult;
     * they keep their earlier values when a result lacks the matching key.
     */
    private boolean paymentSuccessful = false;

    /**
     * Difference between the totalPaidAmount extra and the stored balance; it stays 0, and so is
     * never written to the input, while the extra is empty.
     */
    private long currentAmount = 0;
    /**
     * Preset amounts; displayAmounts shows them divided by 1,000,000, while the set*Amount methods
     * write the full values into the input.
     */
    private long maxAmount = 3000000;
    private long mediumAmount = 2000000;
    private long minAmount = 1000000;

    private String amount = "";
    private String errorMessage = "";
    private String totalPaidAmount = "";

    private ChargeActivityBinding binding;
    private ChargeViewModel viewModel;

    @Override
    protected void onStart() {
        super.onStart();
        ScreenTracker.trackScreen(ScreenTracker.AccountScreen.CHARGE_ACCOUNT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Replaces the activity_base layout set by BaseActivity.onCreate.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_charge);
        binding.setActivity(this);

        binding.payButton.button.setText(getString(R.string.enter_to_get_way));
        viewModel = ViewModelProviders.of(this).get(ChargeViewModel.class);

        // Initial visibility comes from the login state alone; onAccountLoaded recomputes it every
        // time the stored account emits.
        setLoadingState(CommonUtils.isUserLoggedIn());

        // The extras must be read before displayAmounts, which writes amount into the input field.
        readIntentExtras();
        // The observer is registered before refreshAccount asks the view model for a new balance.
        observeAccount();
        refreshAccount();
        observeChargeResult();

        displayAmounts();
        setClickListeners();

        setupImeAction(binding.amountInput);
        // The formatter is attached after displayAmounts, so the prefilled amount is not passed
        // through it.
        addAmountFormatter(binding.amountInput);
        setStaticTexts();

        ViewHelper.setupWindow(getWindow(), getWindow().getDecorView().getRootView());
    }

    private void setLoadingState(boolean isUserLoggedIn) {
        // The login empty state and the credit sections are mutually exclusive: a logged-out user
        // sees only the empty state with its login button.
        showEmptyState(!isUserLoggedIn);
        if (isUserLoggedIn) {
            binding.creditLayout.setVisibility(View.VISIBLE);
            binding.increaseChargeLayout.setVisibility(View.VISIBLE);
        } else {
            binding.creditLayout.setVisibility(View.GONE);
            binding.increaseChargeLayout.setVisibility(View.GONE);
        }
    }

    private void showEmptyState(boolean show) {
        EmptyStateController.INSTANCE.setupEmptyStateWithCta(
                binding.emptyState,
                show, getString(R.string.please_login_or_register),
                getString(R.string.charge_empty_state_login),
                getString(R.string.login_sing_up),
                R.drawable.ic_empty_state_trip_tour);
    }

    private void readIntentExtras() {
        // getStringExtra returns null when an extra is missing; updateAmountDisplay tests
        // totalPaidAmount with TextUtils.isEmpty, which treats null as empty.
        this.totalPaidAmount = getIntent().getStringExtra("totalPaidAmount");
        this.amount = getIntent().getStringExtra("amount");
    }

    private void observeAccount() {
        viewModel.readBalanceFromDb().observe(this, this::onAccountLoaded);
    }

    private void onAccountLoaded(Account2 account2) {
        // A null account leaves the balance text as setStaticTexts set it, but the login-dependent
        // layout is still refreshed.
        if (account2 != null) {
            updateAmountDisplay(account2.getBalance());
        }
        setLoadingState(CommonUtils.isUserLoggedIn());
    }

    private void refreshAccount() {
        viewModel.getBalance();
    }

    private void observeChargeResult() {
        viewModel.getChargeAccountResponse().observe(this, new DataObserver<>(new LoadCallback<ChargeResponseModel>() {
            @Override
            public void onSuccess(ChargeResponseModel response) {
                // Both outcomes re-enable the input and button that submitCharge disabled through
                // showProgress.
                hideProgress();
                if (response == null) {
                    showSnackbar(getString(R.string.false_service));
                } else if (response.getSuccess()) {
                    // The bank page opens only when the success flag is set. A failed response
                    // shows the server's message if it has one, or else the generic service error.
                    redirectToBank(response.getResult().getBankUrl());
                } else {
                    showSnackbar((response.getError() != null && response.getError().getMessage() != null) ? response.getError().getMessage() : getString(R.string.false_service));
                }
            }

            @Override
            public void onError(Exception exception, String message) {
                hideProgress();
                showSnackbar(message);
            }
        }));
    }

    private void displayAmounts() {
        // Integer division by 1,000,000, so the presets 1,000,000, 2,000,000 and 3,000,000 appear
        // as 1, 2 and 3.
        binding.minAmountText.setText(NumberFormatUtils.toPersianDigits(String.valueOf(minAmount / 1000000)));
        binding.mediumAmountText.setText(NumberFormatUtils.toPersianDigits(String.valueOf(mediumAmount / 1000000)));
        binding.maxAmountText.setText(NumberFormatUtils.toPersianDigits(String.valueOf(maxAmount / 1000000)));
        binding.amountInput.setText(AppUtils.formatThousands(NumberFormatUtils.toPersianDigits(amount)));
    }

    private void onBackClicked(View view) {
        this.onBackPressed();
    }


    private void setClickListeners() {
        binding.toolbar.touchBack.setOnClickListener(this::onBackClicked);
        binding.emptyState.cta.setOnClickListener(this::onLoginClicked);
        binding.payButton.button.setOnClickListener(this::onPayClicked);
    }

    private void onLoginClicked(View view) {
        showOtpLogin();
    }

    private void onPayClicked(View view) {
        submitCharge();
    }

    private void showOtpLogin() {
        BaseOtpLoginBottomSheet otpLoginBottomSheet = new OtpLoginBottomSheet();
        Bundle args = new Bundle();
        // The OTP bottom sheet receives "complete-profile" set to the string "true".
        args.putString("complete-profile", "true");
        otpLoginBottomSheet.setArguments(args);
        otpLoginBottomSheet.show(getSupportFragmentManager(), otpLoginBottomSheet.getTag());
    }

    private void setupImeAction(EditText input) {
        input.setOnEditorActionListener(ChargeActivity::handleEditorAction);
    }

    private static boolean handleEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (keyEvent != null && keyEvent.getKeyCode() == 66) {
        }
        // Returns false in every case, so the editor's default action handling goes ahead.
        return false;
    }

    private void addAmountFormatter(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The empty-amount error set by submitCharge is cleared as soon as any text is
                // present; this check runs before the isFormatting guard, so it also runs in the
                // nested call.
                if (!TextUtils.isEmpty(binding.amountInput.getText().toString())) {
                    binding.amountInputLayout.setError(null);
                }
                if (isFormatting)
                    return;

                // A blank field is left as it is, so deleting all the text triggers no
                // reformatting.
                if (binding.amountInput.getText().toString().trim().isEmpty()) {
                    return;
                }

                // guard against re-entry while the formatted text is written back
                isFormatting = true;
                // Commas are removed first so formatThousands receives only the bare digits; for
                // example, "123,4567" becomes "1234567" before formatting.
                editText.setText(NumberFormatUtils.toPersianDigits(AppUtils.formatThousands(editText.getText().toString().trim().replace(",", ""))));
                // Moves the cursor to the end, since setText would otherwise reset it.
                editText.setSelection(editText.getText().toString().trim().length());
                isFormatting = false;
            }
        });
    }

    private void setStaticTexts() {
        binding.balanceText.setText(getString(R.string.in_updating));
        binding.toolbar.title.setText(getString(R.string.credit_account_action));
        binding.currencyText.setText(FormatUtils.getCurrencyUnit());
    }

    private void updateAmountDisplay(long total) {
        // For example, totalPaidAmount "5000000" with a balance of 2000000 gives currentAmount
        // 3000000, which is placed in the amount field. Long.parseLong throws
        // NumberFormatException if the extra is not a plain integer.
        if (!TextUtils.isEmpty(this.totalPaidAmount))
            currentAmount = Long.parseLong(this.totalPaidAmount) - total;
        // A zero difference leaves the field unchanged, keeping any prefilled or typed amount.
        if (currentAmount != 0)
            binding.amountInput.setText(String.valueOf(currentAmount));
        // The balance line is the formatted total followed by the currency unit, joined by a
        // single space.
        binding.balanceText.setText(String.format(Locale.ENGLISH, "%s %s", AppUtils.formatThousands(NumberFormatUtils.toPersianDigits(String.valueOf(total))), FormatUtils.getCurrencyUnit()));
    }

    private void openBankPage(String bankUrl) {
        Intent intent = new Intent(this, ManagementSchemeActivity.class);
        intent.putExtra("bankUrl", bankUrl);
        intent.putExtra("isCharge", true);
        intent.putExtra("comeFomInvoice", true);
        // The Credit request code lets onActivityResult recognise the return from this page.
        this.startActivityForResult(intent, RequestCode.Credit.getValue());
    }

    // reads the "successful" and "errormessage" parameters of the returned query string
    private void parseResultUrl(String result) {
        // Lowercasing makes key matching case-insensitive, but it also lowercases the error
        // message text that is later shown.
        result = result.toLowerCase();
        String[] parts = result.split("&");
        for (int i = 0; i < parts.length; i++) {
            String item = parts[i];
            // Skips items that do not split into exactly two parts, such as "flag", "a=b=c" or
            // "errormessage=", because split drops the trailing empty string.
            if (item.split("=").length != 2) {
                continue;
            }
            // The second test excludes "issuesuccessful=", which also contains "successful=". For
            // example, "successful=true&errormessage=x" sets paymentSuccessful to true and
            // errorMessage to "x"; Boolean.parseBoolean gives false for any value other than
            // "true".
            if (parts[i].contains("successful=") && !parts[i].contains("issuesuccessful=")) {
                paymentSuccessful = Boolean.parseBoolean(parts[i].split("=")[1]);
            } else if (parts[i].contains("errormessage=")) {
                errorMessage = parts[i].split("=")[1];
            }
        }
    }

    private void redirectToBank(String bankUrl) {
        openBankPage(bankUrl);
    }

    private void showSnackbar(String message) {
        AppUtils.showSnackbar(findViewById(R.id.root), message);
    }

    public void setMinAmount() {
        // setText runs the amount formatter attached in onCreate, so a preset goes through the
        // same comma handling as typed input.
        binding.amountInput.setText(NumberFormatUtils.toPersianDigits(String.valueOf(minAmount)));
    }

    public void setMediumAmount() {
        binding.amountInput.setText(NumberFormatUtils.toPersianDigits(String.valueOf(mediumAmount)));
    }

    public void setMaxAmount() {
        binding.amountInput.setText(NumberFormatUtils.toPersianDigits(String.valueOf(maxAmount)));
    }

    private void submitCharge() {
        AppUtils.hideKeyboard(this);
        // Only a blank field is rejected here; any other text is sent through parseAmount.
        if (!binding.amountInput.getText().toString().trim().isEmpty()) {
            // Progress is shown before the request, so the field and button stay disabled until
            // observeChargeResult calls hideProgress.
            showProgress();
            viewModel.chargeAccount(buildChargeRequest());
        } else {
            binding.amountInputLayout.setError(getString(R.string.please_enter_your_desire_amount));
        }
    }

    private PaymentRequest buildChargeRequest() {
        PaymentRequest chargeAccountModel = new PaymentRequest();
        chargeAccountModel.setAmount(parseAmount());
        // The redirect target is the app's deep link prefix with "200" appended.
        chargeAccountModel.setRedirectUrl(AppConstants.deepLinkPrefix + "200");
        return chargeAccountModel;
    }

    private long parseAmount() {
        // Reverses the display formatting by removing commas and converting digits back before
        // Long.parseLong, which throws NumberFormatException if anything other than digits
        // remains.
        return Long.parseLong(NumberFormatUtils.toEnglishDigits(binding.amountInput.getText().toString().trim().replace(",", "")));
    }

    private void hideProgress() {
        binding.amountInput.setEnabled(true);
        binding.payButton.button.setEnabled(true);
        binding.payButton.progressBar.setVisibility(View.GONE);
        // The flag passed to setButtonColor matches the button's enabled state, here and in
        // showProgress.
        AppUtils.setButtonColor(binding.payButton.button, true);
    }

    private void showProgress() {
        binding.amountInput.setEnabled(false);
        binding.payButton.button.setEnabled(false);
        binding.payButton.progressBar.setVisibility(View.VISIBLE);
        AppUtils.setButtonColor(binding.payButton.button, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RequestCode.Credit.getValue()) {
            if (resultCode == RESULT_OK) {
                // The balance is reloaded whether or not the payment succeeded.
                refreshAccount();
                // A RESULT_OK return is expected to carry an Intent whose "result" extra holds the
                // query string.
                String result = data.getStringExtra("result");
                parseResultUrl(result);
                // On failure the message is errorMessage as lowercased by parseResultUrl, or its
                // earlier value if the result had none.
                AppUtils.showSnackbar(binding.rootLayout, paymentSuccessful ? getString(R.string.increase_charge_success) : errorMessage);
            } else if (resultCode == RESULT_CANCELED)
                AppUtils.showSnackbar(binding.rootLayout, getString(R.string.payment_is_failed));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
