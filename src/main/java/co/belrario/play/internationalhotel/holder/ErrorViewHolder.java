/*
 * Shows an error in a policy-icon row: the message goes into the caption with its digits converted
 * to Persian, and the icon becomes the red cancel drawable tinted with the primarydark color read
 * through the application context.
 */
package co.belrario.play.internationalhotel.holder;

import android.content.res.ColorStateList;

import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.databinding.PolicyIconBaseBinding;
import co.belrario.play.helper.GlobalApplication;
import co.belrario.play.utils.NumberFormatUtils;

public class ErrorViewHolder extends RecyclerView.ViewHolder {

    private final PolicyIconBaseBinding binding;

    public ErrorViewHolder(PolicyIconBaseBinding itemBinding) {
        super(itemBinding.getRoot());
        binding = itemBinding;
    }

    public void showError(String message) {
        binding.captionView.setText(NumberFormatUtils.toPersianDigits(message));

        binding.policyIconView.setImageResource(R.drawable.ic_cancel_red_24dp);
        // ImageViewCompat applies the tint list across API levels, and the tint replaces the
        // drawable's own colors.
        androidx.core.widget.ImageViewCompat.setImageTintList(
                binding.policyIconView,
                ColorStateList.valueOf(GlobalApplication.getAppContext().getResources().getColor(R.color.primarydark))
        );
    }
}
