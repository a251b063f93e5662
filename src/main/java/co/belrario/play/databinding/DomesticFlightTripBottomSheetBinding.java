/*
 * Exposes the views of the domestic flight trip bottom sheet layout as typed fields: an action
 * RecyclerView, a root LinearLayout and two included layouts held as their own bindings. The
 * static inflate methods build the layout through ViewDataBinding and cast the result to this
 * type. A concrete subclass supplies setViewModel. The constructor links both included bindings to
 * this one, so their views are reached through these nested fields.
 */
package co.belrario.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.homepage.fragment.BaseTripModalBottomSheet;

public abstract class DomesticFlightTripBottomSheetBinding extends ViewDataBinding {
  public final RecyclerView actionList;

  public final OrderHeaderBinding orderTypeLayout;

  public final ProviderItemSecondBinding headerTripLayout;

  public final LinearLayout rootLayout;

  /**
   * Written by the subclass's setViewModel; null is accepted and simply clears it.
   */
  protected BaseTripModalBottomSheet mViewModel;

  protected DomesticFlightTripBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView actionList, OrderHeaderBinding orderTypeLayout,
      ProviderItemSecondBinding headerTripLayout, LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionList = actionList;
    this.orderTypeLayout = orderTypeLayout;
    // Registering the included binding as contained in this one routes any rebind it requests
    // through this binding instead of letting it run alone.
    setContainedBinding( this.orderTypeLayout);
    this.headerTripLayout = headerTripLayout;
    setContainedBinding( this.headerTripLayout);
    this.rootLayout = rootLayout;
  }

  public abstract void setViewModel(BaseTripModalBottomSheet viewModel);

  public static DomesticFlightTripBottomSheetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Uses the app-wide default binding component that DataBindingUtil holds.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DomesticFlightTripBottomSheetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // The cast holds because this layout's binding class extends this type; attachToParent follows
    // LayoutInflater, adding the new view to parent only when true.
    return (DomesticFlightTripBottomSheetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.domestic_flight_trip_bottom_sheet, parent, attachToParent, component);
  }
}
