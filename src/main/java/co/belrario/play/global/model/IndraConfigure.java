package co.belrario.play.global.model;

import co.belrario.play.global.enums.AppConfigStatus;

import com.google.gson.annotations.SerializedName;

/**
 * The remote config answer: its result holds the configs, and for a 426 or 423 answer the message
 * and the update address. The status is set by the app from the HTTP code.
 */
public class IndraConfigure {
    @SerializedName("result")
    private ConfigRootData result;

    public ConfigRootData getResult() {
        return result;
    }

    public void setResult(ConfigRootData result) {
        this.result = result;
    }

    public static class ConfigRootData {
        @SerializedName("configs")
        private Configure configs;
        @SerializedName("message")
        private String message;
        @SerializedName("updateUrl")
        private String updateUrl;
        @SerializedName("isUpdateAvailable")
        private boolean updateAvailable;
        private transient AppConfigStatus appConfigStatus;

        public Configure getConfigs() {
            return configs;
        }

        public void setConfigs(Configure configs) {
            this.configs = configs;
        }

        public String getMessage() {
            return message;
        }

        public String getUpdateUrl() {
            return updateUrl;
        }

        public boolean isUpdateAvailable() {
            return updateAvailable;
        }

        public AppConfigStatus getAppConfigStatus() {
            return appConfigStatus;
        }

        public void setAppConfigStatus(AppConfigStatus appConfigStatus) {
            this.appConfigStatus = appConfigStatus;
        }
    }
}
