/*
 * Binds one order-detail passenger to a row, showing the title, first and last name, and an age
 * label built by FormatUtils.getPassengerAgeLabel.
 */
package co.belrario.play.internationalhotel.holder;

import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.databinding.PassengerItemBinding;
import co.belrario.play.internationalhotel.model.IntHotelOrderDetailResult;
import co.belrario.play.utils.FormatUtils;

import java.util.Locale;

public class PassengerViewHolder2 extends RecyclerView.ViewHolder {

  private final PassengerItemBinding binding;

  public PassengerViewHolder2(PassengerItemBinding binding) {
    super(binding.getRoot());
    this.binding = binding;
  }

  public void bind(IntHotelOrderDetailResult.Passenger passenger) {
    // The period follows the title, so title Mr with names A and B gives "Mr. A B". Locale.ENGLISH
    // keeps the formatting independent of the device locale.
    binding.nameText.setText(String.format(Locale.ENGLISH, "%s. %s %s", passenger.getTitle(), passenger.getFirstName(), passenger.getLastName()));
    binding.ageText.setText(FormatUtils.getPassengerAgeLabel(passenger.getAge()));
  }
}
