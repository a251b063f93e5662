package co.belrario.play.domesticflight.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import co.belrario.play.domesticflight.repository.TimetableRepository;

/**
 * ViewModel for managing session data.
 */
public class FlightSessionViewModel extends ViewModel {
    private MutableLiveData<Long> countdown;
    private boolean sessionActive = false;
    private String pendingText = "";
    private String lastText = "";
    private TimetableRepository sessionRepository;

    /**
     * Every new instance clears the last-updated value on the repository returned by getInstance,
     * so each session starts from a reset value.
     */
    public FlightSessionViewModel() {
        sessionRepository = TimetableRepository.getInstance();
        sessionRepository.resetLastUpdated();
    }

    public String getPendingText() {
        return pendingText;
    }

    public void setPendingText(String pendingText) {
        this.pendingText = pendingText;
    }

    public String getLastText() {
        return lastText;
    }

    public void setLastText(String lastText) {
        this.lastText = lastText;
    }

    public boolean isSessionActive() {
        return sessionActive;
    }

    public void setSessionActive(boolean sessionActive) {
        this.sessionActive = sessionActive;
    }

    /**
     * Re-reads the holder from the repository on each call and overwrites the stored field.
     */
    public MutableLiveData<Long> getCountdown() {
        countdown = sessionRepository.getLastUpdated();
        return countdown;
    }
}
