/*
 * Drives a voice search dialog: it records speech, sends it for transcription, shows the
 * recognized origin, destination and dates, and hands an accepted result to the subclass through
 * onVoiceResult. The layout's binding is given this object. Recording ends through
 * setLoading(false), which always starts a transcription request, and the outcome either fills the
 * result list or shows a failure. The retry button first fetches a service token. Once
 * tokenReceived is set, the same button accepts the shown result instead. The tokenReceived and
 * response fields carry this state between taps.
 */
package co.belrario.play.global.dialog;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;

import co.belrario.play.R;
import co.belrario.play.databinding.SpeechSearchBaseBinding;
import co.belrario.play.databinding.SpeechSearchBinding;
import co.belrario.play.domesticflight.model.CityListResponse;
import co.belrario.play.global.adapter.VoiceRecognitionAdapter;
import co.belrario.play.global.callback.CompletionCallback;
import co.belrario.play.global.callback.LoadCallback;
import co.belrario.play.global.enums.BusinessType;
import co.belrario.play.global.observer.DataObserver;
import co.belrario.play.global.viewmodel.VoiceRecognitionRepository;
import co.belrario.play.global.viewmodel.VoiceViewModel;
import co.belrario.play.helper.GlobalApplication;
import co.belrario.play.helper.retrofit.model.global.SearchResultResponse;
import co.belrario.play.helper.retrofit.model.global.VoiceTokenResponse;
import co.belrario.play.utils.AudioRecorder;
import co.belrario.play.utils.CommonUtils;
import co.belrario.play.utils.NumberFormatUtils;
import co.belrario.play.utils.PersianDateUtils;

import java.util.ArrayList;
import java.util.Locale;

public abstract class VoiceSearchDialog extends AlertDialog.Builder implements CompletionCallback {

    public abstract void onVoiceResult(SearchResultResponse result);

    /**
     * Set in create(); closeDialog dismisses through it.
     */
    protected AlertDialog dialog;
    private Activity activity;
    private AudioRecorder progressTimer;
    private BusinessType businessType;
    private VoiceViewModel viewModel;
    /**
     * True only after a token has arrived and until showRetry runs. It decides whether
     * submitRequest asks for a token or accepts the result.
     */
    private boolean tokenReceived;
    private SpeechSearchBaseBinding binding;
    private ObjectAnimator pulseAnimator;
    private ObjectAnimator ringAnimator;
    /**
     * Holds the last successful transcription. submitRequest hands it on, and
     * updateViewState(false, ...) clears it.
     */
    private SearchResultResponse response;

    private void logEvent(String text) {
        // Sent with category Feature, action VoiceRecognition and a value of 0.
        GlobalApplication.sendAnalyticsEvent("Feature", "VoiceRecognition", text, 0L);
    }

    public void startListening() {
        // Resets the view to the recording screen, starts recording and the animations, then shows
        // the spoken-request prompt.
        updateViewState(false, false);
        setLoading(true);
        setStatusText(GlobalApplication.getAppContext().getString(R.string.please_say_origin_destination_date), R.color.black_87);
    }

    public void toggleRecording() {
        // Flips the recording state. While recording, setLoading(false) stops and sends the audio
        // for transcription; otherwise recording starts again.
        setLoading(!progressTimer.isRecording());
    }

    private void closeDialog() {
        dialog.dismiss();

    }

    public void submitRequest() {
        // The same button has two roles. Before a token arrives, it hides the bottom layout and
        // requests one. Afterwards, it delivers the stored response and closes the dialog, but
        // only when that response succeeded and has a result; otherwise the tap does nothing.
        if (!tokenReceived) {
            binding.bottomLayout.setVisibility(View.GONE);
            setStatusText(getContext().getString(R.string.recieving_data_three_dot), R.color.black_87);
            requestToken();
        } else {
            if (response != null) {
                if (response.isSuccess() && response.getResult() != null) {
                    onVoiceResult(response);
                    closeDialog();
                }
            }
        }
    }

    public void stopRecording() {
        // Stopping an active recording goes through setLoading(false), which also starts a
        // transcription request before the dialog closes.
        if (progressTimer.isRecording())
            setLoading(false);
        closeDialog();
    }

    private void requestToken() {
        // A null body, an unsuccessful body, a missing result and a null token all lead to
        // showRetry with the same false_service text. An error callback shows its own message.
        viewModel.getTokenLiveData().observe((LifecycleOwner) activity, new DataObserver(new LoadCallback<VoiceTokenResponse>() {
            @Override
            public void onSuccess(VoiceTokenResponse data) {
                if (data != null) {
                    if (data.isSuccess() && data.getResult() != null) {
                        if (data.getResult().getToken() != null) {
                            onTokenReceived(data.getResult().getToken());
                        } else {
                            showRetry(getContext().getString(R.string.false_service));
                        }
                    } else {
                        showRetry(getContext().getString(R.string.false_service));
                    }
                } else {
                    showRetry(getContext().getString(R.string.false_service));
                }
            }

            @Override
            public void onError(Exception e, String errorMessage) {
                showRetry(errorMessage);
            }
        }));
    }

    private void onTokenReceived(String data) {
        // The flag is set before recording starts, so a later submitRequest accepts results
        // instead of asking for a token again. The token is stored in the shared
        // VoiceRecognitionRepository instance, which fetchTranscription later checks.
        setStatusText(GlobalApplication.getAppContext().getString(R.string.please_say_origin_destination_date), R.color.black_87);
        setSearchEnabled(true);
        tokenReceived = true;
        binding.retryButton.setText(getContext().getString(R.string.accept_and_search));
        VoiceRecognitionRepository.getInstance().setToken(data);
        setLoading(true);
    }

    private void setSearchEnabled(boolean enabled) {
        binding.micFab.setEnabled(enabled);
    }

    private void showRetry(String message) {
        setStatusText(message, R.color.red_500);
        // Clearing the flag makes the next submitRequest ask for a token again. The microphone
        // stays disabled until a token arrives or the view returns to the recording screen.
        tokenReceived = false;
        binding.retryButton.setText(getContext().getString(R.string.retry));
        setSearchEnabled(false);
        binding.bottomLayout.setVisibility(View.VISIBLE);
    }


    private void fetchTranscription() {
        viewModel.transcribe(businessType).observe((LifecycleOwner) activity, new DataObserver(new LoadCallback<SearchResultResponse>() {
            @Override
            public void onSuccess(SearchResultResponse data) {
                // The recording is deleted as soon as any successful callback arrives, whatever
                // the body holds.
                progressTimer.deleteRecording();
                if (data != null) {
                    if (data.isSuccess() && data.getResult() != null) {
                        showResult(data);
                    } else if (!data.isSuccess() && VoiceRecognitionRepository.getInstance().getToken() == null) {
                        binding.retryButton.setText(getContext().getString(R.string.accept_and_search));
                        requestToken();
                    } else if (!data.isSuccess()) {
                        String message;
                        if (data.getError() != null && data.getError().getMessage() != null) {
                            message = translateError(data.getError().getMessage());
                        } else {
                            message = GlobalApplication.getAppContext().getString(R.string.no_voice_found);
                        }
                        showFailure(message);
                    }
                } else {
                    showFailure(GlobalApplication.getAppContext().getString(R.string.failed_message));
                }
            }

            @Override
            public void onError(Exception e, String errorMessage) {
                showFailure(errorMessage == null ? GlobalApplication.getAppContext().getString(R.string.no_voice_found) : errorMessage);
            }
        }));
    }

    private String translateError(String text) {
        String message;
        // The match is a case-insensitive substring check, so an error such as Cannot Transcribe
        // Audio maps to con_not_transcribe. Any other text maps to false_service.
        if (text.toLowerCase().contains("cannot transcribe")) {
            message = GlobalApplication.getAppContext().getString(R.string.con_not_transcribe);
        } else {
            message = GlobalApplication.getAppContext().getString(R.string.false_service);
        }
        return message;
    }

    private void showResult(SearchResultResponse data) {
        // Stored so submitRequest can deliver it when the user accepts.
        this.response = data;
        String analyticsLabel = "";
        binding.retryButton.setBackgroundResource(R.drawable.border_corner_accent);
        showResultList(data);
        binding.errorMessageToken.setVisibility(View.GONE);
        setStatusText(GlobalApplication.getAppContext().getString(R.string.is_your_request), R.color.green_ios);
        // For example, origin A and destination B give DomesticFlight A - B, and a destination
        // alone gives ' - B'. With neither, the label stays empty and is still logged.
        if (data.getResult().getOrigin() != null && data.getResult().getOrigin().getName() != null)
            analyticsLabel = String.format(Locale.ENGLISH, "%s %s", "DomesticFlight", data.getResult().getOrigin().getName());

        if (data.getResult().getDestination() != null && data.getResult().getDestination().getName() != null)
            analyticsLabel = String.format(Locale.ENGLISH, "%s - %s", analyticsLabel, data.getResult().getDestination().getName());

        logEvent(analyticsLabel);

        // Switches to the result screen: the result card is shown, the header is hidden and the
        // bottom layout becomes visible.
        updateViewState(true, true);
    }


    private void showFailure(String text) {
        progressTimer.deleteRecording();
        setStatusText(text, R.color.red_500);
        updateViewState(true, false);
    }


    private void setStatusText(String text, int color) {
        binding.title.setText(text);
        // color is a resource id such as R.color.red_500, resolved through the application
        // context.
        binding.title.setTextColor(GlobalApplication.getAppContext().getResources().getColor(color));
    }

    /**
     * showing picks the result card over the microphone screen. showRecognizedItems swaps the
     * card's colors and shows the bottom layout in place of the header. Callers use (false, false)
     * to start recording, (true, false) for a failure and (true, true) for a result.
     */
    private void updateViewState(boolean showing, boolean showRecognizedItems) {
        binding.iconMicrophone.setColorFilter(ContextCompat.getColor(getContext(), showRecognizedItems ? R.color.accent : R.color.white), PorterDuff.Mode.SRC_IN);
        binding.startCard.setBackgroundResource(showRecognizedItems ? R.drawable.rec_out_fill_accent_24dp : R.drawable.rec_fill_accent_24dp);
        binding.startCard.setCardBackgroundColor(showRecognizedItems ? getContext().getResources().getColor(R.color.white) : getContext().getResources().getColor(R.color.accent));
        binding.retryText.setTextColor(showRecognizedItems ? getContext().getResources().getColor(R.color.accent) : getContext().getResources().getColor(R.color.white));
        if (showing) {
            binding.startCard.setVisibility(View.VISIBLE);
            binding.infoLayout.setVisibility(View.INVISIBLE);
            binding.hint.setVisibility(View.INVISIBLE);
            binding.micFab.setVisibility(View.INVISIBLE);
        } else {
            binding.startCard.setVisibility(View.INVISIBLE);
            binding.infoLayout.setVisibility(View.VISIBLE);
            binding.hint.setVisibility(View.VISIBLE);
            binding.micFab.setVisibility(View.VISIBLE);
            binding.resultList.setVisibility(View.GONE);
            // Returning to the recording screen drops any stored result and re-enables the
            // microphone, so an earlier result cannot be accepted later.
            response = null;
            setSearchEnabled(true);
        }
        binding.header.setVisibility(showRecognizedItems ? View.GONE : View.VISIBLE);
        binding.bottomLayout.setVisibility(showRecognizedItems ? View.VISIBLE : View.GONE);
        binding.stopButton.setVisibility(View.VISIBLE);
    }

    private void setLoading(boolean loading) {
        if (loading) {
            // Only the start path touches the bottom layout; stopping leaves it for the
            // transcription outcome to set.
            binding.bottomLayout.setVisibility(View.GONE);
            startLoading();
        } else
            stopLoading();
    }

    private void startLoading() {
        // Sets the recorder's recording flag, which toggleRecording and stopRecording read, then
        // starts both animations and vibrates.
        progressTimer.setRecording(true);
        pulseAnimator.start();
        ringAnimator.start();
        CommonUtils.vibrateDevice(activity);
    }

    private void stopLoading() {
        pulseAnimator.cancel();
        ringAnimator.cancel();
        progressTimer.setRecording(false);
        setStatusText(GlobalApplication.getAppContext().getString(R.string.recieving_data_three_dot), R.color.green_ios);
        // The microphone stays disabled while the transcription is pending, until onTokenReceived
        // or updateViewState(false, ...) enables it again.
        setSearchEnabled(false);
        fetchTranscription();
        CommonUtils.vibrateDevice(activity);
    }

    private void showResultList(SearchResultResponse response) {
        binding.resultList.setHasFixedSize(true);
        // Labels and details are parallel lists. Both have three entries, or four when a return
        // date is present, so each label lines up with its value.
        VoiceRecognitionAdapter adapter = new VoiceRecognitionAdapter(buildLabels(response), buildDetails(response));
        binding.resultList.setAdapter(adapter);
        binding.resultList.setLayoutManager(new LinearLayoutManager(GlobalApplication.getAppContext(), LinearLayoutManager.VERTICAL, false));
        binding.resultList.setNestedScrollingEnabled(false);
        binding.resultList.setVisibility(View.VISIBLE);
    }

    private ArrayList<String> buildDetails(SearchResultResponse response) {
        ArrayList<String> items = new ArrayList<>();
        // Reads the first city of the origin and of the destination, so an origin or destination
        // that is present is expected to have at least one city. Empty strings hold the place of
        // missing values so positions stay aligned.
        if (response.getResult().getOrigin() != null && !TextUtils.isEmpty(((CityListResponse.City) response.getResult().getOrigin().getCities().get(0)).getValue()))
            items.add(String.valueOf(((CityListResponse.City) response.getResult().getOrigin().getCities().get(0)).getValue()));
        else {
            items.add("");
        }

        if (response.getResult().getDestination() != null && !TextUtils.isEmpty(((CityListResponse.City) response.getResult().getDestination().getCities().get(0)).getValue()))
            items.add(String.valueOf(((CityListResponse.City) response.getResult().getDestination().getCities().get(0)).getValue()));
        else {
            items.add("");
        }

        if (!TextUtils.isEmpty(response.getResult().getDepartureDate())) {
            // Dates go through PersianDateUtils.formatMonthYear and then
            // NumberFormatUtils.toPersianDigits before display.
            String monthYear = PersianDateUtils.formatMonthYear(response.getResult().getDepartureDate());
            items.add(NumberFormatUtils.toPersianDigits(monthYear));
        } else {
            items.add("");
        }

        // The fourth entry is added only with a return date, matching the condition in
        // buildLabels.
        if (!TextUtils.isEmpty(response.getResult().getReturnDate())) {
            String monthYear = PersianDateUtils.formatMonthYear(response.getResult().getReturnDate());
            items.add(NumberFormatUtils.toPersianDigits(monthYear));
        }
        return items;
    }

    private ArrayList<String> buildLabels(SearchResultResponse response) {
        ArrayList<String> texts = new ArrayList<>();
        texts.add(GlobalApplication.getAppContext().getString(R.string.origin));
        texts.add(GlobalApplication.getAppContext().getString(R.string.destination));
        texts.add(GlobalApplication.getAppContext().getString(R.string.departure_date));
        if (!TextUtils.isEmpty(response.getResult().getReturnDate())) {
            texts.add(GlobalApplication.getAppContext().getString(R.string.return_date));
        }
        return texts;
    }

    @Override
    public AlertDialog create() {
        dialog = super.create();
        // Cancel is turned off on the built dialog, so it closes only through the code's own
        // dismiss calls.
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * The creator gives the screen that observes the requests, the business type searched for and
     * the speech service's credentials.
     */
    protected VoiceSearchDialog(Activity activity, BusinessType businessType, String username, String password) {
        super(activity);
        this.activity = activity;
        this.businessType = businessType;
        // Built with new rather than through ViewModelProviders, so each dialog has its own
        // VoiceViewModel holding the given credentials.
        viewModel = new VoiceViewModel(username, password);
        progressTimer = new AudioRecorder();
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.voice_recognition_dialog, null, false);
        ((SpeechSearchBinding) binding).setDialog(this);
        setView(binding.getRoot());
        // The two accent circles pulse around the microphone while recording.
        pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(binding.firstAccentCircle, PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.2f), PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.2f));
        // The second circle grows to 1.4 times its size while the first grows to 1.2 times.
        ringAnimator = ObjectAnimator.ofPropertyValuesHolder(binding.secondAccentCircle, PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.4f), PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.4f));
        // With INFINITE and REVERSE, each circle grows and shrinks repeatedly until stopLoading
        // cancels the animators.
        pulseAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        ringAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        pulseAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        ringAnimator.setRepeatMode(ObjectAnimator.REVERSE);
    }
}
