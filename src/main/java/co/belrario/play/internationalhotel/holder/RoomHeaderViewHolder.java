/*
 * Renders one room of an international hotel order invoice: a title with the ordinal and room
 * name, the meal plan, an adult and child count, and a nested passenger list. bindItem selects the
 * room by adapter position from the order detail's room list. It then passes that room's
 * passengers both to buildPaxSummary for the count line and to setupPassengers for the inner list.
 * The layout manager is created once per holder and reused on every bind.
 */
package co.belrario.play.internationalhotel.holder;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.databinding.InvoiceIntHotelPaxItemBinding;
import co.belrario.play.global.viewholder.ItemViewHolder;
import co.belrario.play.internationalhotel.adapter.PassengerAdapter;
import co.belrario.play.internationalhotel.model.IntHotelOrderDetailResult;
import co.belrario.play.utils.FormatUtils;
import co.belrario.play.utils.NumberFormatUtils;

import java.util.List;
import java.util.Locale;

public class RoomHeaderViewHolder extends ItemViewHolder<IntHotelOrderDetailResult> {

  private final InvoiceIntHotelPaxItemBinding binding;

  private final LinearLayoutManager layoutManager;

  // Passengers with exactly this age are counted as adults, all others as children
  private int adultAge = 30;

  public RoomHeaderViewHolder(InvoiceIntHotelPaxItemBinding binding) {
    super(binding.getRoot());
    this.binding = binding;
    this.layoutManager = new LinearLayoutManager(itemView.getContext(), RecyclerView.VERTICAL, false);
  }

  /**
   * Counts passengers against adultAge and leaves out the child part when there are no children.
   * Example: ages 30, 30 and 5 give adult 2 and child 1, so both counts appear with their labels
   * in Persian digits. Ages 30 and 30 show only "2" and the adult label. An empty list shows 0
   * adults.
   */
  private String buildPaxSummary(List<IntHotelOrderDetailResult.Passenger> passengers) {
    int adult = 0;
    int child = 0;
    for (int i = 0; i < passengers.size(); i++) {
      if (passengers.get(i).getAge() == adultAge) adult++;
      else child++;
    }
    return child == 0 ? String.format(Locale.ENGLISH, "%s %s", NumberFormatUtils.toPersianDigits(String.valueOf(adult)), itemView.getContext().getString(R.string.adult))
            : String.format(Locale.ENGLISH, "%s %s %s %s", NumberFormatUtils.toPersianDigits(String.valueOf(adult)), itemView.getContext().getString(R.string.adult)
            , NumberFormatUtils.toPersianDigits(String.valueOf(child)), itemView.getContext().getString(R.string.child));
  }

  private void setupPassengers(List<IntHotelOrderDetailResult.Passenger> passengers) {
    // Reattaching the same layout manager on a rebind is allowed because it only ever belongs to
    // this inner list. A new PassengerAdapter replaces the previous one on each bind.
    binding.roomPassengers.setHasFixedSize(true);
    binding.roomPassengers.setNestedScrollingEnabled(false);
    binding.roomPassengers.setLayoutManager(layoutManager);
    binding.roomPassengers.setAdapter(new PassengerAdapter(passengers));
  }

  @Override
  public void bindItem(int position, IntHotelOrderDetailResult result) {
    // The ordinal is 1-based, so position 0 is labelled as the first room. The position must be
    // below the room count, or get throws IndexOutOfBoundsException.
    binding.roomTitle.setText(String.format(Locale.ENGLISH, "%s %s: %s", itemView.getContext().getString(R.string.room),
            FormatUtils.getOrdinalCountLabel(position + 1),
            result.getDetails().getDetail().getRooms().get(position).getRoomName()));
    binding.roomService.setText(result.getDetails().getDetail().getMealPlan());
    binding.person.setText(buildPaxSummary(result.getDetails().getDetail().getRooms().get(position).getPassengers()));
    setupPassengers(result.getDetails().getDetail().getRooms().get(position).getPassengers());
  }
}
