/*
 * Bottom sheet that shows the cancellation policy for one hotel package option. When the arguments
 * flag a preloaded policy, it shows the parcelled model at once. Otherwise it posts the hotel,
 * option and session ids to the policy endpoint. On success it tags the model with the option id,
 * passes it to the listener with the package position, and renders it. A non-refundable policy
 * shows only a title; any other policy is listed row by row.
 */
package co.belrario.play.internationalhotel.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import retrofit2.Response;

import co.belrario.play.R;
import co.belrario.play.databinding.RoomListBinding;
import co.belrario.play.helper.GlobalApplication;
import co.belrario.play.helper.retrofit.ApiClient;
import co.belrario.play.helper.retrofit.BaseApiCallback;
import co.belrario.play.helper.retrofit.api.InternationalHotelApi;
import co.belrario.play.helper.retrofit.model.internationalhotel.CancellationPolicyBodyRequest;
import co.belrario.play.internationalhotel.adapter.CancellationPolicyAdapter;
import co.belrario.play.internationalhotel.listener.OnCancellationPolicyListener;
import co.belrario.play.internationalhotel.model.CancellationPolicyModel;
import co.belrario.play.utils.AppUtils;

public class CancellationPolicyFragment extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {

    private String sessionId;
    private String hotelId;
    private String optionId;
    private Integer packagePosition;
    /**
     * Defaults to false, so missing arguments lead to a network request.
     */
    private Boolean isGetPolicy = false;


    private OnCancellationPolicyListener listener;


    private RoomListBinding binding;

    /**
     * Kept so onDestroyView can cancel the request; the callbacks then return early on isCanceled
     * instead of touching the torn-down views.
     */
    private retrofit2.Call<CancellationPolicyModel> policyCall;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_int_hotel_cancellation_policy, container, false);
        View view = binding.getRoot();
        readArguments();
        if (isGetPolicy) {
            AppUtils.setProgressVisible(binding.tabs.progressBar, false);
            // The parcelled model must hold a non-null policy, because showPolicy reads it without
            // a check.
            CancellationPolicyModel cancellationPolicyModel = getArguments().getParcelable("cancellation_policy_key");
            showPolicy(cancellationPolicyModel);
        } else {
            requestCancellationPolicy(hotelId, optionId, sessionId);
        }
        return view;
    }

    private void readArguments() {
        if(getArguments()!=null) {
            sessionId = getArguments().getString("sessionId");
            hotelId = getArguments().getString("hotelId");
            optionId = getArguments().getString("option_id_key");
            // getInt returns 0 when the key is missing.
            packagePosition = getArguments().getInt("package_position_key");
            isGetPolicy = getArguments().getBoolean("is_get_cancellation_policy_key", false);
        }else{
            // Here every id stays null and isGetPolicy stays false, so onCreateView next takes the
            // request branch.
            AppUtils.setProgressVisible(binding.tabs.progressBar, false);
            AppUtils.showLayoutWithIcon(binding.header.errorLayout,binding.header.errorIcon,binding.header.errorMessage,R.drawable.ic_info_outline_black_24dp,getString(R.string.failed_message));
        }
    }

    /**
     * The code parameter is sent as the session id.
     */
    private void requestCancellationPolicy(String hotelId, final String optionId, String code) {
        InternationalHotelApi internationalHotelApi = ApiClient.getInstance().create(InternationalHotelApi.class);
        CancellationPolicyBodyRequest bodyRequest = buildRequestBody(hotelId, optionId, code);
        retrofit2.Call<CancellationPolicyModel> cancellationPolicy = internationalHotelApi.cancellationPolicy(bodyRequest);
        policyCall = cancellationPolicy;
        cancellationPolicy.enqueue(new BaseApiCallback<CancellationPolicyModel>() {
            @Override
            public void onSuccess(retrofit2.Call<CancellationPolicyModel> call, Response<CancellationPolicyModel> response, String _message) {
                if (call.isCanceled()) {
                    return;
                }
                AppUtils.setProgressVisible(binding.tabs.progressBar, false);
                // A body without a policy counts as a failure and shows the service error.
                if (response.body() != null && response.body().getPolicy() != null) {
                    CancellationPolicyModel model = response.body();
                    model.setOptionId(optionId);
                    // listener is used without a null check, so setListener must run before a
                    // successful response arrives.
                    listener.onPolicySelected(model, packagePosition);
                    showPolicy(response.body());
                } else {
                    // An empty server message falls back to false_service here, while onError
                    // falls back to failed_message.
                    AppUtils.showLayoutWithIcon(binding.header.errorLayout,binding.header.errorIcon,binding.header.errorMessage,R.drawable.ic_info_outline_black_24dp,TextUtils.isEmpty(_message) ? CancellationPolicyFragment.this.getString(R.string.false_service) : _message);
                }
            }

            @Override
            public void onError(retrofit2.Call<CancellationPolicyModel> call, Throwable t, String _message) {
                if (call.isCanceled()) {
                    return;
                }
                AppUtils.setProgressVisible(binding.tabs.progressBar, false);
                AppUtils.showLayoutWithIcon(binding.header.errorLayout,binding.header.errorIcon,binding.header.errorMessage,R.drawable.ic_info_outline_black_24dp,TextUtils.isEmpty(_message) ? CancellationPolicyFragment.this.getString(R.string.failed_message) : _message);
            }
        });
    }

    private void showPolicy(CancellationPolicyModel cancellationPolicyModel) {
        // A non-refundable policy only reveals the title text and builds no rows.
        if (cancellationPolicyModel.getPolicy().isNonRefundable()) {
            binding.titleText.setVisibility(View.VISIBLE);
        } else {
            showPolicyRows(cancellationPolicyModel);
        }
    }

    private CancellationPolicyBodyRequest buildRequestBody(String hotelId, String optionId, String code) {
        CancellationPolicyBodyRequest bodyRequest = new CancellationPolicyBodyRequest();
        bodyRequest.setHotelId(hotelId);
        bodyRequest.setOptionId(optionId);
        bodyRequest.setSessionId(code);
        return bodyRequest;
    }

    private void showPolicyRows(CancellationPolicyModel cancellationPolicyModel) {
        CancellationPolicyAdapter adapter = new CancellationPolicyAdapter(cancellationPolicyModel.getPolicy());
        binding.roomList.setLayoutManager(new LinearLayoutManager(GlobalApplication.getAppContext(), LinearLayoutManager.VERTICAL, false));
        binding.roomList.setAdapter(adapter);
        // With nested scrolling off, the list scrolls with the sheet rather than on its own.
        binding.roomList.setNestedScrollingEnabled(false);
    }


    @Override
    public void onDestroyView() {
        // Cancelling before super makes any late callback hit the isCanceled guard.
        if (policyCall != null) {
            policyCall.cancel();
        }
        super.onDestroyView();
    }

    public void setListener(OnCancellationPolicyListener listener) {
        this.listener = listener;
    }
}
