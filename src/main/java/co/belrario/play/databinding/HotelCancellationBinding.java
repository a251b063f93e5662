/*
 * Declares the view references of a hotel cancellation layout: two text views, a divider and a
 * RecyclerView of room cancellations. It offers static inflate methods that inflate that layout
 * through ViewDataBinding. The constructor only stores the views it is given, after passing the
 * shared arguments up to ViewDataBinding.
 */
package co.belrario.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class HotelCancellationBinding extends androidx.databinding.ViewDataBinding {
  public final TextView cancellationPolicy;
  public final TextView cancellationPolicyTitle;
  public final View divider;
  public final androidx.recyclerview.widget.RecyclerView roomCancellation;
  protected HotelCancellationBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView cancellationPolicy
      , TextView cancellationPolicyTitle
      , View divider
      , androidx.recyclerview.widget.RecyclerView roomCancellation
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancellationPolicy = cancellationPolicy;
    this.cancellationPolicyTitle = cancellationPolicyTitle;
    this.divider = divider;
    this.roomCancellation = roomCancellation;
  }

/**
 * Uses the default DataBindingComponent from DataBindingUtil. attachToRoot follows LayoutInflater
 * rules for adding the inflated view to root.
 */
public static HotelCancellationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }


@Deprecated
  public static HotelCancellationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // inflateInternal inflates int_hotel_cancellation_layout and returns the binding that data
    // binding registers for that layout.
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, co.belrario.play.R.layout.int_hotel_cancellation_layout, root, attachToRoot, bindingComponent);
  }
}
