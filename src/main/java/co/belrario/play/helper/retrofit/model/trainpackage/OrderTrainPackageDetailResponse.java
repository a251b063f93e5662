package co.belrario.play.helper.retrofit.model.trainpackage;

import co.belrario.play.helper.retrofit.common.BaseResponse;
import com.google.gson.annotations.SerializedName;

/** The train package order detail answer: its order sits under "result". */
public class OrderTrainPackageDetailResponse extends BaseResponse {

    @SerializedName("result")
    private OrderTrainPackageResult result;

    public OrderTrainPackageResult getResult() {
        return result;
    }
}
