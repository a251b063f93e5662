/*
 * Shows a non-cancelable dialog where the user enters a confirmation code for a booking's
 * discount. Accept checks that the code is not blank, shows the loading layout and asks
 * DiscountViewModel to apply the code, observing the result with the host activity as lifecycle
 * owner. The response ends in a toast or in onDiscountApplied. Reject calls onRejected and closes
 * the dialog. The dialog does not close itself after a discount is applied; the subclass decides
 * that.
 */
package co.belrario.play.global.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;

import co.belrario.play.R;
import co.belrario.play.global.callback.LoadCallback;
import co.belrario.play.global.model.DiscountConfirmResponse;
import co.belrario.play.global.observer.DataObserver;
import co.belrario.play.global.viewmodel.DiscountViewModel;
import co.belrario.play.helper.GlobalApplication;
import co.belrario.play.utils.AppUtils;

import com.google.android.material.textfield.TextInputLayout;

public abstract class DiscountConfirmDialog extends AlertDialog {

    private TextInputLayout codeLayout;
    private EditText codeInput;
    private Button acceptButton;
    private Button rejectButton;
    private RelativeLayout loadingLayout;

    private DiscountViewModel viewModel;

    private String bookingId;
    private String bookingType;
    private Activity activity;

    private View.OnClickListener acceptListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Blank or whitespace-only input sets the error on the input layout and sends no
            // request. When a request is sent, it carries the untrimmed text.
            if (codeInput.getText().toString().trim().isEmpty()) {
                codeLayout.setError(getContext().getString(R.string.please_enter_your_confirmation_code));
                return;
            }
            // The loading layout stays visible until handleResponse or showError hides it.
            AppUtils.setLayoutVisible(loadingLayout, true);
            confirmDiscount(bookingId, bookingType, codeInput.getText().toString());
        }
    };

    private View.OnClickListener rejectListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onRejected();
            dismiss();
        }
    };

    private TextWatcher codeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The error clears only once the text is non-blank, so it stays while the input holds
            // only spaces.
            if (!codeInput.getText().toString().trim().isEmpty()) {
                codeLayout.setError(null);
            }
        }
    };

    public abstract void onDiscountApplied(long amount);

    public abstract void onRejected();

    /**
     * activity must be both a FragmentActivity and a LifecycleOwner, because initViewModel and
     * confirmDiscount cast it to each type. The view model is created before inflation, so it
     * already exists when any listener fires.
     */
    protected DiscountConfirmDialog(Context context, Activity activity, String bookingType, String id) {
        super(context);
        this.activity = activity;
        this.bookingId = id;
        this.bookingType = bookingType;
        initViewModel();
        inflateView();
    }

    private void initViewModel() {
        // The view model is scoped to the activity, so this dialog gets the same DiscountViewModel
        // instance as anything else in that activity that asks for one.
        viewModel = ViewModelProviders.of((FragmentActivity) activity).get(DiscountViewModel.class);
    }


    private void inflateView() {
        View view = View.inflate(getContext(), R.layout.dialog_confirm_discount, null);
        bindViews(view);
        setView(view);
        // Because the dialog is not cancelable, a back press or a tap outside does not close it.
        setCancelable(false);
        bindClickListeners();
        bindTextWatcher();
    }

    private void bindClickListeners() {
        acceptButton.setOnClickListener(acceptListener);
        rejectButton.setOnClickListener(rejectListener);
    }

    private void bindTextWatcher() {
        codeInput.addTextChangedListener(codeWatcher);
    }

    private void bindViews(View view) {
        codeInput = (EditText) view.findViewById(R.id.verify_code);
        codeLayout = (TextInputLayout) view.findViewById(R.id.verify_code_input_layout);
        acceptButton = (Button) view.findViewById(R.id.accept);
        rejectButton = (Button) view.findViewById(R.id.reject);
        loadingLayout = (RelativeLayout) view.findViewById(R.id.loading_layout);
    }

    private void confirmDiscount(String id, String bookingType, String code) {
        // Each accept tap adds an observer tied to the activity's lifecycle rather than to the
        // dialog's.
        viewModel.applyDiscount(id, bookingType, code).observe((LifecycleOwner) activity, new DataObserver(new LoadCallback<DiscountConfirmResponse>() {
            @Override
            public void onSuccess(DiscountConfirmResponse result) {
                // The false_service text passed here is used only when the result is null, so this
                // caller never reaches the failed_message fallback in handleResponse.
                handleResponse(result, GlobalApplication.getAppContext().getString(R.string.false_service));
            }

            @Override
            public void onError(Exception e, String errorMessage) {
                showError(errorMessage);
            }
        }));
    }

    private void handleResponse(DiscountConfirmResponse result, String message) {
        AppUtils.setLayoutVisible(loadingLayout, false);
        // A null result toasts the given message. A successful result with a discount amount of 0
        // toasts the invalid-code text, and any other amount goes to onDiscountApplied. An
        // unsuccessful result toasts the not-valid text. A successful result is expected to carry
        // a non-null getResult().
        if (result == null) {
            AppUtils.showLongToast(message == null ? GlobalApplication.getAppContext().getString(R.string.failed_message) : message);
        } else {
            if (result.isSuccess()) {
                if (result.getResult().getDiscountAmount() == 0)
                    AppUtils.showLongToast(GlobalApplication.getAppContext().getString(R.string.invalied_discount_code));
                else
                    onDiscountApplied(result.getResult().getDiscountAmount());
            } else {
                AppUtils.showLongToast(GlobalApplication.getAppContext().getString(R.string.verify_code_not_valid));
            }
        }
    }

    private void showError(String text) {
        AppUtils.setLayoutVisible(loadingLayout, false);
        AppUtils.showLongToast(text);
    }
}
