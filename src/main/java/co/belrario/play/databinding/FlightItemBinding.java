/*
 * Abstract binding for the departure timetable row layout adapter_departure_time_table_item. It
 * exposes that row's views: airline name and logo, flight number, destination, status chip,
 * scheduled and actual leave times, divider and card. It also declares setters for three bindable
 * variables: row position, FlightStatus and click listener. The static inflate methods build the
 * concrete binding, and the setters drive later rebinds.
 */
package co.belrario.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;
import co.belrario.play.domesticflight.model.FlightStatus;
import co.belrario.play.widget.OnItemClickListener;

import com.google.android.material.chip.Chip;

public abstract class FlightItemBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected Integer position;
  @Bindable
  protected FlightStatus flight;
  /**
   * Receives card clicks together with the position and the card's id.
   */
  @Bindable
  protected OnItemClickListener flightListener;
  // views
  @NonNull
  public final TextView airlineNameView;
  @NonNull
  public final RelativeLayout airlineInfoLayout;
  @NonNull
  public final TextView cityCaptionView;
  @NonNull
  public final TextView flightNumberValueView;
  @NonNull
  public final TextView flightNumberView;
  @NonNull
  public final Chip flightStatusChip;
  public final View horizontalDivider;
  @NonNull
  public final TextView leaveTimeView;
  @NonNull
  public final TextView leaveTimeTitleView;
  @NonNull
  public final ImageView airlineLogoView;
  @NonNull
  public final TextView destinationCityView;
  @NonNull
  public final TextView realLeaveTimeView;
  @NonNull
  public final TextView realLeaveTimeTitleView;
  @NonNull
  public final CardView cardView;

  /**
   * Fourteen views are stored in the order given; which binding slot feeds each one is fixed by
   * the subclass constructor.
   */
  protected FlightItemBinding(Object bindingComponent, View root, int localFieldCount,
      @NonNull TextView airlineNameView, @NonNull RelativeLayout airlineInfoLayout,
      @NonNull TextView cityCaptionView, @NonNull TextView flightNumberValueView,
      @NonNull TextView flightNumberView, @NonNull Chip flightStatusChip, View horizontalDivider,
      @NonNull TextView leaveTimeView, @NonNull TextView leaveTimeTitleView,
      @NonNull ImageView airlineLogoView, @NonNull TextView destinationCityView,
      @NonNull TextView realLeaveTimeView, @NonNull TextView realLeaveTimeTitleView,
      @NonNull CardView cardView) {
    super(bindingComponent, root, localFieldCount);
    this.airlineNameView = airlineNameView;
    this.airlineInfoLayout = airlineInfoLayout;
    this.cityCaptionView = cityCaptionView;
    this.flightNumberValueView = flightNumberValueView;
    this.flightNumberView = flightNumberView;
    this.flightStatusChip = flightStatusChip;
    this.horizontalDivider = horizontalDivider;
    this.leaveTimeView = leaveTimeView;
    this.leaveTimeTitleView = leaveTimeTitleView;
    this.airlineLogoView = airlineLogoView;
    this.destinationCityView = destinationCityView;
    this.realLeaveTimeView = realLeaveTimeView;
    this.realLeaveTimeTitleView = realLeaveTimeTitleView;
    this.cardView = cardView;
  }

  public static FlightItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean addToRoot) {
    // Uses DataBindingUtil's default component and delegates to the four-argument form.
    return inflate(inflater, root, addToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlightItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean addToRoot, @Nullable Object bindingComponent) {
    // Inflates the row layout and returns the binding created for it, cast to this type.
    return (FlightItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adapter_departure_time_table_item, root, addToRoot, bindingComponent);
  }

  /**
   * Each setter stores its value, marks a dirty bit and schedules a rebind; only the flight
   * changes what the views show.
   */
  public abstract void setPosition(@Nullable Integer position);

  /**
   * Null clears the airline name, flight number and destination texts on the next pass.
   */
  public abstract void setFlight(@Nullable FlightStatus flight);

  /**
   * Null makes card clicks do nothing.
   */
  public abstract void setFlightListener(@Nullable OnItemClickListener flightListener);
}
