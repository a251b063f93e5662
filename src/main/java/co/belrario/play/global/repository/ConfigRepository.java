/*
 * Fetches the app configuration over Retrofit, keeps the latest outcome in configData, and
 * publishes it through one shared holder, configLiveData, that every caller observes. getInstance
 * creates both fields, so it must be called before any other method. Each getConfigLiveData call
 * enqueues a new request and returns that same holder, whose value is replaced when the callback
 * runs. Successful configs are stored as Gson JSON in AppPreferences. When no fetched result is
 * held, getConfigure falls back to that copy, rebuilding configData and posting it.
 */
package co.belrario.play.global.repository;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import co.belrario.play.error.AppException;
import co.belrario.play.global.enums.AppConfigStatus;
import co.belrario.play.global.model.Configure;
import co.belrario.play.global.model.DataWrapper;
import co.belrario.play.global.model.IndraConfigure;
import co.belrario.play.helper.AppPreferences;
import co.belrario.play.helper.MutableResultHolder;
import co.belrario.play.helper.retrofit.ApiClient;
import co.belrario.play.helper.retrofit.BaseApiCallback;
import co.belrario.play.helper.retrofit.api.AccountApi;
import co.belrario.play.utils.AppConstants;
import co.belrario.play.utils.CommonUtils;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

public class ConfigRepository {

    private static ConfigRepository instance;
    private DataWrapper<IndraConfigure> configData;
    private MutableResultHolder<DataWrapper<IndraConfigure>> configLiveData;

    private ConfigRepository() {

    }

    public static ConfigRepository getInstance() {
        synchronized (ConfigRepository.class) {
            synchronized (ConfigRepository.class) {
                if (instance == null) {
                    instance = new ConfigRepository();
                    instance.configData = new DataWrapper<>(new IndraConfigure());
                    instance.configLiveData = new MutableResultHolder<>();
                }
            }
            return instance;
        }
    }

    public MutableLiveData<DataWrapper<IndraConfigure>> getConfigLiveData() {
        return fetchConfig();
    }

    /**
     * Returns whatever result the held data has, and that result may itself be null. The empty
     * ConfigRootData built when no data is held is not stored.
     */
    public IndraConfigure.ConfigRootData getConfigRootData() {
        if(configData.getData() != null) {
            return configData.getData().getResult();
        } else {
            return new IndraConfigure.ConfigRootData();
        }
    }

    public Configure getConfigure() {
        if (configData.getData() != null && configData.getData().getResult() != null)
            return configData.getData().getResult().getConfigs();
        else {
            return loadCachedConfigs();
        }
    }

    /**
     * Rebuilds configData around the cached configs and posts it, so a plain read through
     * getConfigure also notifies observers of the holder. With no cached JSON it returns an empty
     * Configure and leaves the state untouched.
     */
    private Configure loadCachedConfigs() {
        if (AppPreferences.getAppConfig() != null) {
            Configure config = new Gson().fromJson(AppPreferences.getAppConfig(), Configure.class);
            configData = new DataWrapper<>(new IndraConfigure());
            configData.getData().setResult(new IndraConfigure.ConfigRootData());
            configData.getData().getResult().setConfigs(config);
            configLiveData.postValue(configData);
            return config;
        } else {
            return new Configure();
        }
    }

    private MutableLiveData<DataWrapper<IndraConfigure>> fetchConfig() {
        AccountApi api = ApiClient.getInstance().create(AccountApi.class);
        Call<IndraConfigure> apiCall =
                api.getConfig(AppConstants.getActiveBaseUrl() + AppConstants.getConfigsPath());
        apiCall.enqueue(new BaseApiCallback<IndraConfigure>() {
            @Override
            public void onSuccess(Call<IndraConfigure> call, Response<IndraConfigure> response, String errorMessage) {
                // A non-null errorMessage yields a wrapper holding a new AppException and that
                // message. Otherwise the body is kept, its error fields are cleared, and its
                // configs are cached for the fallback in loadCachedConfigs.
                if (errorMessage != null) {
                    configData = new DataWrapper<>(new AppException(), errorMessage);
                } else {
                    configData = new DataWrapper<>(response.body());
                    configData.setErrorMessage(null);
                    configData.setException(null);
                    AppPreferences.setAppConfig(new Gson().toJson(response.body().getResult().getConfigs()));
                }
                // Keeps getData non-null when no error message was set.
                if (errorMessage == null && configData.getData() == null) {
                    configData = new DataWrapper<>(new IndraConfigure());
                }
                // For the force-update and user-blocked codes the payload is parsed from the error
                // body instead. The new wrapper discards any error message set above.
                if (response.code() == (AppConfigStatus.FORCE_UPDATE.getValue())
                        || response.code() == (AppConfigStatus.USER_BLOCKED.getValue())) {
                    configData = new DataWrapper<>(parseConfig(response));
                }
                // Every onSuccess path that holds a result tags it with a status, so observers can
                // tell OK from the 426 and 423 cases.
                if (configData.getData() != null && configData.getData().getResult() != null) {
                    configData.getData().getResult().setAppConfigStatus(toAppConfigStatus(response.code()));
                }
                // postValue may be called from any thread. If several posts land before dispatch,
                // observers see only the latest value.
                configLiveData.postValue(configData);
            }

            @Override
            public void onError(Call<IndraConfigure> call, Throwable t, String errorMessage) {
                configData = new DataWrapper<>((Exception) t, errorMessage);
                configLiveData.postValue(configData);
            }
        });
        return configLiveData;
    }

    /**
     * If reading the error body throws, the exception is logged and the empty IndraConfigure
     * created first is returned.
     */
    private IndraConfigure parseConfig(Response<IndraConfigure> response) {
        IndraConfigure config = new IndraConfigure();
        try {
            config = new Gson().fromJson(response.errorBody().string(), IndraConfigure.class);
        } catch (IOException e) {

            CommonUtils.logException(e);
        }
        return config;
    }

    // Maps the HTTP status code of the config response to an app status
    private AppConfigStatus toAppConfigStatus(int value) {
        // For example, 426 gives FORCE_UPDATE, 423 gives USER_BLOCKED, and any other code,
        // including 200, gives OK.
        switch (value) {
            case 426:
                return AppConfigStatus.FORCE_UPDATE;
            case 423:
                return AppConfigStatus.USER_BLOCKED;
            default:
                return AppConfigStatus.OK;
        }
    }
}
