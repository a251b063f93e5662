/*
 * Shows one cancellation-policy section: a check icon in the accent tint, a deadline title with
 * Persian digits, and a nested vertical list of policies backed by CancellationItemAdapter. The
 * constructor attaches the layout manager once. bindPolicies then uses the position and the
 * isHotel flag to choose between the general policy and one room's policy, and gives that policy's
 * deadline and policies list to the views.
 */
package co.belrario.play.internationalhotel.holder;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.databinding.RecyclerSectionBinding;
import co.belrario.play.helper.GlobalApplication;
import co.belrario.play.internationalhotel.adapter.CancellationItemAdapter;
import co.belrario.play.internationalhotel.model.IntHotelOrderDetailResult;
import co.belrario.play.utils.FormatUtils;
import co.belrario.play.utils.NumberFormatUtils;

import java.util.Locale;

public class CancelationViewHolder extends RecyclerView.ViewHolder {

  private final RecyclerSectionBinding binding;

  public CancelationViewHolder(RecyclerSectionBinding binding) {
    super(binding.getRoot());
    this.binding = binding;
    // The layout manager is set once per holder, so each later bind only replaces the adapter of
    // the inner list.
    LinearLayoutManager manager = new LinearLayoutManager(GlobalApplication.getAppContext(), RecyclerView.VERTICAL, false);
    binding.recyclerView.setLayoutManager(manager);
  }

  public void bindPolicies(int position, IntHotelOrderDetailResult.Cancelation cancelation, boolean isHotel) {
    binding.iconView.setImageResource(R.drawable.ic_check_circle_black_24dp);
    ImageViewCompat.setImageTintList(binding.iconView, ColorStateList.valueOf(GlobalApplication.getAppContext().getResources().getColor(R.color.accent)));
    // With isHotel, position 0 is the general policy and each later position is a room shifted
    // down by one. Without isHotel, every position is a room. Example: isHotel at position 2 reads
    // rooms[1] and is labelled ordinal 2; without isHotel, position 2 reads rooms[2] and is
    // labelled ordinal 3.
    if (isHotel && position == 0) {
      binding.actionView.setVisibility(View.GONE);
      binding.titleView.setText(NumberFormatUtils.toPersianDigits(cancelation.getGeneral().getDeadline()));
      binding.recyclerView.setAdapter(new CancellationItemAdapter(cancelation.getGeneral().getPolicies()));
    } else {
      // This is reset to visible because a recycled row may have hidden it in the general branch.
      binding.actionView.setVisibility(View.VISIBLE);
      binding.actionView.setText(String.format(Locale.ENGLISH, "%s %s %s", GlobalApplication.getAppContext().getString(R.string.rules_of_hotel), GlobalApplication.getAppContext().getString(R.string.room), FormatUtils.getOrdinalCountLabel(isHotel ? position : position + 1)));
      // The position must map to an existing room, or get throws IndexOutOfBoundsException.
      binding.titleView.setText(NumberFormatUtils.toPersianDigits(cancelation.getRooms().get(isHotel ? position - 1 : position).getDeadline()));
      binding.recyclerView.setAdapter(new CancellationItemAdapter(cancelation.getRooms().get(isHotel ? position - 1 : position).getPolicies()));
    }
  }
}
