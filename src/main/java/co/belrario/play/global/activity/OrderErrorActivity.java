package co.belrario.play.global.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import co.belrario.play.R;
import co.belrario.play.databinding.OrderErrorBaseBinding;
import co.belrario.play.domesticflight.enums.BookingStatus;
import co.belrario.play.utils.CommonUtils;

/**
 * Tells that the order did not end in a ticket. "orderStatus" is FAILED's name when the order
 * failed, and empty when its state is unknown. The action button (bound to onActionClick) and back
 * go to the homepage.
 */
public class OrderErrorActivity extends BaseActivity {

    private OrderErrorBaseBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_order_error);
        binding.setActivity(this);
        boolean failed = BookingStatus.FAILED.name().equals(getIntent().getStringExtra("orderStatus"));
        binding.errorTitle.setText(failed ? R.string.order_error_failed_title : R.string.order_error_unknown_title);
        binding.errorMessage.setText(failed ? R.string.order_error_failed : R.string.order_error_unknown);
        binding.retryButton.setText(R.string.order_error_back_to_home);
    }

    public void onActionClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        CommonUtils.openHomepage();
        finish();
    }
}
