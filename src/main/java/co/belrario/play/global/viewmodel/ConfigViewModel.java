package co.belrario.play.global.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import co.belrario.play.global.model.Configure;
import co.belrario.play.global.model.DataWrapper;
import co.belrario.play.global.model.IndraConfigure;
import co.belrario.play.global.repository.ConfigRepository;
import co.belrario.play.helper.AppPreferences;

/**
 * The remote config for a screen: each fetch asks the server again and answers on the
 * repository's shared holder.
 */
public class ConfigViewModel extends ViewModel {

    public MutableLiveData<DataWrapper<IndraConfigure>> getConfigure() {
        return fetchConfig();
    }

    public MutableLiveData<DataWrapper<IndraConfigure>> fetchConfig() {
        return ConfigRepository.getInstance().getConfigLiveData();
    }

    /**
     * The config stored from the last good answer, or null when none has been stored.
     */
    public Configure getCachedConfig() {
        return AppPreferences.getAppConfig() == null ? null : ConfigRepository.getInstance().getConfigure();
    }
}
