/*
 * Provides the base screen for reviewing an order's invoice before payment, with each business
 * type supplying its own prices, data and price hooks through a subclass. onCreate builds the
 * layout, reads the business type and order id from the intent, and wires the stepper, clicks and
 * the rules label. It then calls the subclass's refreshUi and initDetails. refreshPrices runs the
 * discount and loyalty hooks, then passes the subclass's base and final prices to updatePrices,
 * which picks a struck-through or single-price display. A GetOrderStatus result copies status,
 * discount and loyalty flags into the shared fields and refreshes the UI.
 */
package co.belrario.play.global.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.databinding.OrderDetailBaseBinding;
import co.belrario.play.format.ViewHelper;
import co.belrario.play.global.enums.BusinessType;
import co.belrario.play.global.enums.OrderStepperType;
import co.belrario.play.global.enums.RequestCode;
import co.belrario.play.global.fragment.RuleWebViewFragment;
import co.belrario.play.global.fragment.OrderDetailBottomSheet;
import co.belrario.play.utils.FormatUtils;
import co.belrario.play.utils.NumberFormatUtils;
import co.belrario.play.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class InvoiceActivity extends BaseActivity {

    protected OrderDetailBaseBinding binding;
    protected Paint paint = new Paint();
    protected BusinessType businessType;
    protected String orderId;
    protected String priceText = "";
    protected String discountCode = "";
    protected String orderStatus = "";
    protected boolean discountApplied = false;
    protected boolean loyaltyActive = false, loyaltyActivated = false;
    /**
     * Set to true at most once, by updatePrices; nothing in this class sets it back to false.
     */
    protected boolean priceDropped = false;

    /**
     * Cleared only when the first price drop without a discount is flagged, so it stays true while
     * prices match.
     */
    private boolean initialLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_invoice);
        binding.setActivity(this);
        readExtras();
        setupStepper();
        setupClicks();
        setupViews();
        setupRulesText();
        // refreshUi runs here before initDetails, so it is called once before any subclass details
        // are initialised.
        refreshUi();
        initDetails();
        ViewHelper.setupWindow(getWindow(), getWindow()
                .getDecorView().getRootView());
    }

    protected void readExtras() {
        Intent i = getIntent();
        // Enum.valueOf throws if the extra is missing (NullPointerException) or names no constant
        // (IllegalArgumentException).
        businessType = BusinessType.valueOf(i.getStringExtra("__businessType"));
        orderId = i.getStringExtra("orderId");
    }

    private void setupStepper() {
        AppUtils.updateOrderStepper(OrderStepperType.INVOICE, binding.orderStepper);
    }

    private void setupClicks() {
        binding.acceptRuleBinding.container.setOnClickListener(this::onRulesClick);
        binding.acceptButton.setOnClickListener(this::onAcceptClick);
        binding.toolbarBinding.touchBack.setOnClickListener(this::onBackClick);
    }

    private void onRulesClick(View v) {
        openRulesFragment();
    }

    private void onAcceptClick(View v) {
        onAccepted();
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    private void setupViews() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        binding.toolbarBinding.title.setText(getString(R.string.accept_ticket_info));
        binding.passengerList.setNestedScrollingEnabled(false);
        binding.passengerList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.currency.setText(FormatUtils.getCurrencyUnit());
    }

    /**
     * The three parts are joined with single spaces. For example, with part1 "aaaaa" and part2
     * "bbbb" the text is "aaaaa bbbb ccc". Both spans then run over [6, 11), which skips the first
     * space and covers "bbbb" plus the space after it.
     */
    private void setupRulesText() {
        SpannableString ss = new SpannableString(getString(R.string.accept_rules_part1) +
                " " + getString(R.string.accept_rules_part2) + " " + getString(R.string.accept_rules_part3));
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.cyan_a700)),
                getString(R.string.accept_rules_part1).length() + 1,
                getString(R.string.accept_rules_part1).length() + getString(R.string.accept_rules_part2).length() + 2,
                0);
        ss.setSpan(new StyleSpan(Typeface.BOLD),
                getString(R.string.accept_rules_part1).length() + 1,
                getString(R.string.accept_rules_part1).length() + getString(R.string.accept_rules_part2).length() + 2,
                0);
        binding.acceptRuleBinding.label.setText(ss);
    }

    /**
     * Returns a fresh map each call with checkout_step 2 as its only entry; subclasses can
     * override it to add more.
     */
    protected Map<String, Object> buildCheckoutParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("checkout_step", 2);
        return params;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the GetOrderStatus request is handled, and refreshUi runs even
        // when the result carries no extras.
        if (resultCode == RESULT_OK && requestCode == RequestCode.GetOrderStatus.getValue()) {
            if (data != null && data.getExtras() != null) {
                // Concatenating with "" turns an absent value into the text "null".
                orderStatus = data.getExtras().get("order_status_in_payment") + "";
                // These casts unbox, so a missing boolean key throws NullPointerException.
                discountApplied = (boolean) data.getExtras().get("is_discount_applied_key");
                loyaltyActive = (boolean) data.getExtras().get("is_loyalty_active_ley");
                loyaltyActivated = (boolean) data.getExtras().get("is_loyalty_activated_key");
                if (discountApplied) {
                    // discountCode is replaced only when a discount is applied; otherwise it keeps
                    // its earlier value.
                    discountCode = data.getExtras().get("discount_code_key") + "";
                }
            }
            refreshUi();
        }
    }

    private void openRulesFragment() {
        androidx.fragment.app.Fragment fragment = new RuleWebViewFragment();
        Bundle extras = new Bundle();
        extras.putBoolean("cancel_fit_status_bar_key", true);
        fragment.setArguments(extras);
        AppUtils.showFragment(this, fragment, R.id.first_fragment);
    }

    /**
     * Hides the accept button, then lets the subclass redraw for the accepted state.
     */
    private void onAccepted() {
        AppUtils.hideView(binding.acceptButton);
        refreshUi();
    }

    /**
     * Subclass data is fetched before the additional data is loaded.
     */
    public void loadData() {
        fetchData();
        loadAdditionalData();
    }

    public void showFragment(boolean showLatest) {
        OrderDetailBottomSheet orderDetailBottomSheet = new OrderDetailBottomSheet();
        orderDetailBottomSheet.setArguments(createFragmentArgs(showLatest));
        orderDetailBottomSheet.show(getSupportFragmentManager(), orderDetailBottomSheet.getTag());
    }

    /**
     * The discount and loyalty hooks run before the prices are read, so getBasePrice and
     * getFinalPrice see their effect.
     */
    public void refreshPrices() {
        loadDiscount();
        loadLoyalty();
        updatePrices(getBasePrice(), getFinalPrice());
    }

    /**
     * Example: with base 120000 and final 100000, the base is shown struck through, priceText
     * becomes "100000", and on the first such call without a discount priceDropped turns true.
     * With equal prices, only the final price is shown.
     */
    public void updatePrices(long basePrice, long finalPrice) {
        if (basePrice != finalPrice) {
            showStruckPrice(basePrice, finalPrice);
        } else {
            showSinglePrice(finalPrice);
        }
        priceText = String.valueOf(finalPrice);
        // only the first price drop without a discount code is flagged
        if (initialLoad && !discountApplied && basePrice != finalPrice) {
            // Later drops are not flagged again, because this guard never passes a second time.
            initialLoad = false;
            priceDropped = true;
        }
    }

    /**
     * Shows the base price struck through at 14sp in totalAmount and the final price in
     * paidAmount.
     */
    private void showStruckPrice(long basePrice, long finalPrice) {
        binding.totalAmount.setPaintFlags(binding.paidAmount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        binding.totalAmount.setText(NumberFormatUtils.toPersianDigits(AppUtils.formatThousands(String.valueOf(basePrice))));
        binding.paidAmount.setText(AppUtils.formatThousands(NumberFormatUtils.toPersianDigits(String.valueOf(finalPrice))));
        binding.totalAmount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    }

    private void showSinglePrice(long finalPrice) {
        // A default Paint's flags carry no strike-through, so this clears any strike on paidAmount
        // before the single price is shown at 18sp.
        binding.paidAmount.setPaintFlags(paint.getFlags());
        binding.paidAmount.setText(NumberFormatUtils.toPersianDigits(AppUtils.formatThousands(String.valueOf(finalPrice))));
        binding.totalAmount.setText(NumberFormatUtils.toPersianDigits(""));
        binding.paidAmount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
    }

    protected abstract void initDetails();

    protected abstract long getBasePrice();

    protected abstract void fetchData();

    protected abstract Bundle createFragmentArgs(boolean showLatest);

    protected abstract long getFinalPrice();

    protected abstract void loadAdditionalData();

    protected abstract void refreshUi();

    protected abstract void loadDiscount();

    protected abstract void loadLoyalty();

}
