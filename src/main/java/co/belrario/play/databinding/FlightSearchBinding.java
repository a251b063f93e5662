/*
 * Declares typed references to the views of a flight search form, along with the fragment that a
 * subclass's setFragment stores, and builds instances from a LayoutInflater. The three-argument
 * inflate passes DataBindingUtil's default component to the four-argument one. That overload asks
 * ViewDataBinding.inflateInternal to inflate R.layout.fragment_flight_search and casts the result
 * to this type. The constructor assigns every field exactly once.
 */
package co.belrario.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;
import co.belrario.play.global.fragment.BaseFlightSearchFragment;
import co.belrario.play.widget.CustomScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Abstract binding for fragment_flight_search. It owns two nested bindings, messageLayout and
 * baseSearch, and provides static inflate factories.
 */
public abstract class FlightSearchBinding extends ViewDataBinding {

  public final ConstraintLayout searchLayout;

  public final MaterialButton searchButton;

  public final ConstraintLayout formLayout;

  public final View colorfulBackground;

  public final AppCompatEditText originEdit;

  public final ConstraintLayout flightCardview;

  public final TextInputEditText departureEdit;

  public final TextInputEditText returnEdit;

  public final AppCompatEditText destinationEdit;

  public final ImageView swapIcon;

  public final View gapView;

  public final TextInputLayout departureLayout;

  public final TextInputLayout destinationLayout;

  public final TextInputLayout originLayout;

  public final TextInputLayout passengerLayout;

  public final CloseMessageBaseBinding messageLayout;

  public final ConstraintLayout contentLayout;

  public final TableLayout routeLayout;

  public final CustomScrollView scrollView;

  public final FragmentBaseSearchBinding baseSearch;

  public final TextView oneWayText;

  public final TextView roundTripText;

  public final TextView passengerTxt;

  public final TextView searchTxt;

  /**
   * Null until a subclass's setFragment stores a fragment; nothing in this class reads it.
   */
  protected BaseFlightSearchFragment mFragment;

  protected FlightSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout searchLayout, MaterialButton searchButton, ConstraintLayout formLayout,
      View colorfulBackground, AppCompatEditText originEdit, ConstraintLayout flightCardview,
      TextInputEditText departureEdit, TextInputEditText returnEdit,
      AppCompatEditText destinationEdit, ImageView swapIcon, View gapView,
      TextInputLayout departureLayout, TextInputLayout destinationLayout,
      TextInputLayout originLayout, TextInputLayout passengerLayout, CloseMessageBaseBinding messageLayout,
      ConstraintLayout contentLayout, TableLayout routeLayout, CustomScrollView scrollView,
      FragmentBaseSearchBinding baseSearch, TextView oneWayText, TextView roundTripText,
      TextView passengerTxt, TextView searchTxt) {
    // The local field count passes straight to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.searchLayout = searchLayout;
    this.searchButton = searchButton;
    this.formLayout = formLayout;
    this.colorfulBackground = colorfulBackground;
    this.originEdit = originEdit;
    this.flightCardview = flightCardview;
    this.departureEdit = departureEdit;
    this.returnEdit = returnEdit;
    this.destinationEdit = destinationEdit;
    this.swapIcon = swapIcon;
    this.gapView = gapView;

    this.departureLayout = departureLayout;
    this.destinationLayout = destinationLayout;
    this.originLayout = originLayout;
    this.passengerLayout = passengerLayout;
    this.messageLayout = messageLayout;
    // Each nested binding is passed to setContainedBinding right after its field is assigned; baseSearch follows
    // the same pattern.
    setContainedBinding(this.messageLayout);
    this.contentLayout = contentLayout;
    this.routeLayout = routeLayout;
    this.scrollView = scrollView;
    this.baseSearch = baseSearch;
    setContainedBinding(this.baseSearch);
    this.oneWayText = oneWayText;
    this.roundTripText = roundTripText;
    this.passengerTxt = passengerTxt;
    this.searchTxt = searchTxt;
  }

  /**
   * root may be null only when attachToRoot is false, as LayoutInflater requires.
   */
  public static FlightSearchBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the component as a plain Object and hands it to inflateInternal unchanged.
   */
  @Deprecated
  public static FlightSearchBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // When attachToRoot is true the inflated view is added to root. The cast throws
    // ClassCastException if the layout yields a binding of another type.
    return (FlightSearchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_flight_search, root, attachToRoot, bindingComponent);
  }

  /**
   * Declared abstract with no body here, and this class never calls it.
   */
  public abstract void setFragment(BaseFlightSearchFragment fragment);
}
