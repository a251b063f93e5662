/*
 * Renders one hotel group as a bullet icon next to its name. The name comes from getFa() when that
 * is not empty, and otherwise from getEn().
 */
package co.belrario.play.internationalhotel.holder;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.databinding.IntHotelFacilityItemBinding;
import co.belrario.play.helper.retrofit.hotel.HotelGroup;

public class StatusViewHolder extends RecyclerView.ViewHolder {

  private IntHotelFacilityItemBinding binding;

  public StatusViewHolder(IntHotelFacilityItemBinding binding) {
    super(binding.getRoot());
    this.binding = binding;
  }

  public void bind(HotelGroup group) {
    binding.attrIcon.setImageResource(R.drawable.ic_brightness_1_black_24dp);
    binding.attrName.setText(resolveName(group));
  }

  /**
   * Falls back to getEn() when getFa() is null or empty. getEn() is returned as is, even when it
   * is empty.
   */
  private String resolveName(HotelGroup group) {
    String name = group.getName().getFa();
    if (!TextUtils.isEmpty(name)) {
      return name;
    } else {
      return group.getName().getEn();
    }
  }
}
