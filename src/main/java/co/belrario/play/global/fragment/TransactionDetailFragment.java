/*
 * Shows a single transaction's details from the TransactionDataItem passed in the fragment
 * arguments under AppConstants.transactionDetailKey. onCreateView reads the item, inflates the
 * layout and then binds the data, the back listener and the toolbar title, in that order. Every
 * amount span is built the same way: the value is formatted with thousands separators, converted
 * to Persian digits and given a five-character unit suffix. The number part is bold, coloured and
 * enlarged, while the suffix is shrunk and coloured separately.
 */
package co.belrario.play.global.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import co.belrario.play.R;
import co.belrario.play.databinding.TransactionItemBindingBase;
import co.belrario.play.format.ViewHelper;
import co.belrario.play.global.model.TransactionDataItem;
import co.belrario.play.utils.AppConstants;
import co.belrario.play.utils.AppUtils;
import co.belrario.play.utils.NumberFormatUtils;
import co.belrario.play.utils.PersianDateUtils;

import java.util.Locale;

public class TransactionDetailFragment extends Fragment {

    private TransactionDataItem transaction;

    private TransactionItemBindingBase binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Needs arguments holding the item under this key. A missing item only fails later, inside
        // bindData, where its transaction type is read.
        transaction = getArguments().getParcelable(AppConstants.transactionDetailKey);
        binding = (TransactionItemBindingBase) DataBindingUtil.inflate(inflater, R.layout.fragment_tranaction_detail, container, false);

        bindData();
        setupListeners();
        setupToolbar();

        return binding.getRoot();
    }

    /**
     * The layout variables receive different content from what their names suggest:
     * descriptionSpan gets the headline amount, statusSpan the decreased amount, titleSpan the
     * increased amount and dateSpan the balance. Keep this mapping in mind when editing the
     * layout.
     */
    private void bindData() {
        binding.setTransactionItem(transaction);
        binding.setDateLabel(formattedDate());
        binding.setDescriptionLabel(transaction.getTransactionType().getNameFa());
        binding.setDescriptionSpan(amountSpan());
        binding.setStatusSpan(decreasedSpan());
        binding.setTitleSpan(increasedSpan());
        binding.setDateSpan(balanceSpan());
        ViewHelper.setupView(binding.getRoot());
    }

    private void setupListeners() {
        binding.toolbarBinding.touchBack.setOnClickListener(this::onBackClicked);
    }

    private void onBackClicked(View view) {
        getActivity().onBackPressed();
    }

    private void setupToolbar(){
        binding.toolbarBinding.title.setText(R.string.transaction_detail);
    }

    /**
     * Produces "time - date", with both parts converted to Persian digits. Locale.ENGLISH applies
     * only to the format call and does not change those digits.
     */
    public String formattedDate() {
        return String.format(Locale.ENGLISH, "%s - %s", NumberFormatUtils.toPersianDigits(PersianDateUtils.formatTimeOfDay(transaction.getCreationTime())), NumberFormatUtils.toPersianDigits(PersianDateUtils.toPersianSlashDate(transaction.getCreationTime())));

    }

    // Shows the decreased amount when it has more than one digit, otherwise the increased amount
    public SpannableString amountSpan() {
        // The choice depends on the length of the decimal string, not on the value. A decreased
        // amount of 0 or 7 has length 1 and falls through to the increased amount, while 12 or -5
        // has length 2 or more and is shown. The unit suffix is a space plus four letters, so the
        // last five characters cover exactly the suffix.
        SpannableString spannableString;
        if (String.valueOf(transaction.getDecreasedAmount()).length() > 1) {
            spannableString = new SpannableString(NumberFormatUtils.toPersianDigits(AppUtils.formatThousands(String.valueOf(transaction.getDecreasedAmount()))) + " ریال");
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length() - 5, 0);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#008498")), 0, spannableString.length() - 5, 0);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#bdbdbd")), spannableString.length() - 5, spannableString.length(), 0);
            spannableString.setSpan(new RelativeSizeSpan(0.8f), spannableString.length() - 5, spannableString.length(), 0);
            // Applied after the 0.8 span on the suffix. The number part is drawn at 1.4 times the
            // size, larger than the 1.2 used by the other three spans.
            spannableString.setSpan(new RelativeSizeSpan(1.4f), 0, spannableString.length() - 5, 0);
        } else {
            spannableString = new SpannableString(NumberFormatUtils.toPersianDigits(AppUtils.formatThousands(String.valueOf(transaction.getIncreasedAmount()))) + " ریال");
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length() - 5, 0);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#008498")), 0, spannableString.length() - 5, 0);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#bdbdbd")), spannableString.length() - 5, spannableString.length(), 0);
            spannableString.setSpan(new RelativeSizeSpan(0.8f), spannableString.length() - 5, spannableString.length(), 0);
            spannableString.setSpan(new RelativeSizeSpan(1.4f), 0, spannableString.length() - 5, 0);
        }

        return spannableString;
    }

    /**
     * Shows the running balance with the same span layout as decreasedSpan and increasedSpan. Only
     * the value and the number colour differ between the three.
     */
    public SpannableString balanceSpan() {
        SpannableString spannableString = new SpannableString(NumberFormatUtils.toPersianDigits(AppUtils.formatThousands(String.valueOf(transaction.getBalance()))) + " ریال");
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length() - 5, 0);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#008498")), 0, spannableString.length() - 5, 0);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#bdbdbd")), spannableString.length() - 5, spannableString.length(), 0);
        spannableString.setSpan(new RelativeSizeSpan(1.2f), 0, spannableString.length() - 5, 0);
        spannableString.setSpan(new RelativeSizeSpan(0.8f), spannableString.length() - 5, spannableString.length(), 0);

        return spannableString;
    }

    /**
     * Formats the decreased amount as it is, with no sign added, unlike the list rows in
     * FinancialManagementFragment.setAmountText.
     */
    public SpannableString decreasedSpan() {
        SpannableString spannableString = new SpannableString(NumberFormatUtils.toPersianDigits(AppUtils.formatThousands(String.valueOf(transaction.getDecreasedAmount()))) + " ریال");
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length() - 5, 0);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#d50000")), 0, spannableString.length() - 5, 0);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#bdbdbd")), spannableString.length() - 5, spannableString.length(), 0);
        spannableString.setSpan(new RelativeSizeSpan(1.2f), 0, spannableString.length() - 5, 0);
        spannableString.setSpan(new RelativeSizeSpan(0.8f), spannableString.length() - 5, spannableString.length(), 0);

        return spannableString;
    }


    /**
     * Formats the increased amount with the same span layout as decreasedSpan, using a different
     * number colour.
     */
    public SpannableString increasedSpan() {
        SpannableString spannableString = new SpannableString(NumberFormatUtils.toPersianDigits(AppUtils.formatThousands(String.valueOf(transaction.getIncreasedAmount()))) + " ریال");
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length() - 5, 0);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#8bc34a")), 0, spannableString.length() - 5, 0);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#bdbdbd")), spannableString.length() - 5, spannableString.length(), 0);
        spannableString.setSpan(new RelativeSizeSpan(1.2f), 0, spannableString.length() - 5, 0);
        spannableString.setSpan(new RelativeSizeSpan(0.8f), spannableString.length() - 5, spannableString.length(), 0);

        return spannableString;

    }
}
