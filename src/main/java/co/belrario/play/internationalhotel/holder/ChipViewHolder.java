/*
 * Renders one selectable board-type chip. The selected flag picks the background and text colors.
 * The label comes from FormatUtils.getBoardTypeLabel applied to the upper-cased value, and a click
 * reports the row position and the raw value to the listener.
 */
package co.belrario.play.internationalhotel.holder;

import android.content.res.ColorStateList;

import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.databinding.ChipBinding;
import co.belrario.play.internationalhotel.listener.OnValueEnteredListener;
import co.belrario.play.utils.FormatUtils;

public class ChipViewHolder extends RecyclerView.ViewHolder {

  private ChipBinding binding;

  public ChipViewHolder(ChipBinding binding) {
    super(binding.getRoot());
    this.binding = binding;
  }

  public void bind(int position, String selection, Boolean selected, OnValueEnteredListener listener) {
    binding.chip.setChipBackgroundColor(ColorStateList.valueOf(resolveBackgroundColor(selected)));
    binding.chip.setTextColor(resolveTextColor(selected));
    binding.chip.setText(FormatUtils.getBoardTypeLabel(selection.toUpperCase()));
    // The raw selection string goes back to the listener, not the upper-cased or translated label
    // shown on the chip.
    binding.chip.setOnClickListener(view -> listener.onValueEntered(position, selection));
  }

  private int resolveBackgroundColor(Boolean selected) {
    // selected is unboxed here, so it must not be null or a NullPointerException is thrown. The
    // same holds in resolveTextColor.
    if (selected) {
      return itemView.getContext().getResources().getColor(R.color.accent);
    } else {
      return itemView.getContext().getResources().getColor(R.color.back_secondry);
    }
  }

  private int resolveTextColor(Boolean selected) {
    if (selected) {
      return itemView.getContext().getResources().getColor(R.color.white);
    } else {
      return itemView.getContext().getResources().getColor(R.color.black_54);
    }
  }
}
