/*
 * Shows the fare breakdown of one proposal, using the search request and proposal from the
 * fragment arguments. It shows one row per passenger type, with the count from the request and the
 * matching price from the proposal. It also shows the proposal total. Counts and amounts are shown
 * with Persian digits, and amounts also go through AppUtils.formatThousands.
 */
package co.belrario.play.internationalflight.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import co.belrario.play.R;
import co.belrario.play.databinding.FragmentPriceDetailBinding;
import co.belrario.play.internationalflight.enums.PassengerType;
import co.belrario.play.internationalflight.model.Proposal;
import co.belrario.play.internationalflight.model.SearchInternationalFlightRequest;
import co.belrario.play.utils.AppConstants;
import co.belrario.play.utils.AppUtils;
import co.belrario.play.utils.NumberFormatUtils;

import java.util.Locale;

public class PriceDetailFragment extends androidx.fragment.app.Fragment {

    private FragmentPriceDetailBinding binding;
    private SearchInternationalFlightRequest request;
    private Proposal proposal;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_international_price_detail, container, false);

        // Both arguments must be present before bindPrices runs, since every row reads from them.
        request = getArguments().getParcelable(AppConstants.internationalFlightSearchParamsKey);
        proposal = getArguments().getParcelable(AppConstants.proposalKey);

        bindPrices();
        return binding.getRoot();
    }

    private void bindPrices() {
        // The label is the ticket string followed by the passenger count and "x", for example the
        // adult label then "2x". Locale.ENGLISH keeps the format call itself from localizing the
        // text.
        binding.ticketPriceAdult.setText(String.format(Locale.ENGLISH, "%s %sx", getString(R.string.adult_ticket), NumberFormatUtils.toPersianDigits(request.getAdult())));
        binding.adultCurrency.setVisibility(View.VISIBLE);
        // Uses the first price whose pax type is Adult; if no adult price exists, adultPrice keeps
        // its layout text.
        for (int j = 0; j < proposal.getPrices().size(); j++) {
            if (proposal.getPrices().get(j).getPaxType() == PassengerType.Adult.getValue()) {
                binding.adultPrice.setText(AppUtils.formatThousands(NumberFormatUtils.toPersianDigits(String.valueOf(proposal.getPrices().get(j).getTotal()))));
                break;
            }
        }

        // Counts are strings, so only the exact value "0" skips the child row; any other value
        // makes the row, its currency and the divider visible.
        if (!request.getChild().equals("0")) {
            binding.ticketPriceChild.setText(String.format(Locale.ENGLISH, "%s %sx", getString(R.string.child_ticket), NumberFormatUtils.toPersianDigits(request.getChild())));
            binding.childPrice.setVisibility(View.VISIBLE);
            binding.ticketPriceChild.setVisibility(View.VISIBLE);
            binding.childCurrency.setVisibility(View.VISIBLE);
            binding.secondDivider.setVisibility(View.VISIBLE);
            for (int j = 0; j < proposal.getPrices().size(); j++) {
                if (proposal.getPrices().get(j).getPaxType() == PassengerType.Child.getValue()) {
                    // The child total is parsed as a double and cast to int, which drops any
                    // fraction: a total printing as "1250.75" is shown as 1250.
                    binding.childPrice.setText(AppUtils.formatThousands(NumberFormatUtils.toPersianDigits((String.valueOf((int) Double.parseDouble(String.valueOf(proposal.getPrices().get(j).getTotal())))))));
                    break;
                }
            }
        }

        // The infant row follows the same pattern as the child row and has its own divider.
        if (!request.getInfant().equals("0")) {
            binding.ticketPriceInfant.setText(String.format(Locale.ENGLISH, "%s %sx", getString(R.string.infant_ticket), NumberFormatUtils.toPersianDigits(request.getInfant())));
            binding.infantPrice.setVisibility(View.VISIBLE);
            binding.ticketPriceInfant.setVisibility(View.VISIBLE);
            binding.infantCurrency.setVisibility(View.VISIBLE);
            binding.thirdDivider.setVisibility(View.VISIBLE);
            for (int k = 0; k < proposal.getPrices().size(); k++) {
                if (proposal.getPrices().get(k).getPaxType() == PassengerType.Infant.getValue()) {
                    binding.infantPrice.setText(AppUtils.formatThousands(NumberFormatUtils.toPersianDigits((String.valueOf((int) Double.parseDouble(String.valueOf(proposal.getPrices().get(k).getTotal())))))));
                    break;
                }
            }
        }

        // The proposal total is shown as its String.valueOf text, without the int truncation
        // applied to child and infant prices.
        binding.totalPrice.setText(AppUtils.formatThousands(NumberFormatUtils.toPersianDigits(String.valueOf(proposal.getTotal()))));
    }

}
