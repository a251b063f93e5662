/*
 * Shows a domestic train order's ticket by filling the hooks of the shared ticket screen. It
 * fetches the order detail to set the outbound and return places, titles and times, loads the HTML
 * ticket into the web view, and downloads the PDF ticket and opens it. Both network calls are
 * enqueued through ApiClient, and their callbacks write into fields inherited from
 * ShowTicketActivity, such as orderId, ticketReady and hasReturnEvent. The download request and
 * the web-view URL both read the stored user's token, so a user record must exist before these
 * hooks run.
 */
package co.belrario.play.train.activity;

import android.text.TextUtils;
import android.view.View;

import co.belrario.play.R;
import co.belrario.play.global.activity.ShowTicketActivity;
import co.belrario.play.global.enums.BusinessType;
import co.belrario.play.helper.train.model.order.TripResponse;
import co.belrario.play.helper.retrofit.ApiClient;
import co.belrario.play.helper.retrofit.BaseApiCallback;
import co.belrario.play.helper.retrofit.api.OrderApi;
import co.belrario.play.helper.retrofit.api.TicketApi;
import co.belrario.play.room.database.AppDatabase;
import co.belrario.play.utils.AppConstants;
import co.belrario.play.utils.AppUtils;
import co.belrario.play.utils.CommonUtils;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

public class TrainShowTicketActivity extends ShowTicketActivity {

    @Override
    protected void startDownload() {
        // Requests the ticket as PDF with the stored user's token; getUser() is dereferenced
        // directly, so a user row is required.
        ApiClient.getInstance().create(TicketApi.class)
                .downloadTrainTicket(orderId, AppDatabase.getInstance().userDao().getUser().getToken(), "PDF")
                .enqueue(new BaseApiCallback<ResponseBody>() {
                    @Override
                    public void onSuccess( Call<ResponseBody> call,  Response<ResponseBody> response,  String message) {
                        // Hidden before any branch, so the progress layout goes away whether the
                        // body is missing, the save fails or it succeeds.
                        downloadLayout.setVisibility(View.GONE);
                        if (response.body() == null)
                            AppUtils.showSnackbar(findViewById(R.id.root), message);
                        else {
                            try {
                                // Saves the body as <orderId>.pdf in the domestic train ticket
                                // directory, e.g. order 512 becomes 512.pdf.
                                CommonUtils.downloadFile(response.body(), AppConstants.domesticTrainTicketDir, orderId + ".pdf");
                            } catch ( Exception e) {
                                CommonUtils.logException(e);
                                AppUtils.showSnackbar(findViewById(R.id.root), getString(R.string.download_ticket_failed));
                                // Returning here keeps ticketReady false and the button text
                                // unchanged, so a failed save is never treated as a ready ticket.
                                return;
                            }
                            // Set only after the file is written; the button then switches to the
                            // open-ticket label and the PDF is opened by order id and the
                            // DomesticTrain value.
                            ticketReady = true;
                            downloadButton.setText(getString(R.string.open_ticket));
                            AppUtils.openPdf(TrainShowTicketActivity.this, orderId, BusinessType.DomesticTrain.getValue());
                        }
                    }

                    @Override
                    public void onError( Call<ResponseBody> call,  Throwable t,  String message) {
                        downloadLayout.setVisibility(View.GONE);
                        AppUtils.showSnackbar(findViewById(R.id.root), getString(R.string.download_ticket_failed));
                    }
                });
    }

    @Override
    protected void loadTicketData() {
        ApiClient.getInstance().create(OrderApi.class).getTrainOrderDetail(orderId)
                .enqueue(new BaseApiCallback<TripResponse>() {
                    @Override
                    public void onSuccess( Call<TripResponse> call,  Response<TripResponse> response,  String message) {
                        if (response.body() == null)
                            AppUtils.showSnackbar(findViewById(R.id.root), message);
                        else {
                            TripResponse tripResponse = response.body();
                            // When isSuccess() is false, the snackbar prefers the server's error
                            // message and falls back to the callback message if the error or its
                            // text is empty.
                            if (tripResponse.isSuccess()) {
                                // Only the first item feeds the outbound side: its origin and
                                // destination names fill outboundDetail and returnDetail, and its
                                // first departing wagon's service name gives the title.
                                outboundDetail = tripResponse.getResult().getItems().get(0).getOriginName();
                                returnDetail = tripResponse.getResult().getItems().get(0).getDestinationName();
                                outboundTitle = tripResponse.getResult().getItems().get(0).getWagons().getDeparting().get(0).getServiceName();
                                outboundEvent = tripResponse.getResult().getItems().get(0).getDepartureDateTime();

                                // A return leg is recognised only when exactly two items come
                                // back, and it is read from the second item's first returning
                                // wagon; any other count leaves hasReturnEvent unchanged.
                                if (tripResponse.getResult().getItems().size() == 2) {
                                    returnEvent = tripResponse.getResult().getItems().get(1).getDepartureDateTime();
                                    returnTitle = tripResponse.getResult().getItems().get(1).getWagons().getReturning().get(0).getServiceName();
                                    hasReturnEvent = true;
                                }
                            } else AppUtils.showSnackbar(findViewById(R.id.root),
                                    tripResponse.getError() != null && !TextUtils.isEmpty(tripResponse.getError().getMessage()) ? tripResponse.getError().getMessage() : message);
                        }
                    }

                    @Override
                    public void onError( Call<TripResponse> call,  Throwable t,  String message) {
                        AppUtils.showSnackbar(findViewById(R.id.root), message);
                    }
                });
    }

    @Override
    protected void openTicketInBrowser() {
        // The outside browser gets the HTML ticket URL without the user's token; only the in-app
        // web view's URL carries it.
        CommonUtils.openUrl(AppConstants.getBaseUrl() + "api/v1/coordinator/order/" + orderId + "/tickets/train?format=HTML", this);
    }

    @Override
    protected void onCalendarUpdated() {
            AppUtils.showSnackbar(findViewById(R.id.root), getString(R.string.train_detail_add_to_calendar));
    }

    @Override
    protected void loadTicketPage() {
        webView.loadUrl(bindViews());
    }

    // URL of the ticket page in HTML format
    protected String bindViews() {
        // Base URL plus api/v1/coordinator/order/<orderId>/tickets/train, with the user's token as
        // uunToken and format=HTML; loadTicketPage hands it to the web view.
        return AppConstants.getBaseUrl() + "api/v1/coordinator/order/" + orderId + "/tickets/train?uunToken=" + AppDatabase.getInstance().userDao().getUser().getToken() + "&format=HTML";
    }

    @Override
    public void onTicketStatusChanged(Boolean isReady) {
        super.onTicketStatusChanged(isReady);
        if(isReady)downloadButton.setText(getString(R.string.show_ticket));
        else downloadButton.setText(getString(R.string.download_ticket));
    }

    @Override
    public void onAfterLoad(){
        super.onAfterLoad();
        titleView.setText(getString(R.string.show_ticket));
    }
}
