/*
 * Holds the twelve view handles of the arrival timetable item layout. It also declares three
 * bindable variables, a flight status, an item click callback and a position, whose setters a
 * subclass implements. The constructor only assigns the views it is handed. The inflate pair
 * resolves the layout through the data binding library, with the short form passing
 * DataBindingUtil's default component to the long one.
 */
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

public abstract class ArrivalTimetableItemBinding extends ViewDataBinding {
  public final TextView airlineName;

  public final RelativeLayout container;

  public final TextView arrivalTime;

  public final TextView arrivalTimeTitle;

  public final TextView cityCaption;

  public final TextView flightNumber;

  public final TextView flightNumberText;

  public final Chip flightStatusBelt;

  public final View divider;

  /**
   * Flight status shown by this row; protected so the subclass setter stores it and its bindings
   * read it.
   */
  protected FlightStatus presenter;

  public final ImageView airlineLogo;

  /**
   * Click callback for the row; may be null, since its setter accepts null.
   */
  protected OnItemClickListener callback;

  public final TextView originCity;

  /**
   * Boxed Integer, so a row can hold no position at all when the setter is given null.
   */
  protected Integer position;

  public final CardView card;

  protected ArrivalTimetableItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView airlineName, RelativeLayout container, TextView arrivalTime,
      TextView arrivalTimeTitle, TextView cityCaption, TextView flightNumber,
      TextView flightNumberText, Chip flightStatusBelt, View divider, ImageView airlineLogo,
      TextView originCity, CardView card) {
    super(_bindingComponent, _root, _localFieldCount);
    this.airlineName = airlineName;
    this.container = container;
    this.arrivalTime = arrivalTime;
    this.arrivalTimeTitle = arrivalTimeTitle;
    this.cityCaption = cityCaption;
    this.flightNumber = flightNumber;
    this.flightNumberText = flightNumberText;
    this.flightStatusBelt = flightStatusBelt;
    this.divider = divider;
    this.airlineLogo = airlineLogo;
    this.originCity = originCity;
    this.card = card;
  }

  public static ArrivalTimetableItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArrivalTimetableItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The cast holds only if the layout maps to a subclass of this type; inflating any other
    // layout fails here with a ClassCastException.
    return (ArrivalTimetableItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.adapter_arrival_timetable_item, root, attachToRoot, component);
  }

  public abstract void setPresenter(@Nullable FlightStatus presenter);

  public abstract void setCallback(@Nullable OnItemClickListener callback);

  public abstract void setPosition(@Nullable Integer position);
}
