/*
 * Drives the payment step for an order and leaves the business-specific parts to subclasses:
 * amounts, loyalty data, user contact details, result extras and hook calls. A pay click asks for
 * the order status, and handleOrderStatus turns each reply into the next step. A new order is
 * confirmed through a direct Retrofit call and then checked again. An awaiting order is polled on
 * a delay. A confirmed order is sent either to the bank gateway or to the mixed bank-and-account
 * payment. Paid orders open the after-bank screen. The discount, loyalty, hybrid and accountCredit
 * state sets every amount shown, the payment method and whether the account alone covers the
 * order.
 */
package co.belrario.play.global.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import retrofit2.Call;
import retrofit2.Response;

import co.belrario.play.R;
import co.belrario.play.databinding.BaseOrderPaymentBinding;
import co.belrario.play.format.ViewHelper;
import co.belrario.play.domesticflight.adapter.PassengerSpinnerAdapter;
import co.belrario.play.domesticflight.enums.BookingStatus;
import co.belrario.play.domesticflight.model.ContactInfo;
import co.belrario.play.domesticflight.model.DiscountResponse;
import co.belrario.play.domesticflight.model.PaymentResponse;
import co.belrario.play.domesticflight.model.SimpleResponse;
import co.belrario.play.enums.PaymentMethod;
import co.belrario.play.global.adapter.PaymentDetailAdapter;
import co.belrario.play.global.callback.LoadCallback;
import co.belrario.play.global.dialog.DiscountConfirmDialog;
import co.belrario.play.global.dialog.OrderStatusDialog;
import co.belrario.play.global.enums.BusinessType;
import co.belrario.play.global.enums.OrderStepperType;
import co.belrario.play.global.enums.PermissionId;
import co.belrario.play.global.enums.RequestCode;
import co.belrario.play.global.enums.TransactionStatus;
import co.belrario.play.global.fragment.LoyaltyWebViewFragment;
import co.belrario.play.global.model.PaymentDetailModel;
import co.belrario.play.global.model.RedeemableScores;
import co.belrario.play.global.model.UpdateNotificationModel;
import co.belrario.play.global.observer.DataObserver;
import co.belrario.play.global.repository.LoyaltyRepository;
import co.belrario.play.global.viewmodel.BasePaymentViewModel;
import co.belrario.play.helper.GlobalApplication;
import co.belrario.play.helper.AppPreferences;
import co.belrario.play.helper.envelope.ResponseEnvelope;
import co.belrario.play.helper.retrofit.ApiClient;
import co.belrario.play.helper.retrofit.BaseApiCallback;
import co.belrario.play.helper.retrofit.api.OrderApi;
import co.belrario.play.helper.retrofit.common.ResultWrapper;
import co.belrario.play.helper.retrofit.common.account.AccountErrorResponse;
import co.belrario.play.helper.retrofit.common.payment.PaymentStatusResponse;
import co.belrario.play.helper.retrofit.model.redirect.RedirectResponse;
import co.belrario.play.helper.retrofit.model.global.RedirectInfo;
import co.belrario.play.homepage.HomepageActivity;
import co.belrario.play.homepage.model.ValidationResult;
import co.belrario.play.homepage.mapping.ValidationUtils;
import co.belrario.play.room.database.AppDatabase;
import co.belrario.play.room.model.LoyaltyScoreMilestone;
import co.belrario.play.utils.AppConstants;
import co.belrario.play.utils.AppUtils;
import co.belrario.play.utils.FormatUtils;
import co.belrario.play.utils.NumberFormatUtils;
import co.belrario.play.utils.PermissionHelper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Shared payment screen implementation for order processing across domains.
 */
public abstract class PaymentActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, androidx.core.app.ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Fully desaturated filter, built in initGrayFilter, that setLoyaltyEnabledUi puts on the
     * loyalty icon to show the toggle is off.
     */
    private ColorMatrixColorFilter grayscaleFilter;
    private BasePaymentViewModel viewModel;
    /**
     * Rebuilt each time a contact is added, because the list of positions grows.
     */
    private PassengerSpinnerAdapter passengersAdapter;
    /**
     * Read from the "orderId" extra in readIntentExtras. Every view-model and Retrofit request in
     * this class sends it.
     */
    protected String orderId;
    protected BusinessType businessType;
    protected BaseOrderPaymentBinding binding;
    private Handler handler;
    /**
     * Saved contacts from preferences. In the spinner, position 0 is the user, positions 1 to size
     * are these contacts, size+1 opens the add form and size+2 opens the phone contacts picker.
     */
    private List<ContactInfo> passengers;
    /**
     * Last non-null body of the confirm-order call. When it is set, a null status reply keeps
     * polling instead of failing, and onResume locks the contact spinner once it reports success.
     */
    private AccountErrorResponse confirmResponse;
    /**
     * Last non-null order-status reply. Its result name goes back to the caller in onBackPressed.
     */
    private ResultWrapper transactionResponse;

    private Gson gson = new Gson();
    private final ColorMatrix colorMatrix = new ColorMatrix();

    /**
     * Order-status polling makes at most 7 delayed re-checks, 4000 ms apart. Only retryPoll
     * changes retryCount, and nothing in this class sets it back to zero, so the 7 checks are
     * shared over the activity's whole life.
     */
    private int maxRetryCount = 7;
    private int retryCount = 0;
    private int retryDelay = 4000;
    // HTTP status of a confirm-order response that ends the payment flow
    private int conflictCode = 409;
    /**
     * A null confirm-order body raises attemptCount. The first two nulls re-request the status,
     * and the third ends the flow with the fatal dialog.
     */
    private int maxAttempts = 3;
    private int attemptCount = 0;
    /**
     * Spinner position to go back to when the add form or the contacts picker is cancelled.
     */
    private int selectedPassengerIndex = 0;
    /**
     * Only meaningful while discountApplied is true. getDiscountAmount returns 0 otherwise.
     */
    private long discountAmount = 0;

    /**
     * The spinner reports position 0 once when its adapter is first attached. This flag swallows
     * that event so no notification update is sent just for opening the screen.
     */
    private boolean initialSelection = true;
    /**
     * True from the moment the bank gateway is launched until its RESULT_OK or a pending answer in
     * the status dialog. While it is true, onResume shows the status dialog, and a FAILED status
     * opens the error screen instead of the home dialog.
     */
    private boolean awaitingBankResult = false;

    /**
     * When on, account credit pays first and only any remainder goes through the bank.
     */
    protected boolean hybridEnabled = false;
    private boolean loyaltyEnabled = false;
    /**
     * Set once an order has been confirmed with loyalty on. It is passed back on exit, so that on
     * return the loyalty toggle stays greyed out.
     */
    private boolean loyaltyActivated = false;
    /**
     * From the intent. When true, initializeState disables both the discount and the loyalty
     * controls.
     */
    private boolean autoDiscounted = false;

    /**
     * Balance from the last successful balance reply, 0 until then. Until it arrives,
     * isCreditSufficient holds only if loyalty and discount alone cover the payable amount.
     */
    protected Long accountCredit = 0L;
    protected Paint paint = new Paint();
    /**
     * Status string returned on back when no order-status reply has arrived.
     */
    protected String paymentStatus = "";
    protected String reserveMessage = "";

    /**
     * Restored from the intent, or set by the discount reply or the confirm dialog. Loyalty is
     * greyed out while it is true.
     */
    protected boolean discountApplied = false;
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int viewId = buttonView.getId();
        if (viewId == R.id.hybrid_pay) {
            if (hybridEnabled) {
                hybridEnabled = false;
                binding.hybridPaymentLayout.hybridCaptionLayout.setVisibility(View.GONE);
            } else {
                hybridEnabled = true;
                binding.hybridPaymentLayout.hybridCaptionLayout.setVisibility(View.VISIBLE);
            }
            updatePayButtonText();
            refreshDetailList();
            return;
        }

        // Loyalty and discount do not apply together: turning loyalty on disables the discount
        // controls, and turning it off enables them again.
        if (viewId == R.id.use_loyalty) {
            loyaltyEnabled = !loyaltyEnabled;
            setDiscountEnabledUi(!loyaltyEnabled);
            updatePayButtonText();
            refreshDetailList();
        }
    }

    /**
     * Hybrid with enough credit means the account pays everything (USER_CREDIT). Hybrid with too
     * little credit is HYBRID. With hybrid off, the bank pays all of it. buildAnalyticsParams
     * reads this.
     */
    protected PaymentMethod getPaymentMethod() {
        if (hybridEnabled) {
            if (isCreditSufficient()) {
                return PaymentMethod.USER_CREDIT;
            } else {
                return PaymentMethod.HYBRID;
            }
        } else {
            return PaymentMethod.INTERNET_BANKING;
        }
    }
    /**
     * Keeps the button label in line with getPaymentMethod: the accept label appears only when the
     * account covers the whole payment.
     */
    private void updatePayButtonText() {
        if (hybridEnabled) {
            if (isCreditSufficient()) {
                binding.onlinePayment.setText(getString(R.string.accept_payment));
            } else {
                binding.onlinePayment.setText(getString(R.string.online_pay));
            }
        } else {
            binding.onlinePayment.setText(getString(R.string.online_pay));
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        // From here on, the binding is the only path to views. binding.setActivity exposes this
        // activity to the layout's bindings.
        binding = (BaseOrderPaymentBinding) DataBindingUtil.setContentView(this, R.layout.activity_payment);
        binding.setActivity(this);

        // Subclass hook, empty here. It runs before readIntentExtras, so orderId and businessType
        // are not yet set at this point.
        setupExtras();
        setupOrderStepper();
        // The view model must exist before the observe methods below subscribe to its LiveData.
        initViewModel();
        observeApplyDiscount();
        observeRemoveDiscount();
        observeConfirmOrder();
        observeTransaction();
        observeCredit();
        observeNotification();
        observeOrderStatus();
        // Runs before bindListeners, so restoring the loyalty toggle with setChecked does not
        // reach onCheckedChanged and flip loyaltyEnabled back.
        initializeState();
        showLoyaltyInfo(getLoyaltyInfo());
        // Called after observeCredit has subscribed, so the balance reply updates accountCredit
        // and the account card.
        loadCredit();
        bindListeners();
        AppUtils.setProgressVisible(binding.loadingBinding.progressBar, false);
        saveUserStatus();
        binding.toolbar.title.setText(getString(R.string.payment_title));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        ViewHelper.setupWindowInsets(getWindow(), getWindow().getDecorView().getRootView());
    }
    protected void setupExtras() {
    }
    private void setupOrderStepper() {
        AppUtils.updateOrderStepper(OrderStepperType.PAYMENT, binding.orderStepper);
    }
    /**
     * With loyalty enabled, the card shows the redeemable score, the amount it is worth in Persian
     * digits with the currency unit, and the total score, then loads the level icon. Otherwise the
     * card is hidden.
     */
    private void showLoyaltyInfo(RedeemableScores loyaltyInfo) {
        if (loyaltyInfo.getIsEnable()) {
            binding.loyaltyLayout.card.setVisibility(View.VISIBLE);
            binding.loyaltyLayout.amountText.setText(String.format(Locale.ENGLISH , "%s %s \n(%s %s %s)",
                    NumberFormatUtils.toPersianDigits(String.valueOf(loyaltyInfo.getRedeemableScores())),getString(R.string.score),getString(R.string.kasr),
                    AppUtils.formatThousands(NumberFormatUtils.toPersianDigits(String.valueOf(loyaltyInfo.getRedeemableAmount()))) , FormatUtils.getCurrencyUnit() ));
            binding.loyaltyLayout.loyaltyScore.setText(String.format(Locale.ENGLISH, "%s %s",
                    NumberFormatUtils.toPersianDigits(String.valueOf(loyaltyInfo.getTotalScores())), getString(R.string.loyalty_text)));
            loadLoyaltyLevelIcon();
            // A total score of zero leaves the card visible but greys out the toggle.
            if (loyaltyInfo.getTotalScores() == 0) {
                setLoyaltyEnabledUi(false);
            }

        } else {
            binding.loyaltyLayout.card.setVisibility(View.GONE);
        }
    }

    /**
     * Finds the first milestone level whose non-empty name equals the current level, and loads
     * that level's icon path with a fixed prefix into the loyalty icon. A failure is ignored, and
     * the icon view keeps whatever it showed.
     */
    private void loadLoyaltyLevelIcon() {
        new LoyaltyRepository().scoreMilestone().observe(this, new DataObserver<>(new LoadCallback<LoyaltyScoreMilestone>() {
            @Override
            public void onSuccess(LoyaltyScoreMilestone data) {
                if (data.getLevels() != null) {
                    for (int i = 0; i < data.getLevels().size(); i++) {
                        if (!TextUtils.isEmpty(data.getCurrentLevel()) && !TextUtils.isEmpty(data.getLevels().get(i).getName()) && data.getCurrentLevel().equals(data.getLevels().get(i).getName())) {
                            AppUtils.loadImageDiskCache("https://cdn.booking-app.example/" + data.getLevels().get(i).getIconPath(), binding.loyaltyLayout.iconImage);
                            break;
                        }
                    }
                }
            }

            @Override
            public void onError(Exception e, String errorMessage) {

            }
        }));
    }
    /**
     * Rebuilds the layout manager and adapter on every call, so the rows always match the current
     * discount, loyalty and hybrid flags.
     */
    public void refreshDetailList() {
        binding.paymentInfoList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.paymentInfoList.setHasFixedSize(true);
        binding.paymentInfoList.setAdapter(buildDetailAdapter());
    }

    /**
     * Rows appear in a fixed order: total, discount, loyalty, account, payable. For example, with
     * a total of 100000, payable 100000, loyalty on worth 20000 and hybrid off, the rows are total
     * 100000, loyalty 20000 and payable 80000.
     */
    private PaymentDetailAdapter buildDetailAdapter() {
        List<PaymentDetailModel> details = new LinkedList<>();
        // The total row appears only when something reduces it, or when the subclass's payable
        // amount already differs from the total.
        if (loyaltyEnabled || discountApplied || hybridEnabled || isCreditUser() || getTotalAmount() != getPayableAmount()) {
            PaymentDetailModel total = new PaymentDetailModel();
            total.setAmount(getTotalAmount());
            total.setTitle(getString(R.string.total_amount));
            details.add(total);
        }
        // Discount row: shown when a code is applied, or for a credit user who is not using
        // loyalty.
        if (discountApplied || (isCreditUser() && !loyaltyEnabled)) {
            PaymentDetailModel discount = new PaymentDetailModel();
            // The discount row uses total minus payable rather than discountAmount. It therefore
            // also shows price discounts that the subclass reports through isCreditUser.
            discount.setAmount(getTotalAmount() - getPayableAmount());
            discount.setTitle(getString(R.string.discount_amount));
            details.add(discount);
        }
        if (loyaltyEnabled) {
            PaymentDetailModel loyalty = new PaymentDetailModel();
            loyalty.setAmount(getLoyaltyInfo().getRedeemableAmount());
            loyalty.setTitle(getString(R.string.pay_from_loyalty));
            details.add(loyalty);
        }
        if (hybridEnabled) {
            PaymentDetailModel hybrid = new PaymentDetailModel();
            // With enough credit, this row shows only the part credit must still cover after
            // loyalty and discount. When isCreditUser is true, the payable is taken as already
            // reduced. Without enough credit, the whole balance is used.
            hybrid.setAmount(isCreditSufficient() ? (isCreditUser() ? getPayableAmount() : getPayableAmount() - getLoyaltyAmount() - getDiscountAmount()) : accountCredit);
            hybrid.setTitle(getString(R.string.pay_from_account));
            details.add(hybrid);
        }
        // The last row is what the bank still has to take. Example: total 100000, payable 80000,
        // credit 50000, loyalty 20000, hybrid on. Here 70000 < 80000, so credit is not sufficient
        // and the row is 100000 - (50000 + 20000) = 30000.
        PaymentDetailModel payable = new PaymentDetailModel();
        payable.setAmount(getTotalAmount() - getPaidAmount());
        payable.setTitle(getString(R.string.payment_amount_text));
        details.add(payable);
        return new PaymentDetailAdapter(details);
    }

    protected long getDiscountAmount() {
        if (discountApplied) {
            return discountAmount;
        } else {
            return 0L;
        }
    }
    /**
     * Sum deducted from the total before the bank part. With hybrid on and enough credit it is the
     * whole total, so the payable row shows 0.
     */
    private long getPaidAmount() {
        if (hybridEnabled) {
            if (isCreditSufficient()) {
                return getTotalAmount();
            } else {
                return accountCredit + getLoyaltyAmount() + getDiscountAmount();
            }
        } else {
            return getLoyaltyAmount() + getDiscountAmount();
        }
    }
    protected long getLoyaltyAmount() {
        if (loyaltyEnabled) {
            return getLoyaltyInfo().getRedeemableAmount();
        } else {
            return 0L;
        }
    }
    /**
     * Scoped to this activity through ViewModelProviders, so the same instance and its LiveData
     * survive configuration changes.
     */
    private void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(BasePaymentViewModel.class);
    }

    /**
     * Handles the apply-discount reply and always hides the progress bar first. A null reply shows
     * the connection error and re-enables the code input. A successful reply with a result goes to
     * handleDiscountResponse. Otherwise the server's message is shown, or a default text.
     */
    private void observeApplyDiscount() {
        viewModel.getApplyDiscountResponse().observe(this, new DataObserver<>(new LoadCallback<DiscountResponse>() {
                    @Override
                    public void onSuccess(DiscountResponse response) {
                        AppUtils.setProgressVisible(binding.loadingBinding.progressBar, false);
                        if (response == null) {
                            showConnectionError(getString(R.string.failed_connection));
                            return;
                        }
                        if (response.getSuccess() && response.getResult() != null) {
                            handleDiscountResponse(response);
                        } else {
                            showApplyError(response.getError() != null && response.getError().getMessage() != null ? response.getError().getMessage() : getString(R.string.failed_response));
                        }
                    }

                    @Override
                    public void onError(Exception exc, String message) {
                        showDiscountFetchError(message);
                    }
                }));
    }

    /**
     * Handles the remove-discount reply. A null reply only refreshes the totals and leaves
     * discountApplied as it was. A success clears the discount through onDiscountRemoved.
     */
    private  void observeRemoveDiscount() {
        viewModel.getRemoveDiscountResponse().observe(this, new DataObserver<>(new LoadCallback<SimpleResponse>() {
                    @Override
                    public void onSuccess(SimpleResponse response) {
                        AppUtils.setProgressVisible(binding.loadingBinding.progressBar, false);
                        if (response == null) {
                            resetDiscountUi();
                            return;
                        }
                        if (response.getSuccess()) {
                            onDiscountRemoved();
                        } else {
                            showDiscountError(response.getError() != null && response.getError().getMessage() != null ? response.getError().getMessage() : getString(R.string.failed_response));
                        }
                    }
                    @Override
                    public void onError(Exception e, String message) {
                        showDiscountFailure(message);
                    }
                }));
    }
    /**
     * Handles the bank-only payment reply. Success with a result opens the gateway at the returned
     * bank URL. Otherwise a snackbar shows the server's message or the confirm-order error text.
     */
    private void observeConfirmOrder() {
        viewModel.getPayByBankResponse().observe(this,new DataObserver<PaymentResponse>(new LoadCallback< PaymentResponse>() {
            @Override
            public void onSuccess(PaymentResponse response) {
                AppUtils.setProgressVisible(binding.loadingBinding.progressBar, false);
                if (response == null) {
                    showConfirmConnectionError(getString(R.string.failed_connection));
                    return;
                }
                if (response.getSuccess() && response.getResult() != null) {
                    openPaymentGateway(response.getResult().getBankUrl());
                } else {
                    showConfirmError(response.getError() != null && response.getError().getMessage() != null ? response.getError().getMessage() : getString(R.string.error_in_confirm_order_id));
                }
            }
            @Override
            public void onError(Exception e, String errorMessage) {
                showConfirmFailure(errorMessage);
            }
        }));
    }
    /**
     * Handles the hybrid payment reply. Whenever credit plus loyalty plus discount covers the
     * payable amount, a null reply, a failed reply and a request error all open the after-bank
     * screen. Only when a bank part remains are these errors shown here.
     */
    private void observeTransaction() {
        viewModel.getPayByBankAndAccountResponse().observe(this,new DataObserver<>(new LoadCallback< PaymentStatusResponse>() {
            @Override
            public void onSuccess(PaymentStatusResponse response) {
                AppUtils.setProgressVisible(binding.loadingBinding.progressBar, false);
                if (response == null) {
                    if (isCreditSufficient()) {
                        openAfterBank(true);
                    } else {
                        showNetworkError(getString(R.string.failed_connection));
                    }
                    return;
                }
                if (response.isSuccess()) {
                    handleTransactionResponse(response);
                } else {
                    if (isCreditSufficient()) {
                        openAfterBank(true);
                    } else {
                        showTransactionFailure(response.getError().getMessage() != null ? response.getError().getMessage() : getString(R.string.error_in_confirm_order_id));
                    }
                }
            }
            @Override
            public void onError(Exception e, String errorMessage) {
                if (isCreditSufficient()) {
                    openAfterBank(true);
                } else {
                    showExceptionError(errorMessage);
                }
            }
        }));
    }
    /**
     * Only a successful reply with a result replaces accountCredit. Errors keep the previous
     * value, so isCreditSufficient keeps using it.
     */
    private void observeCredit() {
        viewModel.getBalanceResponse().observe(this,new DataObserver<>(new LoadCallback<ResponseEnvelope>() {
            @Override
            public void onSuccess(ResponseEnvelope userInfo) {
                if (userInfo != null && userInfo.getSuccess() && userInfo.getResult() != null) {
                    accountCredit = userInfo.getResult().getBalance();
                    showAccountCredit(accountCredit.longValue());
                }
            }
            @Override
            public void onError(Exception e, String errorMessage) {

            }
        }));
    }
    /**
     * Reply to sending the order details to the contact chosen in the spinner. It also hides the
     * progress bar shown by addPassengerListener.
     */
    private void observeNotification() {
        viewModel.getUpdateNotificationResponse().observe(this,new DataObserver<>(new LoadCallback<UpdateNotificationModel>() {
            @Override
            public void onSuccess(UpdateNotificationModel response) {
                AppUtils.setProgressVisible(binding.loadingBinding.progressBar, false);
                if (response != null) {
                    if (response.isSuccess()) {
                        showSendInfoSuccess();
                    } else {
                        showRootError(response.getError().getMessage() != null ? response.getError().getMessage() : getString(R.string.false_service));
                    }
                } else {
                    showNotificationError(getString(R.string.failed_connection));
                }
            }
            @Override
            public void onError(Exception e, String message) {
                showNotificationException(message);
            }
        }));
    }
    /**
     * Central dispatcher for order-status replies. A null reply goes to handleReserveError. A
     * success passes the BookingStatus to handleOrderStatus. A failed reply ends with the fatal
     * dialog, using the confirm response's message when there is one.
     */
    private void observeOrderStatus() {
        viewModel.getOrderStatusResponse().observe(this,new DataObserver<>(new LoadCallback<ResultWrapper>() {
            @Override
            public void onSuccess(ResultWrapper response) {
                if (response == null) {
                    handleReserveError(getString(R.string.failed_connection));
                } else {
                    transactionResponse = response;
                    if (transactionResponse.getSuccess()) {
                        handleOrderStatus(transactionResponse.getResult());
                    } else {
                        handleError(confirmResponse != null && confirmResponse.getError() != null && confirmResponse.getError().getMessage() != null ? confirmResponse.getError().getMessage() : getString(R.string.error_in_confirm_order_id));
                    }
                }
            }
            @Override
            public void onError(Exception e, String message) {
                showErrorMessage(message);
            }
        }));
    }
    /**
     * Single way into the status flow. The pay button, each polling retry, a null confirm body and
     * a successful confirm all come through here.
     */
    public void requestOrderStatus() {
        viewModel.getOrderStatus(orderId);
    }


    /**
     * Maps each BookingStatus to the next step. A CONFIRMED order calls the onConfirmed and
     * onPaymentPending hooks before the payment request. Statuses with no case open the error
     * screen with an empty status text.
     */
    protected void handleOrderStatus(BookingStatus status) {
        switch (status) {
            case NEW:
                // Both values are null when loyalty is off. Otherwise they are the redeemable
                // scores and the total minus their value.
                confirmOrderRequest(getRedeemableScoresParam(), getRemainingAmountParam());
                break;
            case AWAITING_CONFIRM:
                // The order is waiting on the server, so the status is checked again after
                // retryDelay until the retry limit is reached.
                pollOrderStatus();
                break;
            case CONFIRMED:
                onConfirmed();
                onPaymentPending();
                // Hybrid goes to the combined bank-and-account endpoint. Bank-only gets a bank URL
                // back through observeConfirmOrder.
                if (hybridEnabled) {
                    submitHybridPayment();
                } else {
                    submitOrderConfirmation(orderId);
                }
                break;
            case PAID:
            case FINALIZED:
                openAfterBank(true);
                break;
            case FINALIZATION_UNKNOWN:
                openErrorScreen(status.name());
                break;
            case FAILED:
                // FAILED after the gateway has been opened goes to the error screen. FAILED before
                // that ends the order with the home dialog.
                if (awaitingBankResult) {
                    openErrorScreen(status.name());
                } else {
                    showFatalError(getString(R.string.error_in_confirm_order_id));
                }
                break;
            case CANCELLED:
                showFatalError(getString(R.string.error_in_confirm_order_id));
                break;
            default:
                openErrorScreen("");
                break;
        }
    }

    /**
     * Records the payment method. The coupon code and a used flag are added only while a discount
     * is applied.
     */
    protected HashMap<String, Object> buildAnalyticsParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("Payment Method", getPaymentMethod().getName());
        if (discountApplied && binding.discountLayout.discountCodeInput.getText() != null) {
            params.put("Coupon Code", getDiscountCode());
            params.put("Coupon Used", true);
        }
        return params;
    }

    protected void handleError(String message) {
        AppUtils.setProgressVisible(binding.loadingBinding.progressBar, false);
        showFatalError(message);
    }

    /**
     * Called when a status reply is null. If a confirm-order body has already been received, the
     * status keeps being polled, and these checks count toward the retry limit. Otherwise it stops
     * the progress bar and shows the confirm-order error.
     */
    protected void handleReserveError(String message) {
        if (confirmResponse != null) {
            pollOrderStatus();
        } else {
            AppUtils.setProgressVisible(binding.loadingBinding.progressBar, false);
            AppUtils.showSnackbar(findViewById(R.id.root), getString(R.string.error_in_confirm_order_id));
        }
    }

    protected void showErrorMessage(String message) {
        AppUtils.setProgressVisible(binding.loadingBinding.progressBar, false);
        AppUtils.showSnackbar(findViewById(R.id.root), message);
    }

    /**
     * Marks both the order and the payment as no longer active in preferences before showing the
     * home dialog.
     */
    private void showFatalError(String message) {
        AppPreferences.setOrderActive(false);
        AppPreferences.setPaymentActive(false);
        showBackToHomeDialog(message);
    }

    /**
     * The dialog cannot be cancelled, so its button, which goes to the homepage, is the only way
     * out.
     */
    public void showBackToHomeDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View layout = LayoutInflater.from(this).inflate(R.layout.dialoge_back_to_home, null);
        builder.setView(layout);
        AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
        Button acceptButton = layout.findViewById(R.id.positive);
        TextView messageView = layout.findViewById(R.id.description);
        messageView.setText(message);
        acceptButton.setOnClickListener(v -> {
            goToHomepage(dialog, v);
        });
    }
    /**
     * NEW_TASK with CLEAR_TOP removes activities stacked above an existing homepage. The business
     * type's availability request code is sent under request_available_key.
     */
    private void goToHomepage(AlertDialog dialog, View v) {
        Intent intent = new Intent(this, HomepageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        int requestCode = getAvailableRequestCode(businessType);
        intent.putExtra("request_available_key", requestCode);
        startActivity(intent);
        dialog.dismiss();
    }
    /**
     * Business types with no case here, for example a null-free but unlisted constant, get
     * RequestCode.Unknown.
     */
    private int getAvailableRequestCode(BusinessType type) {
        switch (type) {
            case DomesticFlight:
                return RequestCode.GetDomesticFlightAvailable.getValue();
            case DomesticTrain:
                return RequestCode.GetDomesticTrainAvailable.getValue();
            case InternationalFlight:
                return RequestCode.GetInternationalFlightAvailable.getValue();
            case DomesticBus:
                return RequestCode.GetDomesticBusAvailable.getValue();
            case Hotel:
                return RequestCode.GetHotelAvailable.getValue();
            default:
                return RequestCode.Unknown.getValue();
        }
    }

    /**
     * Gives the bank payment request a redirect URL made of the deep-link prefix and the business
     * type value.
     */
    public RedirectResponse buildPaymentRequest() {
        RedirectResponse request = new RedirectResponse();
        request.setRedirectUrl(AppConstants.deepLinkPrefix + businessType.getValue());
        return request;
    }
    /**
     * Subclass hook, called near the end of onCreate after the listeners are bound.
     */
    protected abstract void saveUserStatus();

    private void bindListeners() {
        binding.sendToOtherLayout.acceptButton.setOnClickListener(addPassengerListener);
        binding.discountLayout.applyButton.setOnClickListener(applyDiscountListener);
        binding.sendToOtherLayout.closeButton.setOnClickListener(cancelPassengerListener);
        binding.toolbar.touchBack.setOnClickListener(v -> onBackClicked(v));
        binding.onlinePayment.setOnClickListener(payClickListener);
        binding.layoutErrorBinding.errorLayout.setOnClickListener(refreshListener);
        binding.loyaltyLayout.arrowImage.setOnClickListener(loyaltyClickListener);
        // Both switches use the same onCheckedChanged. The hybrid switch gets the activity, and
        // the loyalty toggle gets a method reference.
        binding.hybridPaymentLayout.hybridPay.setOnCheckedChangeListener(this);
        binding.loyaltyLayout.toggle.setOnCheckedChangeListener(this::onCheckedChanged);
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    /**
     * readIntentExtras must come first, because the later steps read orderId, businessType and the
     * discount and loyalty flags. An auto discount disables both controls. Otherwise the discount
     * or loyalty state from the intent is restored.
     */
    private void initializeState() {
        readIntentExtras();
        initGrayFilter();
        setupHeader();
        setupPassengerList();
        lockPassengerListIfNeeded();
        if (autoDiscounted) {
            setLoyaltyEnabledUi(false);
            setDiscountEnabledUi(false);
        } else {
            applyDiscountState();
            applyLoyaltyState();
        }
    }
    protected abstract void setupHeader();

    /**
     * The contact spinner can be used only while the order is new: the status extra is empty or
     * NEW.
     */
    private void lockPassengerListIfNeeded() {
        if (!isNewOrder()) {
            disablePassengerList();
        }
    }
    /**
     * Only the flag arrives through the intent, so the amount is derived from the subclass totals.
     * Example: total 100000 and payable 85000 give discountAmount 15000.
     */
    private void applyDiscountState() {
        if (discountApplied) {
            discountAmount = getTotalAmount() - getPayableAmount();
            refreshDetailList();
            setLoyaltyEnabledUi(false);
            showDiscountApplied(discountAmount);
        }
    }
    /**
     * setChecked runs before bindListeners, so it does not reach onCheckedChanged. Once loyalty
     * has been activated by a confirmed order, the toggle is also greyed out.
     */
    private void applyLoyaltyState() {
        if (loyaltyEnabled) {
            binding.loyaltyLayout.toggle.setChecked(true);
            setDiscountEnabledUi(false);
            updatePayButtonText();
            refreshDetailList();
            if (loyaltyActivated) {
                setLoyaltyEnabledUi(false);
            }
        }
    }
    private void initGrayFilter() {
        colorMatrix.setSaturation(0);
        grayscaleFilter = new ColorMatrixColorFilter(colorMatrix);
    }

    /**
     * The __businessType extra must hold the exact name of a BusinessType constant, because
     * valueOf throws for any other value.
     */
    private void readIntentExtras() {
        orderId = getIntent().getStringExtra("orderId");
        discountApplied = getIntent().getBooleanExtra("is_discount_applied_key", false);
        loyaltyEnabled = getIntent().getBooleanExtra("is_loyalty_active_ley", false);
        loyaltyActivated = getIntent().getBooleanExtra("is_loyalty_activated_key", false);
        autoDiscounted = getIntent().getBooleanExtra("is_auto_discounted", false);
        businessType = BusinessType.valueOf(getIntent().getStringExtra("__businessType"));
    }

    /**
     * A missing or empty status counts as new, the same as NEW.
     */
    private boolean isNewOrder() {
        String status = getIntent().getStringExtra("order_status_in_payment");
        return TextUtils.isEmpty(status) || status.equals(BookingStatus.NEW.name());
    }
    private void setupPassengerList() {
        passengers = gson.fromJson(AppPreferences.getSendToOtherContacts(), new TypeToken<ArrayList<ContactInfo>>() {}.getType());
        passengersAdapter = new PassengerSpinnerAdapter(passengers, getUserMobile(), getUserEmail());
        binding.sendToOtherLayout.spinner.setAdapter(passengersAdapter);
        binding.sendToOtherLayout.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The two positions after the saved contacts are the extra entries: size+1 opens
                // the add form, and size+2 asks for the contacts permission before opening the
                // picker.
                if (position == passengers.size() + 1) {
                    binding.sendToOtherLayout.layoutSend.setVisibility(View.VISIBLE);
                    binding.sendToOtherLayout.spinner.setVisibility(View.GONE);
                } else if (position == passengers.size() + 2) {
                    requestContactsPermission();
                } else {
                    // Any other position, including 0 for the user, is remembered for cancel and
                    // sent to the server.
                    selectedPassengerIndex = position;
                    submitPassengerSelection(position);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });
    }
    /**
     * With the permission already granted, the picker opens at once. Otherwise the result comes
     * back through onRequestPermissionsResult under PermissionId.CONTACT.
     */
    private void requestContactsPermission() {
        if (PermissionHelper.hasPermission(this, "android.permission.READ_CONTACTS")) {
            pickContact();
        } else {
            PermissionHelper.requestContactsPermission(this, PermissionId.CONTACT.getValue(), AppConstants.contactsPermissions);
        }
    }
    /**
     * Logs the feature event, then opens the phone-number picker. onActivityResult handles the
     * result under RequestCode.ReadContact.
     */
    private void pickContact() {
        GlobalApplication.logEvent("Feature", "SendToOtherFromContact", businessType.name(), 0L);
        startActivityForResult(new Intent("android.intent.action.PICK",
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI), RequestCode.ReadContact.getValue());
    }
    private void submitOrderConfirmation(String orderId) {
        viewModel.payByBank(orderId, buildPaymentRequest());
    }
    protected void openPaymentGateway(String bankUrl) {
        startBankPayment(bankUrl);
    }
    /**
     * awaitingBankResult is set before the gateway activity starts, so onResume shows the status
     * dialog when the user returns. The subclass extras are built with false here, and the
     * progress bar is hidden once the launch is under way.
     */
    private void startBankPayment(String bankUrl) {
        onBankOpened();
        awaitingBankResult = true;
        Intent intent = new Intent(this, ManagementSchemeActivity.class);
        intent.putExtra("comeFomInvoice", true);
        intent.putExtras(buildResultExtras(false));
        intent.putExtra("bankUrl", bankUrl);
        startActivityForResult(intent, RequestCode.PaymentStatus.getValue());
        AppUtils.setProgressVisible(binding.loadingBinding.progressBar, false);
    }

    protected void showConfirmError(String message) {
        AppUtils.showSnackbar(findViewById(R.id.root), message);
    }

    protected void showConfirmFailure(String message) {
        AppUtils.setProgressVisible(binding.loadingBinding.progressBar, false);
        AppUtils.showSnackbar(findViewById(R.id.root), message);
    }

    protected void showConfirmConnectionError(String message) {
        AppUtils.showSnackbar(findViewById(R.id.root), message);
    }

    /**
     * Same redirect target as buildPaymentRequest, in the request type that the hybrid endpoint
     * takes.
     */
    private RedirectInfo buildHybridPaymentRequest() {
        RedirectInfo request = new RedirectInfo();
        request.setRedirectUrl(AppConstants.deepLinkPrefix + businessType.getValue());
        return request;
    }

    public void submitHybridPayment() {
        viewModel.payByBankAndAccount(orderId, buildHybridPaymentRequest());
    }

    /**
     * valueOf throws for a transaction status string that matches no TransactionStatus constant.
     * Invalid, Failed and unlisted statuses share showTransactionError. Pending opens the bank
     * only when the account cannot cover the amount.
     */
    protected void handleTransactionStatus(PaymentStatusResponse response) {
        switch (TransactionStatus.valueOf(response.getResult().getTransactionStatus())) {
            case Invalid:
                showTransactionError(response);
                break;
            case Failed:
                showTransactionError(response);
                break;
            case Pending:
                if (isCreditSufficient()) {
                    openAfterBank(true);
                    break;
                }
                startBankPayment(response.getResult().getBankUrl());
                break;
            case Finalized:
                openAfterBank(true);
                break;
            default:
                showTransactionError(response);
                break;
        }
    }

    /**
     * If credit covers the amount, the after-bank screen opens even here. Otherwise the result
     * message is shown, or the confirm-order error text when that message is empty.
     */
    private void showTransactionError(PaymentStatusResponse response) {
        if (isCreditSufficient()) {
            openAfterBank(true);
        } else {
            showTransactionFailure(TextUtils.isEmpty(response.getResult().getResultMessage()) ? getString(R.string.error_in_confirm_order_id) : response.getResult().getResultMessage());
        }
    }

    /**
     * Equality counts. Example: credit 50000, loyalty 20000, discount 10000 and payable 80000 give
     * 80000 >= 80000, which is true, so the account pays everything.
     */
    protected boolean isCreditSufficient() {
        return accountCredit + getLoyaltyAmount() + getDiscountAmount() >= getPayableAmount();
    }

    /**
     * A reply with no transaction status is treated as done and goes straight to the after-bank
     * screen.
     */
    protected void handleTransactionResponse(PaymentStatusResponse response) {
        if (TextUtils.isEmpty(response.getResult().getTransactionStatus())) {
            openAfterBank(true);
        } else {
            handleTransactionStatus(response);
        }
    }

    /**
     * Only the two RESULT_OK branches return early and skip the super call. The other results
     * reach it after their handling.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == RequestCode.ReadContact.getValue()) {
                // Fills in the phone through showPhoneChooser and the contact's email, then shows
                // the add form. Any exception, such as one from missing data, ends this branch and
                // leaves the form as it was.
                try {
                    Uri uri = data.getData();
                    showPhoneChooser(uri);
                    binding.sendToOtherLayout.layoutSend.setVisibility(View.VISIBLE);
                    binding.sendToOtherLayout.mailInput.setText(AppUtils.getContactEmail(uri));
                } catch (Exception e) {
                }
                return;
            } else if (requestCode == RequestCode.PaymentStatus.getValue()) {
                // After the gateway, the loyalty toggle is greyed out if loyalty was in use, and
                // enabled otherwise, unless a discount is in effect.
                if (!autoDiscounted && !discountApplied) {
                    setLoyaltyEnabledUi(!loyaltyEnabled);
                }
                // Cleared here because onResume runs after this callback. This stops the status
                // dialog from opening for a gateway result already received.
                awaitingBankResult = false;
                return;
            }
        } else if (resultCode == RESULT_CANCELED) {
            if (requestCode == RequestCode.ReadContact.getValue()) {
                binding.sendToOtherLayout.spinner.setSelection(selectedPassengerIndex);
            } else if (requestCode == RequestCode.Credit.getValue()) {
                AppUtils.showLongToast(getString(R.string.payment_is_failed));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Position 0 uses the logged-in user's cellphone and email from the Room database. Position n
     * uses saved contact n-1.
     */
    private co.belrario.play.helper.retrofit.model.contact.ContactInfo buildContactRequest(int passenger) {
        co.belrario.play.helper.retrofit.model.contact.ContactInfo request = new co.belrario.play.helper.retrofit.model.contact.ContactInfo();
        if (passenger != 0) {
            request.setCellphone(passengers.get(passenger - 1).getCellPhone());
            request.setEmail(passengers.get(passenger - 1).getEmail());
        } else {
            request.setCellphone(AppDatabase.getInstance().userDao().getUser().getCellphone());
            request.setEmail(AppDatabase.getInstance().userDao().getUser().getEmail());
        }
        return request;
    }

    /**
     * Position 0 sends nothing when there are no saved contacts, and nothing on the spinner's
     * first automatic selection. Later choices of position 0 do send.
     */
    private void submitPassengerSelection(int passenger) {
        if (passenger == 0) {
            if (passengers.size() == 0) {
                return;
            }
            if (initialSelection) {
                initialSelection = false;
                return;
            }
        }
        viewModel.updateNotification(orderId, buildContactRequest(passenger));
    }

    protected void showConnectionError(String message) {
        AppUtils.showSnackbar(findViewById(R.id.root), message);
        binding.discountLayout.discountCodeInput.setEnabled(true);
    }

    protected void showNetworkError(String message) {
        AppUtils.showSnackbar(findViewById(R.id.root), message);
    }

    protected void showExceptionError(String message) {
        AppUtils.setProgressVisible(binding.loadingBinding.progressBar, false);
        AppUtils.showSnackbar(findViewById(R.id.root), message);
    }

    protected void showTransactionFailure(String message) {
        AppUtils.showSnackbar(findViewById(R.id.root), message);
    }

    // Re-checks the order status after a delay until the retry limit is reached
    private void pollOrderStatus() {
        // Created on first use with the current thread's looper. Here that is the main thread, so
        // retryPoll runs on it.
        if (handler == null) {
            handler = new Handler();
        }
        // Once the limit is reached, polling stops with the unknown-reservation message. No
        // further status request is made.
        if (retryCount >= maxRetryCount) {
            AppUtils.showSnackbar(findViewById(R.id.root), getString(R.string.unkown_reserve));
            AppUtils.setProgressVisible(binding.loadingBinding.progressBar, false);
        } else {
            handler.postDelayed(() -> retryPoll(), retryDelay);
        }
    }

    private void retryPoll() {
        // The counter goes up before each delayed request, so the seventh retry is the last one
        // allowed.
        retryCount++;
        requestOrderStatus();
    }

    private String getRedeemableScoresParam() {
        if (loyaltyEnabled) {
            return String.valueOf(getLoyaltyInfo().getRedeemableScores());
        }
        return null;
    }

    /**
     * Example: total 100000 and redeemable amount 20000 give "80000". This is sent as the payable
     * amount to the confirm-order call.
     */
    private String getRemainingAmountParam() {
        if (loyaltyEnabled) {
            return String.valueOf(getTotalAmount() - getLoyaltyInfo().getRedeemableAmount().longValue());
        }
        return null;
    }

    /**
     * Returns the discount section to apply mode and re-enables loyalty, then asks the subclass to
     * reload its totals.
     */
    protected void onDiscountRemoved() {
        setLoyaltyEnabledUi(true);
        discountApplied = false;
        binding.discountLayout.applyButton.setText(getString(R.string.apply_discount));
        binding.discountLayout.discountCodeInput.getText().clear();
        binding.discountLayout.discountCodeInput.setEnabled(true);
        binding.discountLayout.discountMessageRoot.setVisibility(View.GONE);
        binding.discountLayout.discountAmountText.setText("");
        binding.discountLayout.applyButton.setTextColor(getResources().getColor(R.color.dark_turquoise));
        refreshTotals();
    }

    protected void showDiscountError(String message) {
        AppUtils.showSnackbar(findViewById(R.id.root), message);
    }

    protected void showDiscountFailure(String message) {
        AppUtils.setProgressVisible(binding.loadingBinding.progressBar, false);
        AppUtils.showSnackbar(findViewById(R.id.root), message);
    }

    protected void resetDiscountUi() {
        refreshTotals();
    }

    /**
     * Calls OrderApi directly rather than through the view model. A 409 response ends the flow
     * with the fatal dialog. Every other response passes its body, which may be null, to
     * handleOrderResponse.
     */
    public void confirmOrderRequest(String redeemScores, String payableAmount) {
        AppUtils.setProgressVisible(binding.loadingBinding.progressBar, true);
        ApiClient.getInstance().create(OrderApi.class).confirmOrder(orderId, redeemScores, payableAmount)
                .enqueue(new BaseApiCallback<AccountErrorResponse>() {
                    @Override
                    public void onSuccess(Call<AccountErrorResponse> call, Response<AccountErrorResponse> response, String message) {
                        if (response.code() == conflictCode) {
                            showFatalError(TextUtils.isEmpty(message) ? getString(R.string.error_in_confirm_order_id) : message);
                        } else {
                            handleOrderResponse(response.body());
                        }
                    }

                    @Override
                    public void onError(Call<AccountErrorResponse> call, Throwable throwable, String message) {
                        showConfirmOrderFailure(message);
                    }
                });
    }

    protected void showConfirmOrderFailure(String message) {
        AppUtils.setProgressVisible(binding.loadingBinding.progressBar, false);
        showFatalError(message);
    }

    private void applyDiscountCode() {
        AppUtils.setProgressVisible(binding.loadingBinding.progressBar, true);
        viewModel.applyDiscount(orderId, binding.discountLayout.discountCodeInput.getText().toString());
    }

    protected void showConnectionErrorAndEnableInput(String message) {
        showConnectionError(message);
    }

    /**
     * Three outcomes. The server may ask for confirmation, which opens the dialog. A zero amount
     * means the code is invalid and the input is re-enabled. Any other amount applies the
     * discount, greys out loyalty and refreshes the totals.
     */
    protected void handleDiscountResponse(DiscountResponse response) {
        if (response.getResult().getConfirmRequired()) {
            showDiscountDialog();
        } else if (response.getResult().getDiscountAmount() == 0L) {
            AppUtils.showSnackbar(findViewById(R.id.root), getString(R.string.invalied_discount_code));
            binding.discountLayout.discountCodeInput.setEnabled(true);
        } else {
            discountApplied = true;
            discountAmount = response.getResult().getDiscountAmount();
            showDiscountApplied(response.getResult().getDiscountAmount());
            setLoyaltyEnabledUi(false);
            playGiftAnimation();
            refreshTotals();
        }
    }

    /**
     * Turns the apply button into a remove button and locks the input. The amount is shown in
     * Persian digits with the currency unit.
     */
    public void showDiscountApplied(Long appliedDiscountAmount) {
        binding.discountLayout.applyButton.setTextColor(getResources().getColor(R.color.red_500));
        binding.discountLayout.applyButton.setText(getString(R.string.remove_discount));
        binding.discountLayout.discountCodeInput.setEnabled(false);
        binding.discountLayout.discountMessageRoot.setVisibility(View.VISIBLE);
        binding.discountLayout.discountAmountText.setText(String.format(Locale.ENGLISH, "%s %s",
                AppUtils.formatThousands(NumberFormatUtils.toPersianDigits(String.valueOf(appliedDiscountAmount))),
                FormatUtils.getCurrencyUnit()));
    }

    private void playGiftAnimation() {
        AppUtils.showGiftAnimation(binding.rootLayout);
    }

    protected void showApplyError(String message) {
        binding.discountLayout.discountCodeInput.setEnabled(true);
        AppUtils.showSnackbar(findViewById(R.id.root), message);
    }

    protected void showDiscountFetchError(String message) {
        binding.discountLayout.discountCodeInput.setEnabled(true);
        AppUtils.setProgressVisible(binding.loadingBinding.progressBar, false);
        AppUtils.showSnackbar(findViewById(R.id.root), message);
    }

    /**
     * The dialog works on the current code and order. Accepting applies the discount, the same as
     * a direct success in handleDiscountResponse, and stores the amount. Rejecting only unlocks
     * the input.
     */
    private void showDiscountDialog() {
        new DiscountConfirmDialog(this, this, binding.discountLayout.discountCodeInput.getText().toString(), orderId) {

            @Override
            public void onDiscountApplied(long discount) {
                PaymentActivity.this.discountApplied = true;
                AppUtils.showGiftAnimation(PaymentActivity.this.binding.rootLayout);
                PaymentActivity.this.binding.discountLayout.applyButton.setText(PaymentActivity.this.getString(R.string.remove_discount));
                PaymentActivity.this.binding.discountLayout.discountCodeInput.setEnabled(false);
                PaymentActivity.this.showDiscountApplied(discount);
                PaymentActivity.this.setLoyaltyEnabledUi(false);
                PaymentActivity.this.playGiftAnimation();
                PaymentActivity.this.refreshTotals();
                PaymentActivity.this.discountAmount = discount;
            }

            @Override
            public void onRejected() {
                PaymentActivity.this.binding.discountLayout.discountCodeInput.setEnabled(true);
            }
        }.show();
    }
    private void loadCredit() {
        viewModel.getBalance();
    }

    /**
     * A zero or negative balance hides the pay-from-account card, so the hybrid switch cannot be
     * reached.
     */
    protected void showAccountCredit(long creditAmount) {
        if (creditAmount > 0L) {
            binding.hybridPaymentLayout.hybridText.setText(buildHybridText(creditAmount));
            binding.hybridPaymentLayout.payFromAccountCard.setVisibility(View.VISIBLE);
        } else {
            binding.hybridPaymentLayout.payFromAccountCard.setVisibility(View.GONE);
        }
    }

    /**
     * Bolds and colours the amount between the two fixed parts. Example: a first part of length 10
     * and an amount of length 8 give a span from 11, after the space, to 20 exclusive. That covers
     * the amount and the space after it. StyleSpan(1) is Typeface.BOLD.
     */
    protected SpannableString buildHybridText(long creditAmount) {
        String amountText = AppUtils.formatThousands(NumberFormatUtils.toPersianDigits(String.valueOf(creditAmount))) + FormatUtils.getCurrencyUnit();
        SpannableString text = new SpannableString(String.format(Locale.ENGLISH, "%s %s %s",
                getString(R.string.hybrid_first_part), amountText,
                getString(R.string.hybrid_second_part)));
        // Highlights the amount between the two fixed text parts
        text.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.dark_cyan)),
                getString(R.string.hybrid_first_part).length() + 1,
                getString(R.string.hybrid_first_part).length() + amountText.length() + 2, 0);
        text.setSpan(new StyleSpan(1), getString(R.string.hybrid_first_part).length() + 1,
                getString(R.string.hybrid_first_part).length() + amountText.length() + 2, 0);
        return text;
    }

    /**
     * Runs the subclass hook, shows the progress bar and then checks the order status. The reply
     * to that check, through handleOrderStatus, decides every later step.
     */
    private View.OnClickListener payClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onPayClicked();
            AppUtils.setProgressVisible(binding.loadingBinding.progressBar, true);
            requestOrderStatus();
        }
    };

    /**
     * Closes the add form and goes back to the last selected spinner position.
     */
    private View.OnClickListener cancelPassengerListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            binding.sendToOtherLayout.layoutSend.setVisibility(View.GONE);
            binding.sendToOtherLayout.spinner.setSelection(selectedPassengerIndex);
            binding.sendToOtherLayout.spinner.setVisibility(View.VISIBLE);
        }
    };
    /**
     * On valid input, the contact is appended, the adapter is rebuilt and the new contact is
     * selected: with 3 contacts that is position 3, which is passengers.get(2). That selection
     * sends the notification, and the list is saved to preferences. Invalid input hides the
     * spinner and leaves the form with its errors.
     */
    private View.OnClickListener addPassengerListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (validatePassengerInput()) {
                binding.sendToOtherLayout.spinner.setVisibility(View.VISIBLE);
                ContactInfo contact = new ContactInfo();
                contact.setCellPhone(NumberFormatUtils.toEnglishDigits(binding.sendToOtherLayout.phoneInput.getText().toString()));
                contact.setEmail(binding.sendToOtherLayout.mailInput.getText().toString());
                passengers.add(contact);
                passengersAdapter = new PassengerSpinnerAdapter(passengers, getUserMobile(), getUserEmail());
                binding.sendToOtherLayout.spinner.setAdapter(passengersAdapter);
                binding.sendToOtherLayout.spinner.setSelection(passengers.size());
                binding.sendToOtherLayout.layoutSend.setVisibility(View.GONE);
                AppPreferences.setSendToOtherContacts(gson.toJson(passengers, new TypeToken<ArrayList<ContactInfo>>() {
                }.getType()));
                binding.sendToOtherLayout.mailInput.getText().clear();
                binding.sendToOtherLayout.phoneInput.getText().clear();
                AppUtils.setProgressVisible(binding.loadingBinding.progressBar, true);
            } else {
                binding.sendToOtherLayout.spinner.setVisibility(View.GONE);
            }
        }
    };
    private View.OnClickListener applyDiscountListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The button both applies and removes a code, and either action needs text in the
            // input. While a discount is applied, the input still holds the used code.
            if (TextUtils.isEmpty(binding.discountLayout.discountCodeInput.getText().toString())) {
                AppUtils.showSnackbar(findViewById(R.id.root), getString(R.string.please_enter_gift_code));
                return;
            }
            if (discountApplied) {
                removeDiscountCode();
            } else {
                binding.discountLayout.discountCodeInput.setEnabled(false);
                applyDiscountCode();
            }
        }
    };

    private View.OnClickListener loyaltyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            openLoyaltyFragment(v);
        }
    };

    /**
     * Hides the error layout and asks the subclass to reload its totals.
     */
    private View.OnClickListener refreshListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AppUtils.hideView(binding.layoutErrorBinding.errorLayout);
            refreshTotals();
        }
    };

    /**
     * Opens the after-bank screen with the subclass extras built for the given flag. This activity
     * stays on the back stack.
     */
    private void openAfterBank(boolean bankResult) {
        Intent intent = new Intent(this, AfterBankActivity.class);
        intent.putExtras(buildResultExtras(bankResult));
        startActivity(intent);
    }
    private void removeDiscountCode() {
        AppUtils.setProgressVisible(binding.loadingBinding.progressBar, true);
        viewModel.removeDiscount(orderId);
    }
    /**
     * With more than one number, a chooser opens, and picking one removes hyphens. With exactly
     * one, it is filled in directly. With none, options[0] throws, and the catch in
     * onActivityResult ends the handling.
     */
    private void showPhoneChooser(Uri contactUri) {
        List<String> phones = new ArrayList<>();
        phones.addAll(AppUtils.getContactPhones(contactUri));
        final CharSequence[] options = phones.toArray(new String[phones.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.choose_phone_number));
        builder.setItems(options, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                String phone = options[item].toString().replace("-", "");
                binding.sendToOtherLayout.phoneInput.setText(phone);
            }
        });
        AlertDialog alert = builder.create();
        if (phones.size() > 1) {
            alert.show();
        } else {
            binding.sendToOtherLayout.phoneInput.setText(options[0].toString());
        }
    }
    @Override
    public void onBackPressed() {
        // When exactly one fragment entry is on the stack, such as the loyalty page, back only
        // pops it.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            // Otherwise the activity finishes with RESULT_OK and returns the status and the
            // discount and loyalty flags under the keys readIntentExtras reads. The code is added
            // only while a discount is applied.
            Intent intent = new Intent();
            intent.putExtra("order_status_in_payment", getPaymentStatusString());
            intent.putExtra("is_discount_applied_key", discountApplied);
            intent.putExtra("is_loyalty_active_ley", loyaltyEnabled);
            intent.putExtra("is_loyalty_activated_key", loyaltyActivated);
            if(discountApplied){
                intent.putExtra("discount_code_key", binding.discountLayout.discountCodeInput.getText().toString());
            }
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * The last status reply takes priority over paymentStatus. If neither is set, an empty string
     * is returned.
     */
    private String getPaymentStatusString() {
        if (transactionResponse != null && transactionResponse.getResult() != null) {
            return transactionResponse.getResult().name();
        } else if (!TextUtils.isEmpty(paymentStatus)) {
            return paymentStatus;
        }
        return "";
    }

    public String getDiscountCode() {
        if (discountApplied) {
            return binding.discountLayout.discountCodeInput.getText().toString();
        } else {
            return "";
        }
    }
    /**
     * Errors are set on both fields and then cleared for whichever is valid. Both fields must
     * pass.
     */
    public boolean validatePassengerInput() {
        ValidationResult emailValidation = ValidationUtils.INSTANCE.getEmailValidation(binding.sendToOtherLayout.mailInput.getText().toString().trim());
        ValidationResult phoneValidation = ValidationUtils.INSTANCE.getPhoneValidation(binding.sendToOtherLayout.phoneInput.getText().toString().trim());
        binding.sendToOtherLayout.mailInput.setError(emailValidation.getErrorMessage());
        binding.sendToOtherLayout.phoneInput.setError(phoneValidation.getErrorMessage());
        if (emailValidation.isValid()) {
            binding.sendToOtherLayout.mailInput.setError(null);
        }
        if (phoneValidation.isValid()) {
            binding.sendToOtherLayout.phoneInput.setError(null);
        }
        return phoneValidation.isValid() && emailValidation.isValid();
    }
    /**
     * Shows the loyalty web page in the first_fragment container, with the flag that turns off
     * status-bar fitting.
     */
    private void openLoyaltyFragment(View v) {
        androidx.fragment.app.Fragment fragment = new LoyaltyWebViewFragment();
        Bundle args = new Bundle();
        args.putBoolean("cancel_fit_status_bar_key", true);
        fragment.setArguments(args);
        AppUtils.showFragment(this, fragment, R.id.first_fragment);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the contacts request is handled here. A grant opens the picker, and a denial shows
        // the permission message.
        if (requestCode == PermissionId.CONTACT.getValue()) {
            if (PermissionHelper.isGranted(grantResults)) {
                pickContact();
            } else {
                PermissionHelper.showDeniedMessage(findViewById(R.id.root), this);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void showRootError(String message) {
        AppUtils.showSnackbar(findViewById(R.id.root), message);
    }

    protected void showSendInfoSuccess() {
        AppUtils.showSnackbar(findViewById(R.id.root), getString(R.string.send_info_to_other_email_phone));
    }

    protected void showNotificationError(String errorMessage) {
        AppUtils.showSnackbar(findViewById(R.id.root), errorMessage);
    }

    protected void showNotificationException(String errorMessage) {
        AppUtils.setProgressVisible(binding.loadingBinding.progressBar, false);
        AppUtils.showSnackbar(findViewById(R.id.root), errorMessage);
    }

    /**
     * Called for a null confirm-order body. Attempts 1 and 2 re-check the order status, and
     * attempt 3 reaches maxAttempts and shows the fatal dialog.
     */
    protected void retryConfirmOrder() {
        attemptCount++;
        if (attemptCount < maxAttempts) {
            requestOrderStatus();
        } else {
            showFatalError(getString(R.string.error_in_confirm_order_id));
        }
    }

    private void showOrderError(String message) {
        showFatalError(message);
        AppUtils.setProgressVisible(binding.loadingBinding.progressBar, false);
    }
    /**
     * After a successful confirm, loyalty is marked as activated so the return path keeps it
     * locked, the contact list is locked, and the status is checked again to continue the flow.
     */
    private void resumePolling() {
        if (loyaltyEnabled) {
            loyaltyActivated = true;
        }
        disablePassengerList();
        requestOrderStatus();
    }

    /**
     * Shows progress while the reply is handled. A null body retries, a success continues polling,
     * and a failure ends the order with the server's message or the default text.
     */
    public void handleOrderResponse(AccountErrorResponse response) {
        AppUtils.setProgressVisible(binding.loadingBinding.progressBar, true);
        if (response == null) {
            retryConfirmOrder();
            return;
        }
        confirmResponse = response;
        if (confirmResponse.getSuccess()) {
            resumePolling();
        } else {
            showOrderError(confirmResponse.getError().getMessage() != null ? confirmResponse.getError().getMessage() : getString(R.string.error_in_confirm_order_id));
        }
    }
    /**
     * Shown on return from the gateway. Paid opens the after-bank screen. Pending clears
     * awaitingBankResult, so the next onResume does not show the dialog again. An error opens the
     * error screen with the dialog's message.
     */
    private void showConfirmDialog() {
        new OrderStatusDialog(this, orderId) {
            @Override
            public void onPaid() {
                PaymentActivity.this.openAfterBank(true);
            }

            @Override
            public void onPending() {
                PaymentActivity.this.awaitingBankResult = false;
            }

            @Override
            public void showError(String message) {
                PaymentActivity.this.openErrorScreen(message);
            }
        }.show();
    }
    private void openErrorScreen(String orderStatus) {
        Intent intent = new Intent(this, OrderErrorActivity.class);
        intent.putExtra("orderStatus", orderStatus);
        startActivity(intent);
    }
    /**
     * The spinner stays visible but dimmed to 0.36 alpha, and it no longer takes clicks or
     * selection.
     */
    private void disablePassengerList() {
        binding.sendToOtherLayout.spinner.setClickable(false);
        binding.sendToOtherLayout.spinner.setEnabled(false);
        binding.sendToOtherLayout.spinner.setAlpha(0.36f);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // A confirmed order keeps its contact list locked each time the screen comes back.
        if (confirmResponse != null && confirmResponse.getSuccess()) {
            disablePassengerList();
        }
        // After the gateway, the status dialog opens. In hybrid mode the account card is hidden
        // and the balance reloaded, and observeCredit shows the card again if the new balance is
        // positive.
        if (awaitingBankResult) {
            showConfirmDialog();
            if (hybridEnabled) {
                binding.hybridPaymentLayout.payFromAccountCard.setVisibility(View.GONE);
                loadCredit();
            }
        }
    }

    private void setLoyaltyEnabledUi(boolean enabled) {
        if (enabled) {
            binding.loyaltyLayout.toggle.setEnabled(true);
            binding.loyaltyLayout.iconImage.clearColorFilter();
            binding.loyaltyLayout.loyaltyDescription.setTextColor(getResources().getColor(R.color.dark_turquoise));
        } else {
            binding.loyaltyLayout.toggle.setEnabled(false);
            binding.loyaltyLayout.iconImage.setColorFilter(grayscaleFilter);
            binding.loyaltyLayout.loyaltyDescription.setTextColor(getResources().getColor(R.color.gray_54));
        }
    }
    private void setDiscountEnabledUi(boolean enabled) {
        if (enabled) {
            binding.discountLayout.applyButton.setClickable(true);
            binding.discountLayout.applyButton.setEnabled(true);
            binding.discountLayout.discountCodeInput.setEnabled(true);
            binding.discountLayout.applyButton.setTextColor(getResources().getColor(R.color.dark_turquoise));
            binding.discountLayout.redeemText.setTextColor(getResources().getColor(R.color.black_87));
        } else {
            binding.discountLayout.applyButton.setClickable(false);
            binding.discountLayout.applyButton.setEnabled(false);
            binding.discountLayout.discountCodeInput.setEnabled(false);
            binding.discountLayout.applyButton.setTextColor(getResources().getColor(R.color.silver));
            binding.discountLayout.redeemText.setTextColor(getResources().getColor(R.color.silver));
        }
    }

    protected abstract String getUserMobile();

    /**
     * Subclass extras for the gateway and after-bank screens. startBankPayment passes false, and
     * openAfterBank passes its bankResult, which every caller here sets to true.
     */
    protected abstract Bundle buildResultExtras(boolean isDirectFromInvoice);

    protected abstract String getUserEmail();

    /**
     * When true, buildDetailAdapter treats getPayableAmount as already reduced and shows the
     * difference as the discount row.
     */
    protected abstract boolean isCreditUser();

    /**
     * Called from several places, including showLoyaltyInfo, which reads it without a null check,
     * so it must return an object.
     */
    protected abstract RedeemableScores getLoyaltyInfo();

    protected abstract void onConfirmed();

    protected abstract void onPaymentPending();

    protected abstract void onPayClicked();

    protected abstract void onBankOpened();

    /**
     * Called after a discount is applied or removed and from the error layout's refresh. The
     * subclass reloads the amounts that the rows depend on.
     */
    protected abstract void refreshTotals();

    /**
     * Order amount before any reduction. The detail rows and the loyalty remaining amount are both
     * worked out from it.
     */
    protected abstract long getTotalAmount();

    /**
     * Amount still owed after any reductions the subclass already accounts for. isCreditSufficient
     * compares against this value.
     */
    protected abstract long getPayableAmount();
}
