/*
 * Holds fixed references to the airport list screen's list and icon and to three included
 * sub-layouts (error, loading and toolbar), and leaves the binding of the owning activity to a
 * subclass through setActivity.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.domesticflight.activity.AirportListActivity;

public abstract class AirportListBinding extends androidx.databinding.ViewDataBinding {
  public final RecyclerView airportList;
  public final ImageView listIcon;
  public final ProgressBaseBinding loadingBinding;
  public final TouchBackBinding toolbar;
  public final ErrorBaseBinding errorBinding;

  protected AirportListActivity activity;

  protected AirportListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView airportList, ImageView listIcon, ErrorBaseBinding errorBinding,
      ProgressBaseBinding loadingBinding, TouchBackBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.airportList = airportList;
    this.listIcon = listIcon;
    this.errorBinding = errorBinding;
    // Registering each included binding means this binding's rebinds and lifecycle calls also
    // reach the error, loading and toolbar layouts.
    setContainedBinding(this.errorBinding);
    this.loadingBinding = loadingBinding;
    setContainedBinding(this.loadingBinding);
    this.toolbar = toolbar;
    setContainedBinding(this.toolbar);
  }
  /**
   * Abstract, so the subclass decides how the activity is stored and bound.
   */
  public abstract void setActivity(AirportListActivity activity);
}
