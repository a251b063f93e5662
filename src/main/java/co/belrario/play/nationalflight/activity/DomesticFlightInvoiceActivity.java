/*
 * Supplies the domestic-flight parts of the checkout flow in BaseCheckoutActivity: fetching the
 * order, binding its route and passenger rows, building ticket bundles, reporting analytics and
 * opening payment. fetchOrderDetail loads the order by orderId through OrderApi and stores it in
 * orderDetail. Only a successful result reaches showContent, which binds the invoice and then
 * reveals the invoice and payment layouts. getTotalPrice, getPaidAmount, getTicketBundle,
 * bindRouteSummary and initPassengerList all read orderDetail, so each depends on that fetch
 * having succeeded. Ticket bundles mix order item fields with flight data held in FlightProposals,
 * using item 0 for the departure and item 1 for the return.
 */
package co.belrario.play.nationalflight.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import c.r;

import co.belrario.play.R;
import co.belrario.play.analytics.AnalyticsScreen;
import co.belrario.play.analytics.AnalyticsTracker;
import co.belrario.play.global.activity.BaseCheckoutActivity;
import co.belrario.play.global.adapter.InvoiceAdapter;
import co.belrario.play.global.enums.BusinessType;
import co.belrario.play.global.enums.InvoicePaxType;
import co.belrario.play.global.enums.RequestCode;
import co.belrario.play.helper.GlobalApplication;
import co.belrario.play.helper.retrofit.RetrofitCallback;
import co.belrario.play.helper.retrofit.RetrofitClient;
import co.belrario.play.helper.retrofit.api.OrderApi;
import co.belrario.play.nationalflight.model.OrderDetailResponse;
import co.belrario.play.utils.DateFormatter;
import co.belrario.play.utils.EventTracker;
import co.belrario.play.utils.FlightProposals;
import co.belrario.play.utils.IntentKeys;
import co.belrario.play.utils.NumberFormatter;
import co.belrario.play.utils.ViewUtils;
import co.belrario.play.utils.tracking.ScreenTracker;
import co.belrario.play.widget.SpaceItemDecoration;

import java.util.Locale;

public class DomesticFlightInvoiceActivity extends BaseCheckoutActivity {

    /**
     * Null until fetchOrderDetail receives a response whose e() value is non-null. The whole
     * object is also passed to the payment screen.
     */
    protected OrderDetailResponse orderDetail;

    @Override
    protected void onStart() {
        super.onStart();
        ScreenTracker.trackPreview(ScreenTracker.Preview.DOMESTIC_FLIGHT_INVOICE_PREVIEW);
    }

    @Override
    protected void sendCheckoutEvents() {
        GlobalApplication.setScreenName("DomesticFlightInvoice");
        AnalyticsTracker.trackScreen(AnalyticsScreen.DOMESTIC_FLIGHT_INVOICE);
        // The codes and trip type come from this activity's own intent, and "isTwoWay" falls back
        // to false when it is absent. Both events share one parameter layout.
        EventTracker.logEvent("checkout_progress", EventTracker.buildCheckoutParams(BusinessType.DomesticFlight, getIntent().getStringExtra(IntentKeys.ORIGIN_CODE), getIntent().getStringExtra(IntentKeys.DESTINATION_CODE), getIntent().getBooleanExtra("isTwoWay", false)));
        EventTracker.logEvent("checkout_domestic_flight", EventTracker.buildCheckoutParams(BusinessType.DomesticFlight, getIntent().getStringExtra(IntentKeys.ORIGIN_CODE), getIntent().getStringExtra(IntentKeys.DESTINATION_CODE), getIntent().getBooleanExtra("isTwoWay", false)));
    }

    @Override
    protected long getTotalPrice() {
        // Requires a completed fetch, because the amount is read straight from the order result;
        // getPaidAmount has the same precondition.
        return orderDetail.getResult().getTotalPrice();
    }

    @Override
    protected void trackConfirmInvoice() {
        // Both confirm events are logged with no parameters.
        EventTracker.logEvent("confirm_invoice_domestic_flight", (Bundle) null);
        EventTracker.logEvent("confirm_invoice", (Bundle) null);
    }

    @Override
    protected long getPaidAmount() {
        return orderDetail.getResult().getPaidAmount();
    }

    @Override
    protected void openPayment() {
        // The explicit extras are written first. putExtras(getIntent()) then copies every extra
        // this activity received, and an incoming extra with the same key replaces the one set
        // here. The result comes back under the GetOrderStatus request code.
        Intent intent = new Intent(DomesticFlightInvoiceActivity.this, DomesticFlightPaymentActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("__businessType", BusinessType.DomesticFlight.name());
        intent.putExtra("order_status_in_payment", orderStatus);
        intent.putExtra("order_detail_object_key", orderDetail);
        intent.putExtra("is_discount_applied_key", discountApplied);
        intent.putExtra("is_loyalty_active_ley", loyaltyActive);
        intent.putExtra("is_loyalty_activated_key", loyaltyActivated);
        intent.putExtra("discount_code_key", discountCode);
        intent.putExtra("is_auto_discounted", autoDiscounted);
        intent.putExtras(getIntent());
        startActivityForResult(intent, RequestCode.GetOrderStatus.getValue());
    }

    @Override
    protected Bundle getTicketBundle(boolean isReturn) {

        // Every order-item lookup uses index 1 for the return leg and 0 for the departure, so a
        // return bundle needs at least two items.
        Bundle bundle = new Bundle();
        bundle.putInt("__businessType", businessType.getValue());
        bundle.putString("originCityName", orderDetail.getResult().getItems().get(isReturn ? 1 : 0).getOriginName());
        bundle.putString("destinationCityName", orderDetail.getResult().getItems().get(isReturn ? 1 : 0).getDestinationName());
        bundle.putString("leave_time_key", DateFormatter.formatTime(orderDetail.getResult().getItems().get(isReturn ? 1 : 0).getDepartureDateTime()));

        if (isReturn) {
            // When the arrival date-time equals the leave date-time, the arrival time is put as an
            // empty string.
            if (FlightProposals.getReturnFlight().getArrivalDateTime().equals(FlightProposals.getReturnFlight().getLeaveDateTime())) {
                bundle.putString("arrival_tme_key", "");
            } else {
                bundle.putString("arrival_tme_key", ViewUtils.extractTime(FlightProposals.getReturnFlight().getArrivalDateTime()));
            }
            bundle.putString("duration_key", DateFormatter.getDuration(ViewUtils.extractTime(orderDetail.getResult().getItems().get(isReturn ? 1 : 0).getDepartureDateTime()), ViewUtils.extractTime(FlightProposals.getReturnFlight().getArrivalDateTime())));
            bundle.putString("refund_identity_key", FlightProposals.getReturnFlight().getClass_());
            bundle.putString("aircraft_key", FlightProposals.getReturnFlight().getAircraft());
            // stop_key is added only for a flight with a connection; otherwise the key is absent
            // from the bundle.
            if (FlightProposals.getReturnFlight().getHasConnection()) bundle.putString("stop_key", getString(R.string.connection_with_dash));
        } else {
            if (FlightProposals.getDepartFlight().getArrivalDateTime().equals(FlightProposals.getDepartFlight().getLeaveDateTime())) {
                bundle.putString("arrival_tme_key", "");
            } else {
                bundle.putString("arrival_tme_key", ViewUtils.extractTime(FlightProposals.getDepartFlight().getArrivalDateTime()));
            }
            bundle.putString("duration_key", DateFormatter.getDuration(ViewUtils.extractTime(orderDetail.getResult().getItems().get(isReturn ? 1 : 0).getDepartureDateTime()), ViewUtils.extractTime(FlightProposals.getDepartFlight().getArrivalDateTime())));
            bundle.putString("refund_identity_key", FlightProposals.getDepartFlight().getClass_());
            bundle.putString("aircraft_key", FlightProposals.getDepartFlight().getAircraft());
            if (FlightProposals.getDepartFlight().getHasConnection()) bundle.putString("stop_key", getString(R.string.connection_with_dash));
        }

        // This write sets the duration_key value that the returned bundle holds. It pairs the
        // item's extracted departure time with the arrival produced by formatTime.
        bundle.putString("duration_key", DateFormatter.getDuration(ViewUtils.extractTime(orderDetail.getResult().getItems().get(isReturn ? 1 : 0).getDepartureDateTime()), (isReturn ? DateFormatter.formatTime(FlightProposals.getReturnFlight().getArrivalDateTime()) : DateFormatter.formatTime(FlightProposals.getDepartFlight().getArrivalDateTime()))));
        bundle.putString("provider_name_key", orderDetail.getResult().getItems().get(isReturn ? 1 : 0).getAirline());
        bundle.putString("providerLogo", ViewUtils.getAirlineLogoUrl(orderDetail.getResult().getItems().get(isReturn ? 1 : 0).getAirlineCode()));
        bundle.putString("flight_number_key", orderDetail.getResult().getItems().get(isReturn ? 1 : 0).getFlightNumber());
        bundle.putString("flight_class_key", (isReturn ?  FlightProposals.getReturnFlight().getClassTypeName() : FlightProposals.getDepartFlight().getClassTypeName()));
        bundle.putString("date_time_key", DateFormatter.formatDateTime(orderDetail.getResult().getItems().get(isReturn ? 1 : 0).getDepartureDateTime()));
        // A baggage of 20 becomes "20 <kilogram string>" after NumberFormatter.format, while a
        // baggage of 0 gives the unknown string.
        bundle.putString("baggage_key", (orderDetail.getResult().getItems().get(isReturn ? 1 : 0).getBaggage() != 0) ? String.format(Locale.ENGLISH, "%s %s", NumberFormatter.format(String.valueOf(orderDetail.getResult().getItems().get(isReturn ? 1 : 0).getBaggage())), getString(R.string.kilogram)) : getString(R.string.unknown));
        // The ticket type name comes from the proposal flight of the matching leg, not from the
        // order item.
        if (!isReturn) bundle.putString("flight_system_key", ViewUtils.getTicketTypeName(FlightProposals.getDepartFlight().getTicketTypeModel())); else bundle.putString("flight_system_key", ViewUtils.getTicketTypeName(FlightProposals.getReturnFlight().getTicketTypeModel()));
        return bundle;
    }

    @Override
    protected void fetchOrderDetail() {

        // The loading view shown here is hidden at the start of onSuccess, or inside showLoadError
        // on failure.
        ViewUtils.showLoading(binding.loadingLayout.progressView, true);

        RetrofitClient.getClient().a(OrderApi.class)
                .getDomesticFlightOrderDetail(orderId)

                .a(new RetrofitCallback<OrderDetailResponse>() {
                    @Override
                    public void onSuccess(c.b_2<OrderDetailResponse> call, r<OrderDetailResponse> response, String errorMsg) {

                        ViewUtils.showLoading(binding.loadingLayout.progressView, false);

                        // A null e() value shows the errorMsg passed to the callback and leaves
                        // orderDetail unchanged.
                        if (response.e() == null) {

                            showFetchError(errorMsg);

                        } else {

                            orderDetail = response.e();

                            // A response that is present but not successful shows the server's
                            // error message, or the false_service string when that message is
                            // null.
                            if (orderDetail.isSuccess()) {

                                showContent();

                            } else {

                                showServerError((orderDetail.getError().getMessage() != null) ? orderDetail.getError().getMessage() : getString(R.string.false_service));
                            }
                        }
                    }

                    @Override
                    public void onFailure(c.b_2<OrderDetailResponse> call, Throwable error, String errorMsg) {
                        // showLoadError also hides the loading view, since onSuccess did not run
                        // on this path.
                        showLoadError(errorMsg);
                    }
                });
    }

    @Override
    protected void bindRouteSummary() {

        // More than one item means there is a return leg, and its row is filled from item 1;
        // otherwise the return layout is hidden. Item 0 always fills the departure row.
        if (orderDetail.getResult().getItems().size() > 1) {
            // The text reads origin, the "to" string, destination, then the airline after a dash.
            binding.returnRouteText.setText(String.format(Locale.ENGLISH, "%s %s %s - %s",
                    orderDetail.getResult().getItems().get(1).getOriginName(),
                    getString(R.string.to),
                    orderDetail.getResult().getItems().get(1).getDestinationName(),
                    orderDetail.getResult().getItems().get(1).getAirline()));
            binding.returnDateText.setText(String.format(Locale.ENGLISH, "%s\u060c %s %s", DateFormatter.formatDate(orderDetail.getResult().getItems().get(1).getDepartureDateTime()), getString(R.string.hour), DateFormatter.formatTime(orderDetail.getResult().getItems().get(1).getDepartureDateTime())));
        } else {
            binding.returnLayout.setVisibility(View.GONE);
        }
        binding.departRouteText.setText(String.format(Locale.ENGLISH, "%s %s %s - %s", orderDetail.getResult().getItems().get(0).getOriginName(), getString(R.string.to), orderDetail.getResult().getItems().get(0).getDestinationName(), orderDetail.getResult().getItems().get(0).getAirline()));
        binding.departDateText.setText(String.format(Locale.ENGLISH, "%s\u060c %s %s", DateFormatter.formatDate(orderDetail.getResult().getItems().get(0).getDepartureDateTime()), getString(R.string.hour), DateFormatter.formatTime(orderDetail.getResult().getItems().get(0).getDepartureDateTime())));
    }

    @Override
    protected void initPassengerList() {
        // The passenger count is taken from the result's passenger list and passed alongside the
        // result itself.
        binding.passengerList.setAdapter(new InvoiceAdapter(orderDetail.getResult(), orderDetail.getResult().getPassengers().size(), InvoicePaxType.DomesticFlight));
        binding.passengerList.addItemDecoration(new SpaceItemDecoration(DomesticFlightInvoiceActivity.this));
    }

    private void showLoadError(String errorMsg) {
        ViewUtils.showLoading(binding.loadingLayout.progressView, false);
        ViewUtils.showMessage(binding.messageLayout.messageContainer, binding.messageLayout.messageIcon, binding.messageLayout.messageText, R.drawable.ic_info_24dp, errorMsg);
    }

    /**
     * There is no loading call here or in showFetchError, because onSuccess already hid the
     * loading view before choosing either path.
     */
    private void showServerError(String errorMsg) {
        ViewUtils.showMessage(binding.messageLayout.messageContainer, binding.messageLayout.messageIcon, binding.messageLayout.messageText, R.drawable.ic_info_24dp, errorMsg);
    }

    private void showFetchError(String errorMsg) {
        ViewUtils.showMessage(binding.messageLayout.messageContainer, binding.messageLayout.messageIcon, binding.messageLayout.messageText, R.drawable.ic_info_24dp, errorMsg);
    }

    private void showContent() {
        // The invoice is bound before the invoice and payment layouts are made visible.
        bindInvoice();
        binding.invoiceLayout.setVisibility(View.VISIBLE);
        binding.paymentLayout.setVisibility(View.VISIBLE);
    }
}
