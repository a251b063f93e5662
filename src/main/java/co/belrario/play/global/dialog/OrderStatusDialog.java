/*
 * Shows a non-cancelable loading dialog that requests an order's status as soon as it is
 * constructed and reports the outcome through onPending, onPaid or showError. A CONFIRMED status
 * or an empty response body counts as not yet final and leads to another request after
 * pollIntervalMs, up to maxAttempts retries. The handler and attemptCount carry this retry state
 * between polls. dismissDialog cancels any queued poll before closing.
 */
package co.belrario.play.global.dialog;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import retrofit2.Call;
import retrofit2.Response;

import co.belrario.play.R;
import co.belrario.play.databinding.LoadingDialogBindingBase;
import co.belrario.play.domesticflight.enums.BookingStatus;
import co.belrario.play.helper.retrofit.ApiClient;
import co.belrario.play.helper.retrofit.BaseApiCallback;
import co.belrario.play.helper.retrofit.api.OrderApi;
import co.belrario.play.helper.retrofit.common.ResultWrapper;
import co.belrario.play.utils.AppUtils;

public abstract class OrderStatusDialog extends AlertDialog {

    private Activity activity;
    /**
     * With maxAttempts at 4 and pollIntervalMs at 4000, at most five requests are sent: the first
     * one plus four retries, with about 16 seconds of waiting in total.
     */
    private int maxAttempts = 4;
    private int attemptCount = 0;
    private int pollIntervalMs = 4000;
    private Handler handler;
    private LoadingDialogBindingBase binding;
    private String orderId;

    public abstract void onPending();

    public abstract void onPaid();

    public abstract void showError(String text);

    /**
     * This hook and onCleanup have empty defaults that subclasses may override.
     */
    public void onPrepare() {

    }

    public void onCleanup() {

    }

    protected OrderStatusDialog(Activity activity, String orderId) {
        super(activity);
        this.activity = activity;
        this.orderId = orderId;
        inflateLayout();
        // The status request starts from the constructor, before show(). The layout is inflated
        // first because the callbacks touch binding.loading.
        fetchOrderStatus();
    }

    private void inflateLayout() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_check_order_status, null, false);
        // The layout's binding variable receives this dialog object.
        binding.setViewModel(this);
        setView(binding.getRoot());
        setCancelable(false);
    }

    private void fetchOrderStatus() {
        ApiClient.getInstance().create(OrderApi.class).getOrderStatus(orderId).enqueue(new BaseApiCallback<ResultWrapper>() {
            @Override
            public void onSuccess(Call<ResultWrapper> call, Response<ResultWrapper> response, String meta) {
                ResultWrapper data = response.body();
                if (data == null) {
                    onStatusResult(null);
                } else {
                    if (data.getSuccess()) {
                        // NEW and AWAITING_CONFIRM end with onPending, and PAID and FINALIZED with
                        // onPaid. FAILED passes its status name to showError, and the other
                        // failures pass an empty string. A status not listed here hides the
                        // progress but leaves the dialog open and schedules no further poll.
                        switch (data.getResult()) {
                            case NEW:
                                onPending();
                                dismissDialog();
                                break;
                            case AWAITING_CONFIRM:
                                onPending();
                                dismissDialog();
                                break;
                            case CONFIRMED:
                                // CONFIRMED keeps polling rather than finishing.
                                onStatusResult(data.getResult());
                                break;
                            case PAID:
                            case FINALIZED:
                                onPaid();
                                dismissDialog();
                                break;
                            case FINALIZATION_UNKNOWN:
                            case CANCELLED:
                                AppUtils.setProgressVisible(binding.loading, false);
                                showError("");
                                dismissDialog();
                                break;
                            case FAILED:
                                AppUtils.setProgressVisible(binding.loading, false);
                                showError(BookingStatus.FAILED.name());
                                dismissDialog();
                                break;
                            default:
                                AppUtils.setProgressVisible(binding.loading, false);
                                break;
                        }
                    } else {
                        AppUtils.setProgressVisible(binding.loading, false);
                        showError("");
                        dismissDialog();
                    }
                }
            }

            @Override
            public void onError(Call<ResultWrapper> call, Throwable t, String meta) {
                AppUtils.setProgressVisible(binding.loading, false);
                showError("");
                dismissDialog();
            }
        });
    }

    private void dismissDialog() {
        // Removing all callbacks stops an already scheduled poll from firing after the dialog is
        // gone.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        if (!activity.isFinishing())
            dismiss();
    }

    private void onStatusResult(BookingStatus status) {
        if (handler == null) {
            // The handler is created on the first retry with the no-argument constructor, so it
            // posts to the looper of the thread that makes that first call.
            handler = new Handler();
        }
        attemptCount++;
        if (attemptCount > maxAttempts) {
            // After the last retry, a status still at CONFIRMED closes the dialog with no
            // callback. A null body, passed here as null, shows an empty error instead.
            if (status != null && status == BookingStatus.CONFIRMED) {
                dismissDialog();
            } else {
                AppUtils.setProgressVisible(binding.loading, false);
                showError("");
                dismissDialog();
            }
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    fetchOrderStatus();
                }
            }, pollIntervalMs);
        }
    }
}
