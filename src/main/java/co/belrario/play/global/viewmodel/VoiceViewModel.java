/*
 * Keeps the speech-service credentials it is built with and passes each request to the shared
 * VoiceRecognitionRepository, returning that call's own LiveData.
 */
package co.belrario.play.global.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import co.belrario.play.global.enums.BusinessType;
import co.belrario.play.global.model.DataWrapper;
import co.belrario.play.helper.retrofit.model.global.SearchResultResponse;
import co.belrario.play.helper.retrofit.model.global.VoiceTokenResponse;

/**
 * Voice search (VoiceSearchDialog): logs in to the speech service with the credentials its
 * creator gives, then sends recordings for transcription.
 */
public class VoiceViewModel extends ViewModel {

    private final String username;
    private final String password;

    /**
     * With no no-argument constructor, the default ViewModelProvider factory cannot build this
     * class, so it has to be created through a factory that supplies the credentials.
     */
    public VoiceViewModel(String username, String password) {
        this.username = username;
        this.password = password;
    }

    /**
     * Each call sends a new login.
     */
    public LiveData<DataWrapper<VoiceTokenResponse>> getTokenLiveData() {
        return VoiceRecognitionRepository.getInstance().requestToken(username, password);
    }

    public LiveData<DataWrapper<SearchResultResponse>> transcribe(BusinessType businessType) {
        return VoiceRecognitionRepository.getInstance().transcribe(businessType);
    }
}
