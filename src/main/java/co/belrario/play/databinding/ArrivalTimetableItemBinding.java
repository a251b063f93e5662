package co.belrario.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;
import co.belrario.play.domesticflight.model.FlightStatus;
import co.belrario.play.widget.OnItemClickListener;

import com.google.android.material.chip.Chip;

/**
 * Base binding for one arrival timetable row. Presenter, callback and position are held as
 * variables for the concrete binding.
 */
public abstract class ArrivalTimetableItemBinding extends ViewDataBinding {
  public final TextView timeText;

  public final RelativeLayout container;

  public final TextView flightNumber;

  public final TextView subtitle;

  public final TextView gateText;

  public final TextView terminalText;

  public final TextView durationText;

  public final Chip filterChip;

  public final View divider;

  protected FlightStatus presenter;

  public final ImageView airlineLogo;

  protected OnItemClickListener callback;

  public final TextView priceText;

  /**
   * Boxed, so a row can be bound with no position.
   */
  protected Integer position;

  public final CardView card;

  protected ArrivalTimetableItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView timeText, RelativeLayout container, TextView flightNumber, TextView subtitle,
      TextView gateText, TextView terminalText, TextView durationText, Chip filterChip, View divider,
      ImageView airlineLogo, TextView priceText, CardView card) {
    super(_bindingComponent, _root, _localFieldCount);
    this.timeText = timeText;
    this.container = container;
    this.flightNumber = flightNumber;
    this.subtitle = subtitle;
    this.gateText = gateText;
    this.terminalText = terminalText;
    this.durationText = durationText;
    this.filterChip = filterChip;
    this.divider = divider;
    this.airlineLogo = airlineLogo;
    this.priceText = priceText;
    this.card = card;
  }

  public static ArrivalTimetableItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArrivalTimetableItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Inflates adapter_arrival_timetable_item with the default or the given component; the cast
    // fails if the layout binds to another type.
    return (ArrivalTimetableItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.adapter_arrival_timetable_item, root, attachToRoot, component);
  }

  /**
   * All three setters are marked nullable, so callers may clear a variable by passing null.
   */
  public abstract void setPresenter(@Nullable FlightStatus presenter);

  public abstract void setCallback(@Nullable OnItemClickListener callback);

  public abstract void setPosition(@Nullable Integer position);
}
