/*
 * Shows the voucher of an international hotel order on top of ShowTicketActivity. loadTicketPage
 * loads the HTML voucher into the web view and openTicketInBrowser opens it in an outside browser.
 * startDownload fetches a PDF, saves it as orderId.pdf in the hotel voucher directory and then
 * opens it. The in-app URL and the download both read the user's token from the room database at
 * the time of the call, and the download button's label follows the ticket-ready state.
 */
package co.belrario.play.internationalhotel.activity;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import retrofit2.Call;
import retrofit2.Response;

import co.belrario.play.R;
import co.belrario.play.global.activity.ShowTicketActivity;
import co.belrario.play.global.enums.BusinessType;
import co.belrario.play.helper.retrofit.ApiClient;
import co.belrario.play.helper.retrofit.BaseApiCallback;
import co.belrario.play.helper.retrofit.api.TicketApi;
import co.belrario.play.room.database.AppDatabase;
import co.belrario.play.utils.AppConstants;
import co.belrario.play.utils.AppUtils;
import co.belrario.play.utils.CommonUtils;

import okhttp3.ResponseBody;

public class InternationalHotelShowVoucherActivity extends ShowTicketActivity {

    @Override
    protected void openTicketInBrowser() {
        // The outside browser gets the voucher URL without the user's token; only loadTicketPage's carries it.
        CommonUtils.openUrl(AppConstants.getBaseUrl() + "api/v1/coordinator/order/" + orderId + "/tickets/international-hotels?format=HTML", this);
    }


    @Override
    protected void loadTicketData() {

    }

    @Override
    protected void onCalendarUpdated() {
        AppUtils.showSnackbar(findViewById(R.id.root), getString(R.string.flight_detail_add_to_calendar));

    }

    @Override
    protected void loadTicketPage() {
        webView.loadUrl(buildVoucherUrl());
    }

    @Override
    protected void startDownload() {
        // Reads the token from the user DAO on the calling thread and requests the PDF format for
        // this orderId.
        ApiClient.getInstance().create(TicketApi.class).downloadInternationalHotelVoucher(orderId, AppDatabase.getInstance().userDao().getUser().getToken(), "PDF").enqueue(new BaseApiCallback<ResponseBody>() {
            @Override
            public void onSuccess(Call<ResponseBody> call, Response<ResponseBody> response, String errorMessage) {
                // The download layout is hidden first in both callbacks, whatever the outcome.
                downloadLayout.setVisibility(View.GONE);
                if (response.body() == null) {
                    AppUtils.showSnackbar(findViewById(R.id.root), errorMessage);
                } else {
                    // If writing the file throws, the method returns early, so ticketReady and the
                    // button label keep their previous values.
                    try {
                        CommonUtils.downloadFile(response.body(), AppConstants.hotelVoucherDir, orderId + ".pdf");
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                        AppUtils.showSnackbar(findViewById(R.id.root), getString(R.string.download_voucher_failed));
                        return;
                    }

                    // Set only after the file was written, so the button then offers to show the
                    // saved voucher.
                    ticketReady = true;
                    downloadButton.setText(getString(R.string.show_voucher));
                    AppUtils.openPdf(InternationalHotelShowVoucherActivity.this, orderId, BusinessType.Hotel.getValue());

                }
            }

            @Override
            public void onError(Call<ResponseBody> call, Throwable t, String error) {
                downloadLayout.setVisibility(View.GONE);
                AppUtils.showSnackbar(findViewById(R.id.root), getString(R.string.download_voucher_failed));

            }
        });
    }

    private String buildVoucherUrl() {
        // The token travels in the query string, and the HTML format is requested for the in-app
        // web view.
        return AppConstants.getBaseUrl() + "api/v1/coordinator/order/" + orderId + "/tickets/international-hotels?uunToken=" +
                AppDatabase.getInstance().userDao().getUser().getToken() + "&format=HTML";
    }

    @Override
    public void onTicketStatusChanged(Boolean isTicketReady) {
        super.onTicketStatusChanged(isTicketReady);
        // Switches the label between showing and downloading the voucher, after the base class has
        // handled the change.
        if (isTicketReady) {
            downloadButton.setText(getString(R.string.show_voucher));
        } else {
            downloadButton.setText(getString(R.string.download_voucher));
        }
    }

    @Override
    public void onAfterLoad() {
        super.onAfterLoad();
        titleView.setText(getString(R.string.show_voucher));
    }

    @Override
    public void onAfterViews() {
        super.onAfterViews();
        // The add-to-calendar button is hidden on this screen.
        addToCalendarButton.setVisibility(View.GONE);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // The button gets a height of 56dp and margins of 16dp on the left and right, 8dp on top
        // and none at the bottom. The new LayoutParams replace the old ones, so any RelativeLayout
        // rules set earlier on the button are dropped.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(metrics, 56));
        params.setMargins(AppUtils.dpToPx(metrics, 16), AppUtils.dpToPx(metrics, 8), AppUtils.dpToPx(metrics, 16), AppUtils.dpToPx(metrics, 0));
        downloadButton.setLayoutParams(params);

    }
}
