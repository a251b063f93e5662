/*
 * Shows the invoice for an international hotel order, loads its details from the order API and
 * passes them on to the payment screen. refreshUi starts the request. On a successful body it
 * stores orderDetail, and setupStepper inflates the header, cancellation, extra-fee and note cards
 * into the layout. orderDetail is shared state: the price getters, loadLoyalty, loadAdditionalData
 * and every card builder dereference it, and it is only set when refreshUi receives a body.
 * extraParams is read in onStart and picks the language of the mandatory-fee text. initDetails
 * sends checkout analytics events and fetchData sends the confirm-invoice events.
 */
package co.belrario.play.internationalhotel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import retrofit2.Call;
import retrofit2.Response;

import co.belrario.play.R;
import co.belrario.play.analytics.TrackerManager;
import co.belrario.play.analytics2.ScreenTracker;
import co.belrario.play.enums.AnalyticsTracker;
import co.belrario.play.databinding.ExtraFeeBinding;
import co.belrario.play.databinding.HeaderHotelInfoBinding;
import co.belrario.play.databinding.HotelCancellationBinding;
import co.belrario.play.databinding.ImportantNoteBinding;
import co.belrario.play.global.activity.InvoiceActivity;
import co.belrario.play.global.adapter.InvoicePaxAdapter;
import co.belrario.play.global.enums.BusinessType;
import co.belrario.play.global.enums.InvoicePaxType;
import co.belrario.play.global.enums.RequestCode;
import co.belrario.play.helper.retrofit.BaseApiCallback;
import co.belrario.play.helper.retrofit.ApiClient;
import co.belrario.play.helper.retrofit.api.OrderApi;
import co.belrario.play.internationalhotel.adapter.IntHotelCancelationAdapter;
import co.belrario.play.internationalhotel.model.HotelExtraSearchParams;
import co.belrario.play.internationalhotel.model.IntHotelOrderDetailModel;
import co.belrario.play.preferences.ScreenNames;
import co.belrario.play.preferences.UserPreferences;
import co.belrario.play.utils.AppUtils;
import co.belrario.play.utils.CommonUtils;
import co.belrario.play.utils.FormatUtils;
import co.belrario.play.utils.NumberFormatUtils;
import co.belrario.play.utils.PersianDateUtils;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class InternationalHotelInvoiceActivity extends InvoiceActivity {

    /**
     * Within this class it is assigned only in refreshUi's onSuccess when the response body is
     * non-null, so it is null until then.
     */
    protected IntHotelOrderDetailModel orderDetail;

    /**
     * Read from the intent in onStart. setupViews uses its hotel business type to choose Persian
     * or English fee text.
     */
    private HotelExtraSearchParams extraParams;

    @Override
    protected void onStart() {
        super.onStart();
        ScreenTracker.trackScreen(ScreenTracker.InvoicePreviewScreen.INTERNATIONAL_HOTEL_INVOICE_PREVIEW);
        extraParams = getIntent().getParcelableExtra("hotel_extra_params");
    }

    @Override
    protected Bundle createFragmentArgs(boolean isEdit) {
        return null;
    }

    @Override
    protected void initDetails() {
        UserPreferences.saveLastUserStatus(ScreenNames.internationalHotelInvoiceScreen);

        // Sends a hotel-specific and a generic checkout event, each with params from
        // buildCheckoutParams.
        TrackerManager.INSTANCE.sendEvent(AnalyticsTracker.FIREBASE, BusinessType.Hotel, "checkout_hotel", buildCheckoutParams());
        TrackerManager.INSTANCE.sendEvent(AnalyticsTracker.FIREBASE, BusinessType.Hotel, "checkout_progress", buildCheckoutParams());
    }

    @Override
    protected void fetchData() {
        // Confirm Invoice
        Map<String, Object> params = new HashMap<>();
        // The value is the paid amount from getFinalPrice, so orderDetail must already be loaded.
        // The currency is fixed to "USD".
        params.put(FirebaseAnalytics.Param.VALUE, getFinalPrice());
        params.put(FirebaseAnalytics.Param.CURRENCY, "USD");
        TrackerManager.INSTANCE.sendEvent(AnalyticsTracker.FIREBASE, BusinessType.Hotel, "confirm_invoice_hotel", params);
        TrackerManager.INSTANCE.sendEvent(AnalyticsTracker.FIREBASE, BusinessType.Hotel, "confirm_invoice", params);

    }

    @Override
    protected long getBasePrice() {
        // Base price is the order's total price. This throws if orderDetail has not loaded.
        return orderDetail.getResult().getTotalPrice();
    }

    @Override
    protected long getFinalPrice() {
        // Final price comes from the paid amount, while the base price comes from the total price.
        return orderDetail.getResult().getPaidAmount();
    }

    @Override
    protected void loadAdditionalData() {
        // Forwards the order id, status, loaded order detail, discount and loyalty flags and the
        // hotel extras to the payment screen. The result comes back under the GetOrderStatus
        // request code.
        final Intent intent = new Intent(this, InternationalHotelPaymentActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("__businessType", BusinessType.Hotel.name());
        intent.putExtra("order_status_in_payment", orderStatus);
        intent.putExtra("order_detail_object_key", orderDetail);
        intent.putExtra("is_discount_applied_key", discountApplied);
        intent.putExtra("is_loyalty_active_ley", loyaltyActive);
        intent.putExtra("is_loyalty_activated_key", loyaltyActivated);
        intent.putExtra("discount_code_key", discountCode);
        // Reads the extra again from this activity's intent instead of using extraParams. The cast
        // selects the Parcelable overload of putExtra for the generic return value.
        intent.putExtra("hotel_extra_params", (HotelExtraSearchParams) getIntent().getParcelableExtra("hotel_extra_params"));
        intent.putExtra("is_auto_discounted", priceDropped);
        startActivityForResult(intent, RequestCode.GetOrderStatus.getValue());
    }

    @Override
    protected void refreshUi() {
        // Shows the spinner before the request. onSuccess hides it, and showErrorMessage hides it
        // on failure.
        AppUtils.setProgressVisible(binding.loadingBinding.progressBar, true);

        ApiClient.getInstance().create(OrderApi.class)
                .getInternationalHotelOrderDetail(orderId)
                .enqueue(new BaseApiCallback<IntHotelOrderDetailModel>() {
                    @Override
                    public void onSuccess(Call<IntHotelOrderDetailModel> call, Response<IntHotelOrderDetailModel> response, String message) {
                        AppUtils.setProgressVisible(binding.loadingBinding.progressBar, false);
                        // A null body shows the callback message. An unsuccessful order shows the
                        // error text, or false_service when there is no error or text.
                        if (response.body() == null) {
                            showInfoMessage(message);
                        } else {
                            orderDetail = response.body();
                            // Only a successful order runs setupStepper, which fills and shows the
                            // content area.
                            if (orderDetail.isSuccess()) {
                                setupStepper();
                            } else {
                                showMessageLabel(orderDetail.getError() != null && orderDetail.getError().getMessage() != null
                                        ? orderDetail.getError().getMessage() : getString(R.string.false_service));
                            }
                        }
                    }

                    @Override
                    public void onError(Call<IntHotelOrderDetailModel> call, Throwable t, String message) {
                        showErrorMessage(message);
                    }
                });
    }

    @Override
    protected void loadDiscount() {
        // Hides the total amount row and its divider instead of loading a discount.
        binding.totalAmount.setVisibility(View.GONE);
        binding.divider.setVisibility(View.GONE);
    }

    @Override
    protected void loadLoyalty() {
        // Fills passengerList with an InvoicePaxAdapter built from the order result and the number
        // of rooms in the order detail. orderDetail must be loaded first.
        InvoicePaxAdapter adapter = new InvoicePaxAdapter(orderDetail.getResult(),
                orderDetail.getResult().getDetails().getDetail().getRooms().size(),
                InvoicePaxType.InternationalHotel);
        binding.passengerList.setAdapter(adapter);
    }

    /**
     * Used for network failures. It hides the spinner, then shows the message with an info icon.
     */
    private void showErrorMessage(String message) {
        AppUtils.setProgressVisible(binding.loadingBinding.progressBar, false);
        AppUtils.showLayoutWithIcon(binding.errorBinding.errorLayout
                , binding.errorBinding.errorIcon
                , binding.errorBinding.errorMessage
                , R.drawable.ic_info_24dp
                , message);
    }

    /**
     * Uses the same layout as showErrorMessage but leaves the progress state alone, because
     * onSuccess has already hidden the spinner.
     */
    private void showMessageLabel(String message) {
        AppUtils.showLayoutWithIcon(binding.errorBinding.errorLayout
                , binding.errorBinding.errorIcon
                , binding.errorBinding.errorMessage
                , R.drawable.ic_info_24dp
                , message);
    }

    /**
     * Shows the callback message when the response body is null.
     */
    private void showInfoMessage(String message) {
        AppUtils.showLayoutWithIcon(binding.errorBinding.errorLayout
                , binding.errorBinding.errorIcon
                , binding.errorBinding.errorMessage
                , R.drawable.ic_info_24dp
                , message);
    }

    /**
     * Builds every card from orderDetail. refreshPrices runs first. onAccepted then adds the
     * header, openRulesFragment adds the cancellation card, setupClicks adds the extra fee and
     * setupRulesText adds the important note. Finally it hides the departure and return sections
     * and the accept and reject buttons.
     */
    private void setupStepper() {
        refreshPrices();
        onAccepted();
        openRulesFragment();
        binding.contentRoot.setVisibility(View.VISIBLE);
        binding.orderDetailRoot.setVisibility(View.VISIBLE);
        setupClicks();
        setupRulesText();
        binding.contentRoot.setVisibility(View.VISIBLE);
        binding.orderDetailRoot.setVisibility(View.VISIBLE);
        binding.departureDetail.setVisibility(View.GONE);
        binding.returnDetail.setVisibility(View.GONE);
        binding.rejectButton.setVisibility(View.GONE);
        binding.acceptButton.setVisibility(View.GONE);
        binding.cardOne.setVisibility(View.VISIBLE);
        binding.extraFeeCard.setVisibility(View.VISIBLE);
        binding.importantNoteCard.setVisibility(View.VISIBLE);
    }

    private void setupClicks() {
        // Inflated without a parent and then added to extraFeeCard. Each call appends another view
        // rather than replacing one.
        ExtraFeeBinding feeBinding = ExtraFeeBinding.inflate(LayoutInflater.from(this), null, false);
        // The fee text is HTML from the server, stripped to plain text before display.
        feeBinding.descriptionFee.setText(FormatUtils.stripHtml(setupViews()));
        binding.extraFeeCard.addView(feeBinding.getRoot());
    }

    private String setupViews() {
        // When CommonUtils.isDomestic is true for the business type, the fa text of the mandatory
        // fee is used, and otherwise the en text. extraParams must have been set in onStart.
        if(CommonUtils.isDomestic(extraParams.getHotelBusinessType())) {
            return orderDetail.getResult().getDetails().getDetail().getHotel().getMandatoryFee().getFa();
        }
        return orderDetail.getResult().getDetails().getDetail().getHotel().getMandatoryFee().getEn();
    }

    private void setupRulesText() {
        ImportantNoteBinding noteBinding = ImportantNoteBinding.inflate(LayoutInflater.from(this), null, false);
        // The note always uses the English instruction text.
        noteBinding.descriptionNote.setText(FormatUtils.stripHtml(orderDetail.getResult().getDetails().getDetail().getHotel().getInstruction().getEn()));
        binding.importantNoteCard.addView(noteBinding.getRoot());
    }

    private void openRulesFragment() {
        HotelCancellationBinding cancellationBinding = HotelCancellationBinding.inflate(LayoutInflater.from(this), null, false);
        // A non-refundable stay shows a fixed message. Otherwise each cancellation rule is listed
        // through IntHotelCancelationAdapter.
        if(orderDetail.getResult().getDetails().getDetail().isNonRefundable()) {
            cancellationBinding.cancellationPolicy.setText(getString(R.string.no_refundable));
        } else {
            setupCancellationList(cancellationBinding);
        }
        binding.cardOne.addView(cancellationBinding.getRoot());
    }

    private void setupCancellationList(HotelCancellationBinding cancellationBinding) {
        cancellationBinding.roomCancellation.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        // Nested scrolling is off, so the list scrolls with its parent instead of on its own.
        cancellationBinding.roomCancellation.setNestedScrollingEnabled(false);
        cancellationBinding.roomCancellation.setAdapter(new IntHotelCancelationAdapter(
                orderDetail.getResult().getDetails().getDetail().getCancelation()));
    }

    private void onAccepted() {
        HeaderHotelInfoBinding headerHotelInfoBinding = HeaderHotelInfoBinding.inflate(LayoutInflater.from(this), null, false);

        // The header image URL and star rating come from the intent, and the rest of the header
        // comes from orderDetail.
        AppUtils.loadImageDiskCache(getIntent().getStringExtra("int_hotel_header_image_key"), headerHotelInfoBinding.hotelImage);

        headerHotelInfoBinding.hotelName.setText(orderDetail.getResult().getDetails().getDetail().getHotel().getName().getEn());
        headerHotelInfoBinding.address.setText(orderDetail.getResult().getDetails().getDetail().getHotel().getAddress().trim());
        // Nights is the day difference between check-in and check-out. For example, 3 is shown in
        // Persian digits, followed by the night string.
        headerHotelInfoBinding.nights.setText(String.format(Locale.ENGLISH
                , "%s %s"
                , NumberFormatUtils.toPersianDigits(String.valueOf(AppUtils.getDaysDifference(
                        orderDetail.getResult().getDetails().getDetail().getCheckIn(),
                        orderDetail.getResult().getDetails().getDetail().getCheckOut())))
                , getString(R.string.night)));
        // Locale.ENGLISH keeps String.format from localising anything, and the digits are
        // converted to Persian explicitly.
        headerHotelInfoBinding.checkIn.setText(String.format(Locale.ENGLISH
                , "%s: %s"
                , getString(R.string.check_in_date)
                , NumberFormatUtils.toPersianDigits(PersianDateUtils.toPersianSlashDate(
                        orderDetail.getResult().getDetails().getDetail().getCheckIn()))));
        headerHotelInfoBinding.checkOut.setText(String.format(Locale.ENGLISH
                , "%s: %s"
                , getString(R.string.check_out_date)
                , NumberFormatUtils.toPersianDigits(PersianDateUtils.toPersianSlashDate(
                        orderDetail.getResult().getDetails().getDetail().getCheckOut()))));

        // Defaults to 0 when the extra is missing.
        final float starRating = getIntent().getFloatExtra("int_hotel_star_key", 0);

        AppUtils.setStarRating(starRating
                , headerHotelInfoBinding.hotelStar.oneStar
                , headerHotelInfoBinding.hotelStar.twoStar
                , headerHotelInfoBinding.hotelStar.threeStar
                , headerHotelInfoBinding.hotelStar.fourStar
                , headerHotelInfoBinding.hotelStar.fiveStar
        );

        binding.ticketRoot.addView(headerHotelInfoBinding.getRoot());
    }
}
