/*
 * Lets the user pick how a refund is paid out, either to the in-app account ("UserAccount") or
 * through the bank gateway ("BankGateway"), and sends the refund request to the server.
 * onCreateView loads the refund method messages from ConfigRepository, reads the fragment
 * arguments, binds the views, wires the listeners and then hides any method not listed in the
 * arguments. Tapping next passes the checked method to submitRefund, which builds a RefundRequest
 * from the stored order id, reason and reference codes and posts it through AccountApi. The
 * asynchronous callback clears the loading state and, on success, shows the result panel with a
 * caption chosen by product type and by the checked method.
 */
package co.belrario.play.global.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;

import retrofit2.Call;
import retrofit2.Response;

import co.belrario.play.R;
import co.belrario.play.global.enums.ProductType;
import co.belrario.play.global.enums.RefundReasonType;
import co.belrario.play.global.model.DomesticFlightRefundReasons;
import co.belrario.play.global.model.RefundMethodMessages;
import co.belrario.play.global.model.RefundResultResponse;
import co.belrario.play.global.repository.ConfigRepository;
import co.belrario.play.helper.retrofit.ApiClient;
import co.belrario.play.helper.retrofit.BaseApiCallback;
import co.belrario.play.helper.retrofit.api.AccountApi;
import co.belrario.play.helper.retrofit.model.global.RefundRequest;
import co.belrario.play.utils.AppConstants;
import co.belrario.play.utils.AppUtils;
import co.belrario.play.utils.CommonUtils;
import co.belrario.play.utils.DebugFlag;

import java.util.ArrayList;
import java.util.List;

/**
 * Select refund method between credit and bank account.
 */
public class ChooseRefundKindFragment extends androidx.fragment.app.Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * The two radio buttons are kept mutually exclusive by hand in onCheckedChanged, not by a
     * RadioGroup.
     */
    private AppCompatRadioButton onlineRadioButton, creditRadioButton;
    private TextView nextButton, creditDescription, onlineDescription, title, refundMessage, refundCaption, refundBody,
            alibabaCharge, alibabaOnline;
    private ImageView touchBackButton, refundImage;
    private ConstraintLayout rootLayout;
    private RelativeLayout messageLayout, loadingLayout;
    private Button callSupportButton;
    /**
     * Both flags start false and are only ever set to true, by populateViews from
     * allowedRefundMethods.
     */
    private boolean creditAllowed = false, bankGatewayAllowed = false;
    /**
     * Replaced by the "allowedRefundMethods" argument in readArguments. With no arguments it stays
     * empty, so populateViews hides both methods.
     */
    private ArrayList<String> allowedRefundMethods = new ArrayList<>();
    private long orderId;
    private DomesticFlightRefundReasons refundReasons;
    private ProductType productType;
    private RefundMethodMessages refundMethodMessages;
    /**
     * Each code becomes one RefundRequest.RefundItem in submitRefund. With no arguments it stays
     * empty and the request is sent with no items.
     */
    private ArrayList<String> refundReferenceCodes = new ArrayList<>();

    //region LifeCycle

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choose_kind_refund, container, false);
        // Read before populateViews runs, because that method falls back to built-in strings
        // wherever these config messages return null.
        refundMethodMessages = ConfigRepository.getInstance().getConfigure().getRefundMethodMessages();
        // Must run before populateViews and submitRefund, since both depend on the argument-backed
        // fields set here.
        readArguments();
        bindViews(view);
        setCheckListeners();
        setClickListeners();
        // Runs last, after bindViews has assigned every view it touches.
        populateViews();
        return view;
    }

    //endregion

    //region Listeners

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking one button forces the other to the opposite state. That forced change fires
        // this listener again for the other button, but its own setChecked calls then match the
        // current states, and CompoundButton only notifies on a real change, so the recursion
        // stops after one level.
        switch (buttonView.getId()) {
            case R.id.online_radio_button:
                creditRadioButton.setChecked(!isChecked);
                onlineRadioButton.setChecked(isChecked);
                // Both branches give the next button the same tint and text, so the button looks
                // the same whichever method is picked.
                ViewCompat.setBackgroundTintList(nextButton, androidx.core.content.ContextCompat.getColorStateList(requireContext(), R.color.dark_gray));
                nextButton.setText(getString(R.string.online_refund));
                break;
            case R.id.credit_radio_button:
                onlineRadioButton.setChecked(!isChecked);
                creditRadioButton.setChecked(isChecked);
                ViewCompat.setBackgroundTintList(nextButton, androidx.core.content.ContextCompat.getColorStateList(requireContext(), R.color.dark_gray));
                nextButton.setText(getString(R.string.online_refund));
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The strings passed to submitRefund must match the values populateViews looks for in
            // allowedRefundMethods. If neither button is checked, for example when both are
            // hidden, a snackbar asks for a choice instead.
            case R.id.next:
                //Send message to server .....
                if (onlineRadioButton.isChecked())
                    submitRefund("BankGateway");
                else if (creditRadioButton.isChecked())
                    submitRefund("UserAccount");
                else
                    AppUtils.showSnackbar(rootLayout, getString(R.string.please_refund_type_payment));
                break;
            case R.id.touch_back:
                // onSuccess sets DebugFlag after a successful refund. Once set, back calls
                // finish() on getActivity() instead of getActivity().getSupportFragmentManager().popBackStack().
                if (getActivity() != null) {
                    if (DebugFlag.getEnabled())
                        getActivity().finish();
                    else
                        getActivity().getSupportFragmentManager().popBackStack();
                }
                break;
            // Dials support with the first entry of AppConstants.pendingItems.
            case R.id.call_support:
                CommonUtils.callSupport(requireContext(), AppConstants.pendingItems.get(0));
        }
    }

    //endregion

    //region Helper Methods

    private void populateViews() {
        // Sets a flag for each recognised method name. Unknown names and duplicates change
        // nothing, so a list like ["UserAccount", "UserAccount"] shows only the credit option.
        for (int i = 0; i < allowedRefundMethods.size(); i++) {
            if (allowedRefundMethods.get(i).equals("UserAccount")) creditAllowed = true;
            else if (allowedRefundMethods.get(i).equals("BankGateway")) bankGatewayAllowed = true;
        }

        // A method that is not allowed has its description, title and radio button removed with
        // GONE, so it takes no space in the layout. An allowed method keeps its layout title
        // unless the config supplies one.
        if (!bankGatewayAllowed) {
            onlineDescription.setVisibility(View.GONE);
            alibabaOnline.setVisibility(View.GONE);
            onlineRadioButton.setVisibility(View.GONE);
        } else {
            if (refundMethodMessages.getBankGatewayTitle() != null)
                alibabaOnline.setText(refundMethodMessages.getBankGatewayTitle());
        }
        if (!creditAllowed) {
            creditDescription.setVisibility(View.GONE);
            alibabaCharge.setVisibility(View.GONE);
            creditRadioButton.setVisibility(View.GONE);
        } else {
            if (refundMethodMessages.getCreditTitle() != null)
                alibabaCharge.setText(refundMethodMessages.getCreditTitle());
        }
        // Setting view components.
        Spannable spannedString = new SpannableString(getString(R.string.expected_amount) + " " + getString(R.string.max_in_ten_minutes) + " " + getString(R.string.charge_your_account));
        // The colour and bold spans cover the middle phrase. For an expected_amount string of
        // length 5 and a max_in_ten_minutes string of length 4, the text is "AAAAA BBBB CCC…", and
        // the span runs from index 6 to 11 (end exclusive), which is the middle phrase plus the
        // space after it. The final 0 argument passes no span flags.
        spannedString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.dollar_bill)), getString(R.string.expected_amount).length() + 1, getString(R.string.expected_amount).length() + getString(R.string.max_in_ten_minutes).length() + 2, 0);
        spannedString.setSpan(new StyleSpan(Typeface.BOLD), getString(R.string.expected_amount).length() + 1, getString(R.string.expected_amount).length() + getString(R.string.max_in_ten_minutes).length() + 2, 0);

        // Built the same way as the first string, but with the two-hours phrase, for the bank
        // gateway description.
        Spannable spannedTwoHoursString = new SpannableString(getString(R.string.expected_amount) + " " + getString(R.string.max_in_two_hours) + " " + getString(R.string.enter_your_account));
        spannedTwoHoursString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.dollar_bill)), getString(R.string.expected_amount).length() + 1, getString(R.string.expected_amount).length() + getString(R.string.max_in_two_hours).length() + 2, 0);
        spannedTwoHoursString.setSpan(new StyleSpan(Typeface.BOLD), getString(R.string.expected_amount).length() + 1, getString(R.string.expected_amount).length() + getString(R.string.max_in_two_hours).length() + 2, 0);

        // A description from the config takes precedence; the locally styled text is only shown
        // when the config value is null.
        creditDescription.setText(refundMethodMessages.getCreditShortDescription() != null ? refundMethodMessages.getCreditShortDescription() : spannedString);
        onlineDescription.setText(refundMethodMessages.getBankGatewayShortDescription() != null ? refundMethodMessages.getBankGatewayShortDescription() : spannedTwoHoursString);
        title.setText(getString(R.string.refund_title));
    }

    //endregion

    private void readArguments() {
        // Without arguments, every field keeps its initial value: empty lists, orderId 0, and null
        // productType and refundReasons.
        if (getArguments() != null) {
            // The stored int is used as an ordinal index. A missing key gives 0, the first
            // ProductType constant, and a value outside the constants' range throws
            // ArrayIndexOutOfBoundsException.
            productType = ProductType.values()[getArguments().getInt("ProductType", 0)];
            allowedRefundMethods = getArguments().getStringArrayList("allowedRefundMethods");
            orderId = getArguments().getLong("orderId");
            refundReasons = getArguments().getParcelable("refundReason");
            refundReferenceCodes = getArguments().getStringArrayList("refundReferenceCodes");
        }
    }


    private void submitRefund(String chosenMethod) {
        // Disabling next and showing the overlay block a second submission while the call is in
        // flight. Both callback paths undo these two steps.
        nextButton.setClickable(false);
        loadingLayout.setVisibility(View.VISIBLE);
        RefundRequest request = new RefundRequest();
        try {
            // Train refunds always send RefundReasonType.Personal; every other product sends the
            // key of the parcelled refund reason.
            if (productType == ProductType.Train)
                request.setRefundRequestType(RefundReasonType.Personal.name());
            else
                request.setRefundRequestType(refundReasons.getKey());
            request.setOrderId(orderId);
            request.setRefundPaymentMethod(chosenMethod);
            List<RefundRequest.RefundItem> items = new ArrayList<>();
            // One item per reference code, in argument order; for example, codes ["A1", "B2"]
            // produce two items.
            for (int i = 0; i < refundReferenceCodes.size(); i++) {
                RefundRequest.RefundItem item = new RefundRequest.RefundItem();
                item.setReferenceCode(refundReferenceCodes.get(i));
                items.add(item);
            }
            request.setItems(items);
        } catch (Exception ex) {
            // An exception while building the request is only logged. The request is still sent
            // with whatever fields were set before the exception.
            CommonUtils.logException(ex);
        }

        AccountApi apiService =
                ApiClient.getInstance().create(AccountApi.class);

        Call<RefundResultResponse> call = apiService.refund(request);
        // The callback methods touch views directly, so they assume the fragment's views are still
        // bound when the response arrives.
        call.enqueue(new BaseApiCallback<RefundResultResponse>() {
            @Override
            public void onSuccess(Call<RefundResultResponse> call, Response<RefundResultResponse> response, String message) {
                // The button and overlay are restored before the body is inspected, so every
                // outcome below, including the catch, leaves the screen usable again.
                nextButton.setClickable(true);
                loadingLayout.setVisibility(View.GONE);
                // With no body, the message passed in by BaseApiCallback is shown instead.
                if (response.body() == null)
                    AppUtils.showLongToast(message);
                else {
                    try {
                        RefundResultResponse refundResponse = response.body();
                        if (refundResponse.isSuccess()) {
                            // From here on, back finishes getActivity() rather than calling getActivity().getSupportFragmentManager().popBackStack().
                            DebugFlag.setEnabled(true);
                            messageLayout.setVisibility(View.VISIBLE);
                            refundImage.setImageResource(R.drawable.refund_success);
                            refundBody.setText(R.string.if_have_problem_call_support);
                            // International flights take precedence over the radio state and get
                            // fixed strings. Otherwise the caption depends on which method was
                            // checked when the response arrived.
                            if(productType == ProductType.InternationalFlight) {
                                refundMessage.setText(getString(R.string.international_refund_sent));
                                refundCaption.setText(getString(R.string.international_refund_wait_for_call));
                            }
                            else if (creditRadioButton.isChecked()) {
                                // Uses the same span arithmetic as populateViews, with
                                // expected_amount_rules as the leading phrase; a config credit
                                // description still takes precedence.
                                Spannable spannedString = new SpannableString(getString(R.string.expected_amount_rules) + " " + getString(R.string.max_in_ten_minutes) + " " + getString(R.string.charge_your_account));
                                spannedString.setSpan(new ForegroundColorSpan(Color.parseColor("#00b8d4")), getString(R.string.expected_amount_rules).length() + 1, getString(R.string.expected_amount_rules).length() + getString(R.string.max_in_ten_minutes).length() + 2, 0);
                                spannedString.setSpan(new StyleSpan(Typeface.BOLD), getString(R.string.expected_amount_rules).length() + 1, getString(R.string.expected_amount_rules).length() + getString(R.string.max_in_ten_minutes).length() + 2, 0);
                                refundCaption.setText(refundMethodMessages.getCreditDescription() != null ? refundMethodMessages.getCreditDescription() : spannedString);
                                refundMessage.setText(getString(R.string.successful_refund));
                            } else if (onlineRadioButton.isChecked()) {
                                // Unlike the bank gateway text in populateViews, this one uses the
                                // ten-minutes phrase with the enter-your-account ending.
                                Spannable spannedString = new SpannableString(getString(R.string.expected_amount_rules) + " " + getString(R.string.max_in_ten_minutes) + " " + getString(R.string.enter_your_account));
                                spannedString.setSpan(new ForegroundColorSpan(Color.parseColor("#00b8d4")), getString(R.string.expected_amount_rules).length() + 1, getString(R.string.expected_amount_rules).length() + getString(R.string.max_in_ten_minutes).length() + 2, 0);
                                spannedString.setSpan(new StyleSpan(Typeface.BOLD), getString(R.string.expected_amount_rules).length() + 1, getString(R.string.expected_amount_rules).length() + getString(R.string.max_in_ten_minutes).length() + 2, 0);
                                refundCaption.setText(refundMethodMessages.getBankGatewayDescription() != null ? refundMethodMessages.getBankGatewayDescription() : spannedString);
                                refundMessage.setText(getString(R.string.successful_refund));
                            }
                        } else {
                            // Shows the server's error message when present, otherwise the generic
                            // service error. Any exception inside this block, such as a missing
                            // error object, ends in the catch below with the same generic text.
                            AppUtils.showLongToast(refundResponse.getError().getMessage() != null ? refundResponse.getError().getMessage() : getString(R.string.false_service));
                        }
                    } catch (Exception ex) {
                        AppUtils.showLongToast(getString(R.string.false_service));
                    }
                }
            }

            @Override
            public void onError(Call<RefundResultResponse> call, Throwable t, String message) {
                nextButton.setClickable(true);
                AppUtils.setLayoutVisible(loadingLayout, false);
                // A null or empty message produces no toast; the user only sees the button and
                // overlay restored.
                if (message != null && !message.isEmpty()) {
                    AppUtils.showShortToast(message);
                }
            }
        });
    }

    /**
     * Each cast must match the widget type declared in fragment_choose_kind_refund for that id.
     * The next id is bound as a TextView, so a Button there also fits.
     */
    private void bindViews(View root) {
        onlineRadioButton = (AppCompatRadioButton) root.findViewById(R.id.online_radio_button);
        creditRadioButton = (AppCompatRadioButton) root.findViewById(R.id.credit_radio_button);
        nextButton = (TextView) root.findViewById(R.id.next);
        creditDescription = (TextView) root.findViewById(R.id.credit_description);
        onlineDescription = (TextView) root.findViewById(R.id.online_description);
        title = (TextView) root.findViewById(R.id.title);
        touchBackButton = (ImageView) root.findViewById(R.id.touch_back);
        alibabaOnline = (TextView) root.findViewById(R.id.alibaba_online);
        alibabaCharge = (TextView) root.findViewById(R.id.alibaba_charge);
        refundMessage = (TextView) root.findViewById(R.id.refund_message);
        refundCaption = (TextView) root.findViewById(R.id.refund_caption);
        refundBody = (TextView) root.findViewById(R.id.refund_body);
        refundImage = (ImageView) root.findViewById(R.id.refund_image);
        messageLayout = (RelativeLayout) root.findViewById(R.id.message_layout);
        callSupportButton = (Button) root.findViewById(R.id.call_support);
        loadingLayout = (RelativeLayout) root.findViewById(R.id.loading_layout);
        rootLayout = (ConstraintLayout) root.findViewById(R.id.root);
    }

    private void setClickListeners() {
        nextButton.setOnClickListener(this);
        touchBackButton.setOnClickListener(this);
        callSupportButton.setOnClickListener(this);
    }

    /**
     * Registered before populateViews, so the listeners are already in place whenever a button's
     * checked state changes.
     */
    private void setCheckListeners() {
        onlineRadioButton.setOnCheckedChangeListener(this);
        creditRadioButton.setOnCheckedChangeListener(this);
    }

}
