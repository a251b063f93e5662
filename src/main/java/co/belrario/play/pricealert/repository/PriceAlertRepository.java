/*
 * Serves as the price alert flow's single shared entry point. getPriceAlertStatus asks whether a
 * route offers an alert and keeps the day and percent choices it returns. showPriceAlertDialog
 * then builds a PriceAlertDataModel with those choices and opens the flight or hotel setup sheet.
 * The later show methods open the phone, code and success sheets, each through show, which packs
 * the model and the optional phone and temp token into the sheet's arguments. Because options is
 * shared state, the status check must finish before showPriceAlertDialog runs.
 */
package co.belrario.play.pricealert.repository;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;

import co.belrario.play.global.enums.BusinessType;
import co.belrario.play.global.model.DataWrapper;
import co.belrario.play.helper.retrofit.ApiClient;
import co.belrario.play.helper.retrofit.BaseApiCallback;
import co.belrario.play.helper.retrofit.api.PriceAlertApi;
import co.belrario.play.helper.retrofit.model.pricealert.PriceAlertFlightRequestBody;
import co.belrario.play.helper.retrofit.model.pricealert.PriceAlertHotelRequestBody;
import co.belrario.play.helper.retrofit.model.pricealert.PriceAlertMobileOtpConfirmRequestBody;
import co.belrario.play.helper.retrofit.model.pricealert.PriceAlertMobileOtpRequestBody;
import co.belrario.play.helper.retrofit.response.pricealert.PriceAlertCheckResponse;
import co.belrario.play.helper.retrofit.response.pricealert.PriceAlertMobileOtpConfirmResponse;
import co.belrario.play.helper.retrofit.response.pricealert.PriceAlertMobileOtpResponse;
import co.belrario.play.helper.retrofit.response.pricealert.PriceAlertPhoneNumberConfirmedStatusResponse;
import co.belrario.play.helper.retrofit.response.pricealert.PriceAlertResponse;
import co.belrario.play.pricealert.bottomsheet.PriceAlertBottomSheet;
import co.belrario.play.pricealert.bottomsheet.PriceAlertConfirmationOtpBottomSheet;
import co.belrario.play.pricealert.bottomsheet.PriceAlertHotelBottomSheet;
import co.belrario.play.pricealert.bottomsheet.PriceAlertMobileOtpBottomSheet;
import co.belrario.play.pricealert.bottomsheet.PriceAlertSuccessBottomSheet;
import co.belrario.play.pricealert.model.PriceAlertDataModel;
import co.belrario.play.pricealert.model.PriceAlertRequest;
import retrofit2.Call;
import retrofit2.Response;

/**
 * The price alert flow's one entry: asks whether a route offers an alert (and with which choices),
 * opens the alert sheets in their order (setup, phone, code, success) and sends their requests.
 */
public class PriceAlertRepository {

    /**
     * Lets Kotlin-style callers write Companion.getInstance(); both it and the static getInstance
     * return the one instance made at class load.
     */
    public static final Companion Companion = new Companion();
    private static final PriceAlertRepository instance = new PriceAlertRepository();

    /** The day and percent choices of the last route asked about. */
    private PriceAlertDataModel.Options options = new PriceAlertDataModel.Options();

    public static final class Companion {
        public PriceAlertRepository getInstance() {
            return instance;
        }
    }

    public static PriceAlertRepository getInstance() {
        return instance;
    }

    /** Whether the alert may be offered: not when the config lists it among the disabled features. */
    public boolean isAvailable(boolean disabled) {
        // Only negates the flag; the caller supplies whether the feature is disabled.
        return !disabled;
    }

    public MutableLiveData<DataWrapper<PriceAlertCheckResponse>> getPriceAlertStatus(String origin, String destination, BusinessType businessType) {
        MutableLiveData<DataWrapper<PriceAlertCheckResponse>> liveData = new MutableLiveData<>();
        // The route goes to the API as the business type's deep-link path name plus the origin and
        // destination.
        ApiClient.getInstance().create(PriceAlertApi.class)
                .getPriceAlertStatus(businessType.getDeepLinkPathName(), origin, destination)
                .enqueue(new BaseApiCallback<PriceAlertCheckResponse>() {
                    @Override
                    public void onSuccess(Call<PriceAlertCheckResponse> call, Response<PriceAlertCheckResponse> response, String message) {
                        PriceAlertCheckResponse body = response.body();
                        // options is replaced whenever a result arrives, even when a message is
                        // also present. When no result arrives, the previous route's options stay.
                        if (body != null && body.getResult() != null)
                            options = new PriceAlertDataModel.Options(body.getResult().getDays(), body.getResult().getPercents());
                        // A null message means success, and the wrapper holds the body; otherwise
                        // it holds a bare Exception and the message. setValue relies on the
                        // callback running on the main thread, as Retrofit's Android callbacks do.
                        liveData.setValue(message == null ? new DataWrapper<>(body) : new DataWrapper<>(new Exception(), message));
                    }

                    @Override
                    public void onError(Call<PriceAlertCheckResponse> call, Throwable t, String errorMessage) {
                        // The failure becomes the cause of a new Exception.
                        liveData.setValue(new DataWrapper<>(new Exception(t), errorMessage));
                    }
                });
        return liveData;
    }

    /** Opens the setup sheet of the flight or hotel whose result list was tapped. */
    public void showPriceAlertDialog(FragmentManager fragmentManager, PriceAlertRequest request) {
        // Origin and originCode both get the request's origin, and date copies the departure date,
        // so for flights each pair holds the same value.
        PriceAlertDataModel model = new PriceAlertDataModel();
        model.setOrigin(request.getOrigin());
        model.setOriginCode(request.getOrigin());
        model.setOriginCity(request.getOriginName());
        model.setDestination(request.getDestination());
        model.setDestinationCode(request.getDestination());
        model.setDestinationCity(request.getDestinationName());
        model.setDepartureDate(request.getDepartureDate());
        model.setReturnDate(request.getReturnDate());
        model.setDate(request.getDepartureDate());
        model.setRouteType(request.getRouteType());
        model.setBusinessType(request.getBusinessType());
        model.setMinPrice(request.getPrice());
        model.setAdultCount(request.getAdultCount());
        model.setChildCount(request.getChildCount());
        // The model gets the options object kept from the last status check; an alert opened
        // before any check gets the empty default lists.
        model.setOptions(options);
        if (request.getBusinessType() == BusinessType.Hotel) {
            // A hotel alert has no origin: the sheets show the searched destination's name where a flight shows its route.
            model.setOrigin("");
            model.setOriginCode("");
            model.setOriginCity("");
            model.setDestination(request.getDestinationName());
            model.setDestinationCode("");
            // The request's destination value moves here because destination now holds the name.
            // Check-in and check-out reuse the departure and return dates, and rooms stays null.
            model.getHotelSearchParams().setDestination(request.getDestination());
            model.getHotelSearchParams().setCheckIn(request.getDepartureDate());
            model.getHotelSearchParams().setCheckOut(request.getReturnDate());
            show(fragmentManager, new PriceAlertHotelBottomSheet(), model, null, null);
        } else {
            show(fragmentManager, new PriceAlertBottomSheet(), model, null, null);
        }
    }

    /** The phone number sheet (phone prefilled when given). */
    public void showOtpBottomSheet(FragmentManager fragmentManager, PriceAlertDataModel model, String phone) {
        show(fragmentManager, new PriceAlertMobileOtpBottomSheet(), model, phone, null);
    }

    /** The code sheet for the phone number the code was sent to. */
    public void savePriceAlert(FragmentManager fragmentManager, PriceAlertDataModel model, String tempToken, String phone) {
        show(fragmentManager, new PriceAlertConfirmationOtpBottomSheet(), model, phone, tempToken);
    }

    /** Back from the code sheet to the phone number sheet, to edit the number. */
    public void openPasswordPage(FragmentManager fragmentManager, PriceAlertDataModel model, String phone) {
        // Reopens the phone number sheet with the same model and phone, which the sheet reads back
        // under the phone key.
        showOtpBottomSheet(fragmentManager, model, phone);
    }

    public void showPriceAlertSuccess(FragmentManager fragmentManager, PriceAlertDataModel model) {
        show(fragmentManager, new PriceAlertSuccessBottomSheet(), model, null, null);
    }

    public void showDescription(FragmentManager fragmentManager, PriceAlertDataModel model) {
        // Opens the same success sheet as showPriceAlertSuccess.
        showPriceAlertSuccess(fragmentManager, model);
    }

    private static void show(FragmentManager fragmentManager, DialogFragment sheet, PriceAlertDataModel model, String phone, String tempToken) {
        Bundle arguments = new Bundle();
        // The keys match those that BaseConfirmationOtpBottomSheet.getBundle reads. A null phone
        // or token is left out, so the sheet falls back to an empty string.
        arguments.putParcelable("price_alert_data_model_key", model);
        if (phone != null) arguments.putString("phone", phone);
        if (tempToken != null) arguments.putString("temp_token_otp_key", tempToken);
        sheet.setArguments(arguments);
        // The tag is the sheet's simple class name, so each kind of sheet has one fixed tag.
        sheet.show(fragmentManager, sheet.getClass().getSimpleName());
    }

    public MutableLiveData<DataWrapper<PriceAlertPhoneNumberConfirmedStatusResponse>> checkPhoneConfirmStatus() {
        // Each call makes a new repository and returns its LiveData, so callers observe the
        // returned object, not a field here; the request methods below work the same way.
        return new PriceAlertPhoneNumberConfirmStatusRepository().getPhoneNumberConfirmStatus();
    }

    public MutableLiveData<DataWrapper<PriceAlertMobileOtpResponse>> requestMobileOtp(PriceAlertMobileOtpRequestBody body) {
        return new PriceAlertMobileOtpRepository().getMobileOtp(body);
    }

    public MutableLiveData<DataWrapper<PriceAlertMobileOtpConfirmResponse>> confirmMobileOtp(PriceAlertMobileOtpConfirmRequestBody body) {
        return new PriceAlertConfirmationOtpRepository().getPriceAlertConfirmationOtp(body);
    }

    public MutableLiveData<DataWrapper<PriceAlertResponse>> requestFlightPriceAlert(PriceAlertFlightRequestBody body) {
        // Domestic and international flight alerts share one body type but go to separate
        // repositories.
        return new PriceAlertDomesticFlightRepository().getPriceAlertDomesticFlight(body);
    }

    public MutableLiveData<DataWrapper<PriceAlertResponse>> requestInternationalFlightPriceAlert(PriceAlertFlightRequestBody body) {
        return new PriceAlertInternationalFlightRepository().getPriceAlertInternationalFlight(body);
    }

    public MutableLiveData<DataWrapper<PriceAlertResponse>> requestHotelPriceAlert(PriceAlertHotelRequestBody body) {
        return new PriceAlertHotelRepository().getPriceAlertHotel(body);
    }
}
