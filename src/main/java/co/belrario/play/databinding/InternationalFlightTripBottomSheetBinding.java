/*
 * Declares a bottom-sheet binding with an action RecyclerView, two included layout bindings, and a
 * fragment variable that subclasses set through setFragment. The constructor registers both
 * included bindings as contained bindings. The static inflate methods inflate
 * international_flight_trip_bottom_sheet.
 */
package co.belrario.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.homepage.fragment.BaseTripModalBottomSheet;

public abstract class InternationalFlightTripBottomSheetBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Holds the fragment set through setFragment. It may be null before it is set.
   */
  protected BaseTripModalBottomSheet fragment;
  public final RecyclerView actionList;
  public final OrderHeaderBinding orderTypeLayout;
  public final ProviderItemThirdBinding headerTripLayout;
  protected InternationalFlightTripBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount
      , RecyclerView actionList
      , OrderHeaderBinding orderTypeLayout
      , ProviderItemThirdBinding headerTripLayout
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionList = actionList;
    this.orderTypeLayout = orderTypeLayout;
    // Links the included binding to this one, so the included binding is treated as a child of
    // this binding.
    setContainedBinding(this.orderTypeLayout);
    this.headerTripLayout = headerTripLayout;
    setContainedBinding(this.headerTripLayout);
  }

public static InternationalFlightTripBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }


@Deprecated
  public static InternationalFlightTripBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // The four-argument form takes an explicit component. The three-argument form passes the
    // default one.
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, co.belrario.play.R.layout.international_flight_trip_bottom_sheet, root, attachToRoot, bindingComponent);
  }
  /**
   * Subclasses decide how the fragment is stored.
   */
  public abstract void setFragment(BaseTripModalBottomSheet fragment);
}
