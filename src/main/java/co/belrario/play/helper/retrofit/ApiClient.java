package co.belrario.play.helper.retrofit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import co.belrario.play.helper.AppPreferences;
import co.belrario.play.useraccountmanager.AccountSession;
import co.belrario.play.utils.AppConstants;
import co.belrario.play.utils.CommonUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Builds Retrofit services that share the common headers and timeouts, and rebuilds Retrofit when
 * the base URL changes.
 */
public class ApiClient {

    private static ApiClient instance;

    private Retrofit retrofit;

    private OkHttpClient.Builder httpClientBuilder;

    private ApiClient() {}

    /**
     * Lazy singleton with a check inside a lock, so concurrent first calls create one instance.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * The order matters: ensureRetrofit builds its client from httpClientBuilder, which
     * ensureHttpClient must set first.
     */
    public <T> T create(Class<T> service) {
        ensureHttpClient();
        ensureRetrofit();
        return retrofit.create(service);
    }

    private void ensureHttpClient() {

        if (httpClientBuilder != null) {

            if (!httpClientBuilder.interceptors().contains("Authorization")) {
                httpClientBuilder = null;
            }
        }

        if (httpClientBuilder == null) {

            httpClientBuilder = new OkHttpClient().newBuilder();

            // Both limits are 120 seconds, so a dead server can hold a call for up to two minutes
            // before onFailure.
            httpClientBuilder.connectTimeout(120L, TimeUnit.SECONDS)
                             .readTimeout(120L, TimeUnit.SECONDS);

            // Headers are read on every request, so token or login changes apply without
            // rebuilding the client.
            httpClientBuilder.addInterceptor(chain -> addHeaders(chain));
        }
    }

    /**
     * Adds the common headers to every request of the client.
     * @param chain keeps reference of [Request] and [Response] of OkHttp
     * @return [Response] of chain
     * @throws IOException when proceeding the request fails
     */
    private static Response addHeaders(Interceptor.Chain chain) throws IOException {

        //  this is the copy of requestBuilder of API and start adding field to it.
        Request.Builder builder = chain.request()
                .newBuilder()
                .header("Content-Type", "application/json")
                .header("ab-channel", CommonUtils.getUserAgent());

        //  the device id header is only added when the preference is set.
        if (AppPreferences.isSigned())
            builder.header("mobileDeviceId", CommonUtils.getDeviceId());

        //  this is the header of authorization and its addition to request.
        if (CommonUtils.isUserReady(false)) {
            // The value is the token type, a space, then the access token, for example "Bearer
            // abc123". header() replaces any Authorization the caller set.
            builder.header("Authorization",
                    AccountSession.loadTokenResult().getTokenType()
                            + " "
                            + AccountSession.loadTokenResult().getAccessToken()
            );
        }
        // This is a copy of the request. The original request built by the service interface is
        // left unchanged.
        return chain.proceed(builder.build());
    }

    private void ensureRetrofit() {
        
        //  this is the first creating of the retrofit or creating it again with a new URL of base host.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(AppConstants.getBaseUrl())) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(AppConstants.getBaseUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(httpClientBuilder.build())
                    .build();
        }
    }
}
