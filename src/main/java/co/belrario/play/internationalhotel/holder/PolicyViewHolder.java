/*
 * Binds one cancellation-policy section: an accent-tinted check icon, a deadline title with
 * Persian digits, and a nested vertical list of the section's policy lines through
 * CancellationItemAdapter. When a general policy exists it takes position 0, and each room moves
 * down one position.
 */
package co.belrario.play.internationalhotel.holder;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.databinding.RecyclerSectionBinding;
import co.belrario.play.internationalhotel.adapter.CancellationItemAdapter;
import co.belrario.play.internationalhotel.model.CancellationPolicyModel;
import co.belrario.play.utils.FormatUtils;
import co.belrario.play.utils.NumberFormatUtils;

import java.util.Locale;

public class PolicyViewHolder extends RecyclerView.ViewHolder {

    private final RecyclerSectionBinding binding;

    public PolicyViewHolder(RecyclerSectionBinding itemBinding) {
        super(itemBinding.getRoot());
        binding = itemBinding;
        // The layout manager is set once per holder; bindPolicy only swaps the adapter.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(binding.getRoot().getContext(), RecyclerView.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
    }

    public void bindPolicy(int index, CancellationPolicyModel.Policy policy, boolean hasGeneralPolicy) {

        binding.iconView.setImageResource(R.drawable.ic_check_circle_black_24dp);
        androidx.core.widget.ImageViewCompat.setImageTintList(
                binding.iconView,
                ColorStateList.valueOf(binding.getRoot().getContext().getResources().getColor(R.color.accent))
        );

        // Example: with a general policy, index 0 shows it with no action label, and index 2 shows
        // rooms[1] labelled with ordinal 2. Without one, index 0 shows rooms[0] labelled with
        // ordinal 1.
        if (hasGeneralPolicy && index == 0) {
            binding.actionView.setVisibility(View.GONE);
            binding.titleView.setText(NumberFormatUtils.toPersianDigits(policy.getGeneral().getDeadline()));
            binding.recyclerView.setAdapter(new CancellationItemAdapter(policy.getGeneral().getPolicies()));
        } else {
            // Visibility is reset here because a recycled holder may have hidden the label for the
            // general section.
            binding.actionView.setVisibility(View.VISIBLE);
            binding.actionView.setText(String.format(Locale.ENGLISH, "%s %s %s",
                    binding.getRoot().getContext().getString(R.string.rules_of_hotel),
                    binding.getRoot().getContext().getString(R.string.room),
                    FormatUtils.getOrdinalCountLabel(hasGeneralPolicy ? index : index + 1)));

            binding.titleView.setText(
                    NumberFormatUtils.toPersianDigits(policy.getRooms()
                            .get(hasGeneralPolicy ? index - 1 : index).getDeadline()));

            binding.recyclerView.setAdapter(
                    new CancellationItemAdapter(policy.getRooms().get(hasGeneralPolicy ? index - 1 : index).getPolicies()));
        }
    }
}
