/*
 * Domestic-flight ticket screen built on TicketBaseActivity. loadOrderDetail fills inherited
 * fields (city names, airport codes, airline, times and return-flight data) from the order API.
 * Those fields are later read by launchNavigation and onFlightInfoSet, so the order must load
 * before they are used. The ticket can be downloaded as a PDF saved as orderId.pdf in the download
 * directory, opened as HTML in an external browser, or loaded into the web view through a
 * token-bearing URL. The navigation button launches directions to the origin airport once coarse
 * location permission is granted.
 */
package co.belrario.play.nationalflight.activity;

import android.Manifest;
import android.text.TextUtils;
import android.view.View;

import c.b_2;
import c.r;

import co.belrario.play.R;
import co.belrario.play.navigation.NavigationLauncher;
import co.belrario.play.global.activity.TicketBaseActivity;
import co.belrario.play.global.enums.BusinessType;
import co.belrario.play.global.enums.NavigationType;
import co.belrario.play.global.enums.PermissionId;
import co.belrario.play.helper.AirlineRepository;
import co.belrario.play.helper.retrofit.RetrofitCallback;
import co.belrario.play.helper.retrofit.RetrofitClient;
import co.belrario.play.helper.retrofit.api.OrderApi;
import co.belrario.play.helper.retrofit.api.TicketApi;
import co.belrario.play.nationalflight.model.OrderDetailResponse;
import co.belrario.play.room.database.AppDatabase;
import co.belrario.play.utils.ErrorLogger;
import co.belrario.play.utils.IntentKeys;
import co.belrario.play.utils.PermissionHelper;
import co.belrario.play.utils.ViewUtils;

import com.google.android.gms.maps.model.LatLng;

import okhttp3.ad;

public class DomesticFlightShowTicketActivity extends TicketBaseActivity {

    @Override
    protected void downloadTicket() {
        // The user's token is read from the database at call time, so a stored user must exist
        // before a download starts.
        RetrofitClient.getInstance()
                .create(TicketApi.class)
                .downloadDomesticFlightTicket(orderId, AppDatabase.getInstance().userDao().getUser().getToken(), "PDF")
                .a(new RetrofitCallback<ad>() {
                    @Override
                    public void onResponse(b_2<ad> call, r<ad> response, String errorMessage) {
                        // The spinner is hidden in both callbacks, whatever the outcome.
                        progressBar.setVisibility(View.GONE);

                        if (response.e() == null) {
                            ViewUtils.showSnackbar(findViewById(R.id.root), errorMessage);
                        } else {
                            try {
                                // The file is saved as the order id plus .pdf, so downloading
                                // again for the same order writes the same name.
                                ErrorLogger.saveFile(response.e(), IntentKeys.DOWNLOAD_DIRECTORY, orderId + ".pdf");
                            } catch (Exception exception) {
                                ErrorLogger.logException(exception);
                                ViewUtils.showSnackbar(findViewById(R.id.root), getString(R.string.download_ticket_failed));
                                // Returning here leaves isDownloaded and the button label
                                // unchanged, so the user can try again.
                                return;
                            }
                            // After a successful save the button becomes "open ticket" and a
                            // notification is posted with the order id and business type value.
                            isDownloaded = true;
                            actionButton.setText(getString(R.string.open_ticket));
                            ViewUtils.notifyTicketDownloaded(DomesticFlightShowTicketActivity.this, orderId, BusinessType.DomesticFlight.getValue());
                        }
                    }

                    @Override
                    public void onFailure(b_2<ad> call, Throwable throwable, String errorMessage) {
                        progressBar.setVisibility(View.GONE);
                        // The callback's errorMessage is ignored; the user always sees the fixed
                        // download-failed text.
                        ViewUtils.showSnackbar(findViewById(R.id.root), getString(R.string.download_ticket_failed));
                    }
                });
    }

    @Override
    protected void loadOrderDetail() {
        RetrofitClient.getInstance()
                .create(OrderApi.class)
                .getDomesticFlightOrderDetail(orderId)
                .a(new RetrofitCallback<OrderDetailResponse>() {
                    @Override
                    public void onResponse(b_2<OrderDetailResponse> call, r<OrderDetailResponse> response, String errorMessage) {
                        if (response.e() == null) {
                            ViewUtils.showSnackbar(findViewById(R.id.root), errorMessage);
                        } else {
                            OrderDetailResponse detailResponse = response.e();
                            if (detailResponse.isSuccess()) {
                                // Outbound data always comes from item 0, and an empty item list
                                // would fail here.
                                originName = detailResponse.getResult().getItems().get(0).getOriginName();
                                destinationName = detailResponse.getResult().getItems().get(0).getDestinationName();
                                airline = detailResponse.getResult().getItems().get(0).getAirline();
                                departureDateTime = detailResponse.getResult().getItems().get(0).getDepartureDateTime();
                                origin = detailResponse.getResult().getItems().get(0).getOrigin();
                                destination = detailResponse.getResult().getItems().get(0).getDestination();

                                // Only an order with exactly two items sets the return fields;
                                // otherwise hasReturnFlight keeps its earlier value.
                                if (detailResponse.getResult().getItems().size() == 2) {
                                    returnDateTime = detailResponse.getResult().getItems().get(1).getDepartureDateTime();
                                    returnAirline = detailResponse.getResult().getItems().get(1).getAirline();
                                    hasReturnFlight = true;
                                }
                                // The content only appears for a successful response; every
                                // failure path leaves it hidden and shows a snackbar.
                                contentView.setVisibility(View.VISIBLE);
                            } else {
                                // Uses the server message when it is non-empty, otherwise the
                                // callback's errorMessage.
                                ViewUtils.showSnackbar(findViewById(R.id.root), detailResponse.getError() != null && !TextUtils.isEmpty(detailResponse.getError().getMessage()) ? detailResponse.getError().getMessage() : errorMessage);
                            }
                        }
                    }

                    @Override
                    public void onFailure(b_2<OrderDetailResponse> call, Throwable throwable, String errorMessage) {
                        ViewUtils.showSnackbar(findViewById(R.id.root), errorMessage);
                    }
                });
    }

    @Override
    protected void openTicket() {
        // The outside browser gets the ticket URL without the user's token; only the web view's carries it.
        ErrorLogger.openInBrowser(IntentKeys.getBaseUrl() + "api/v1/coordinator/order/" + orderId + "/tickets/domestic-flights?format=HTML", this);
    }

    @Override
    protected void onFlightInfoSet(String airline, String originName, String destinationName, String departureDateTime, Boolean hasReturnFlight) {
        super.onFlightInfoSet(airline, originName, destinationName, departureDateTime, hasReturnFlight);
        // Passes the airline found in AirlineRepository, the origin code field and the destination
        // name to the calendar helper.
        ErrorLogger.addFlightToCalendar(this, AirlineRepository.getInstance().findAirline(airline), origin, destinationName);
    }

    @Override
    protected void showCalendarPrompt() {
        ViewUtils.showSnackbar((View) findViewById(R.id.root), getString(R.string.flight_detail_add_to_calendar));
    }

    @Override
    protected void loadTicketUrl() {
        // The web view gets the URL that carries the user token, unlike openTicket.
        webView.loadUrl(getTicketUrl());
    }

    @Override
    public void onClick(View view) {
        // The base handler runs first, and only the navigation view id is handled here.
        super.onClick(view);
        if (view.getId() == R.id.navigation) {
            if (PermissionHelper.hasPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                // When permission is missing, the request below is sent but navigation is not
                // started here.
                launchNavigation();
            } else {
                PermissionHelper.requestPermission(this, PermissionId.LOCATION.getValue(), IntentKeys.LOCATION_PERMISSION, getString(R.string.location_rationale_text));
            }
        }
    }

    protected String getTicketUrl() {
        // The URL serves the web view. The token travels as a query parameter,
        // and format=HTML differs from the download call, which asks for PDF.
        return IntentKeys.getBaseUrl() + "api/v1/coordinator/order/" + orderId + "/tickets/domestic-flights?uunToken=" + AppDatabase.getInstance().userDao().getUser().getToken() + "&format=HTML";
    }

    @Override
    public void updateDownloadButton(Boolean downloaded) {
        super.updateDownloadButton(downloaded);

        if (downloaded) {
            // Example: a ticket already on disk gets "show ticket"; a fresh download in
            // downloadTicket gets "open ticket" instead.
            actionButton.setText(getString(R.string.show_ticket));
        } else {
            actionButton.setText(getString(R.string.download_ticket));
        }
    }

    @Override
    public void updateShowButton() {
        super.updateShowButton();
        showButton.setText(getString(R.string.show_ticket));
    }

    private void launchNavigation() {
        String title = this.originName;
        // The origin code is upper-cased for the airport lookup, and origin must already be set by
        // loadOrderDetail.
        LatLng latLng = ViewUtils.getAirportLocation(origin.toUpperCase());
        String type = NavigationType.HOTEL.getValue();
        NavigationLauncher.launch(this, title, latLng, type);
    }
}
