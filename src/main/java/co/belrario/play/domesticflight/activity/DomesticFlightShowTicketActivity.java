/*
 * Shows an issued domestic flight ticket and lets the user download it as a PDF, view it in the
 * web view or a browser, add calendar events and navigate to the origin airport. loadTicketData
 * fetches the order and copies the first flight's names, codes and times into inherited fields. It
 * adds the second flight's time and airline when there are exactly two flights. Navigation and the
 * extra calendar event read cityCode from that load. startDownload saves the PDF under the order
 * id and then opens it. Both the download request and the web-view URL carry the current user's
 * uunToken, read from the local database.
 */
package co.belrario.play.domesticflight.activity;

import android.Manifest;
import android.text.TextUtils;
import android.view.View;

import retrofit2.Call;
import retrofit2.Response;

import co.belrario.play.R;
import co.belrario.play.domesticflight.model.BookingResponse;
import co.belrario.play.format.MapNavigationKt;
import co.belrario.play.global.activity.ShowTicketActivity;
import co.belrario.play.global.enums.BusinessType;
import co.belrario.play.global.enums.NavigationType;
import co.belrario.play.global.enums.PermissionId;
import co.belrario.play.helper.CalendarReminderManager;
import co.belrario.play.helper.retrofit.ApiClient;
import co.belrario.play.helper.retrofit.BaseApiCallback;
import co.belrario.play.helper.retrofit.api.OrderApi;
import co.belrario.play.helper.retrofit.api.TicketApi;
import co.belrario.play.room.database.AppDatabase;
import co.belrario.play.utils.AppConstants;
import co.belrario.play.utils.AppUtils;
import co.belrario.play.utils.CommonUtils;
import co.belrario.play.utils.PermissionHelper;

import okhttp3.ResponseBody;

public class DomesticFlightShowTicketActivity extends ShowTicketActivity {

    /**
     * Starts navigation to the origin airport's location. cityCode must already be set by
     * loadTicketData, or toUpperCase throws NullPointerException.
     */
    private void navigateToOriginAirport() {
        MapNavigationKt.openNavigateToHotel(this,
                originCityName,                        //source city name
                AppUtils.getAirportLocation(cityCode.toUpperCase()),       //destination geo-location
                NavigationType.HOTEL.getValue()        //navigation type
        );
    }

    @Override
    protected void startDownload() {
        // The token is read from the local database when the request is built, so getCurrentUser
        // must return a user or this line throws.
        ApiClient.getInstance().create(TicketApi.class).downloadDomesticFlightTicket(orderId,
                AppDatabase.getInstance().userDao().getCurrentUser().getUunToken(),
                "PDF").enqueue(new BaseApiCallback<ResponseBody>() {
            @Override
            public void onSuccess(Call<ResponseBody> c, Response<ResponseBody> r, String requestId) {
                // The download indicator is hidden in both callbacks, whatever the outcome.
                downloadLayout.setVisibility(View.GONE);
                if (r.body() == null) {
                    AppUtils.showSnackbar(findViewById(R.id.root), requestId);
                } else {
                    try {
                        // Saves the file as the order id plus .pdf in the domestic flight ticket
                        // directory; for example, order 12345 becomes 12345.pdf. openPdf below is
                        // given the same orderId.
                        CommonUtils.downloadFile(r.body(), AppConstants.domesticFlightTicketDir, orderId + ".pdf");
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                        AppUtils.showSnackbar(findViewById(R.id.root), getString(R.string.download_ticket_failed));
                        return;
                    }
                    // ticketReady and the open_ticket label are set only after the file has been
                    // written without an exception.
                    ticketReady = true;
                    downloadButton.setText(getString(R.string.open_ticket));
                    AppUtils.openPdf(DomesticFlightShowTicketActivity.this, orderId, BusinessType.DomesticFlight.getValue());    // view ticket directly
                }
            }

            @Override
            public void onError(Call<ResponseBody> c, Throwable t, String requestId) {
                downloadLayout.setVisibility(View.GONE);
                AppUtils.showSnackbar(findViewById(R.id.root), getString(R.string.download_ticket_failed));
            }
        });
    }

    @Override
    protected void loadTicketData() {
        ApiClient.getInstance().create(OrderApi.class).getDomesticFlightOrderDetail(orderId).enqueue(new BaseApiCallback<BookingResponse>() {
            @Override
            public void onSuccess(Call<BookingResponse> c, Response<BookingResponse> r, String requestId) {
                if (r.body() == null) {
                    AppUtils.showSnackbar(findViewById(R.id.root), requestId);
                } else {
                    BookingResponse bookingResponse = r.body();
                    if (bookingResponse.isSuccess()) {
                        // Each chained assignment gives both fields the same value. returnDetail
                        // receives the first flight's destination name and detailsNote its
                        // destination code.
                        originCityName = outboundDetail = bookingResponse.getResult().getFlights().get(0).getOriginName();
                        destinationCityName = returnDetail = bookingResponse.getResult().getFlights().get(0).getDestinationName();
                        providerName = outboundTitle = bookingResponse.getResult().getFlights().get(0).getAirline();
                        departureDateTime = outboundEvent = bookingResponse.getResult().getFlights().get(0).getDepartureDateTime();
                        // cityCode holds the first flight's origin code, later used for the
                        // airport location and the calendar event.
                        cityCode = bookingResponse.getResult().getFlights().get(0).getOrigin();
                        detailsNote = bookingResponse.getResult().getFlights().get(0).getDestination();

                        // Return data is taken only with exactly two flights. Otherwise
                        // hasReturnEvent keeps whatever value it already had.
                        if (bookingResponse.getResult().getFlights().size() == 2) {
                            returnEvent = bookingResponse.getResult().getFlights().get(1).getDepartureDateTime();
                            returnTitle = bookingResponse.getResult().getFlights().get(1).getAirline();
                            hasReturnEvent = true;
                        }
                        // The navigation button appears only after a successful load, which
                        // ensures cityCode is set before navigateToOriginAirport can run.
                        navigationButton.setVisibility(View.VISIBLE);
                    } else {
                        // Shows the server's error message when it is non-empty, otherwise the
                        // request id.
                        AppUtils.showSnackbar(findViewById(R.id.root), bookingResponse.getError() != null && !TextUtils.isEmpty(bookingResponse.getError().getMessage()) ? bookingResponse.getError().getMessage() : requestId);
                    }
                }
            }

            @Override
            public void onError(Call<BookingResponse> c, Throwable t, String requestId) {
                AppUtils.showSnackbar(findViewById(R.id.root), requestId);
            }
        });
    }

    @Override
    protected void openTicketInBrowser() {
        // The outside browser gets the ticket URL without the user's token; only the web view's carries it.
        CommonUtils.openUrl(AppConstants.getBaseUrl() + "api/v1/coordinator/order/" + orderId + "/tickets/domestic-flights?format=HTML", this);
    }

    @Override
    protected void addCalendarEvent(String dateTime, String origin, String destination, String carrier, Boolean isReturn) {
        super.addCalendarEvent(dateTime, origin, destination, carrier, isReturn);

        // Also adds an event through CommonUtils, using cityCode as the origin and the date parsed
        // by CalendarReminderManager.
        CommonUtils.addCalendarEvent(this, CalendarReminderManager.getInstance().parseDateTime(dateTime), cityCode, destination);
    }

    @Override
    protected void onCalendarUpdated() {
        AppUtils.showSnackbar(findViewById(R.id.root), getString(R.string.flight_detail_add_to_calendar));
    }

    @Override
    protected void loadTicketPage() {
        webView.loadUrl(getTicketUrl());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Navigation needs coarse location. Without it, the rationale is shown and the permission
        // is requested under the LOCATION id instead of navigating.
        if (v.getId() == R.id.navigation) {
            if (PermissionHelper.hasPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION))
                navigateToOriginAirport();
            else
                PermissionHelper.showRationaleAndRequest(this, PermissionId.LOCATION.getValue()
                        , AppConstants.locationPermissions, getString(R.string.location_rationale_text));
        }
    }

    protected String getTicketUrl() {
        // Used by loadTicketPage. The token is appended as a query parameter, so building the URL
        // requires a current user in the database.
        return AppConstants.getBaseUrl() + "api/v1/coordinator/order/" + orderId + "/tickets/domestic-flights?uunToken="
                + AppDatabase.getInstance().userDao().getCurrentUser().getUunToken() + "&format=HTML";
    }

    @Override
    public void onTicketStatusChanged(Boolean ticketReadyStatus) {
        super.onTicketStatusChanged(ticketReadyStatus);

        // A ready status shows the show_ticket label, while startDownload sets open_ticket after
        // its own download.
        if (ticketReadyStatus)
            downloadButton.setText(getString(R.string.show_ticket));
        else
            downloadButton.setText(getString(R.string.download_ticket));
    }

    @Override
    public void onAfterLoad() {
        super.onAfterLoad();
        // The title is set only after the base class's onAfterLoad has finished.
        titleView.setText(getString(R.string.show_ticket));
    }
}
