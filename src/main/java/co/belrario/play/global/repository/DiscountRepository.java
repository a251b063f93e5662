/*
 * Checks a discount code through the order API. Each call returns a fresh LiveData that receives a
 * single DataWrapper when the request finishes, and the singleton itself keeps no state.
 */
package co.belrario.play.global.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import retrofit2.Call;
import retrofit2.Response;
import co.belrario.play.global.model.DataWrapper;
import co.belrario.play.global.model.DiscountConfirmResponse;
import co.belrario.play.helper.retrofit.ApiClient;
import co.belrario.play.helper.retrofit.BaseApiCallback;
import co.belrario.play.helper.retrofit.api.OrderApi;

public class DiscountRepository {

    private static DiscountRepository instance;

    public static synchronized DiscountRepository getInstance() {
        if (instance == null) {
            instance = new DiscountRepository();
        }
        return instance;
    }

    public LiveData<DataWrapper<DiscountConfirmResponse>> confirmCode(String username, String codeText, String discountableType) {
        MutableLiveData<DataWrapper<DiscountConfirmResponse>> liveData = new MutableLiveData<>();

        OrderApi api = ApiClient.getInstance().create(OrderApi.class);
        api.useConfirmCode(username, codeText, discountableType)
                .enqueue(new BaseApiCallback<DiscountConfirmResponse>() {
                    @Override
                    public void onSuccess(Call<DiscountConfirmResponse> call, Response<DiscountConfirmResponse> response, String errorMessage) {
                        // The body and the error message are wrapped together, so one result may
                        // carry both. A DataObserver would then report it as an error, because a
                        // non-empty message wins over data.
                        liveData.setValue(new DataWrapper<>(response.body(), errorMessage));
                    }

                    @Override
                    public void onError(Call<DiscountConfirmResponse> call, Throwable t, String errorMessage) {
                        // The Throwable is cast to Exception and carried with the message so
                        // observers take the error path.
                        liveData.setValue(new DataWrapper<>((Exception) t, errorMessage));
                    }
                });
        return liveData;
    }
}
