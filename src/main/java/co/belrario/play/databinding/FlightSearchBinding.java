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
 * Abstract binding for fragment_flight_search. It owns two nested bindings, toolbar and
 * bottomBinding, and provides static inflate factories.
 */
public abstract class FlightSearchBinding extends ViewDataBinding {

  public final ConstraintLayout searchLayout;

  public final MaterialButton searchButton;

  public final ConstraintLayout formLayout;

  public final View divider;

  public final AppCompatEditText originEdit;

  public final ConstraintLayout returnLayout;

  public final TextInputEditText departureEdit;

  public final TextInputEditText returnEdit;

  public final AppCompatEditText destinationEdit;

  public final ImageView swapIcon;

  public final View separator;

  public final TextInputLayout departureLayout;

  public final TextInputLayout returnInputLayout;

  public final TextInputLayout passengerLayout;

  public final TextInputLayout dateLayout;

  public final CloseMessageBaseBinding toolbar;

  public final ConstraintLayout contentLayout;

  public final TableLayout tableLayout;

  public final CustomScrollView scrollView;

  public final FragmentBaseSearchBinding bottomBinding;

  public final TextView departureTxt;

  public final TextView returnTxt;

  public final TextView passengerTxt;

  public final TextView searchTxt;

  /**
   * Set through setFragment by the concrete subclass.
   */
  protected BaseFlightSearchFragment mFragment;

  /**
   * Arguments are bound by position. Many share a type, such as ConstraintLayout, TextInputLayout
   * or TextView, so the order must stay in step with the subclass casts.
   */
  protected FlightSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout searchLayout, MaterialButton searchButton, ConstraintLayout formLayout,
      View divider, AppCompatEditText originEdit, ConstraintLayout returnLayout,
      TextInputEditText departureEdit, TextInputEditText returnEdit,
      AppCompatEditText destinationEdit, ImageView swapIcon, View separator,
      TextInputLayout departureLayout, TextInputLayout returnInputLayout,
      TextInputLayout passengerLayout, TextInputLayout dateLayout, CloseMessageBaseBinding toolbar,
      ConstraintLayout contentLayout, TableLayout tableLayout, CustomScrollView scrollView,
      FragmentBaseSearchBinding bottomBinding, TextView departureTxt, TextView returnTxt,
      TextView passengerTxt, TextView searchTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchLayout = searchLayout;
    this.searchButton = searchButton;
    this.formLayout = formLayout;
    this.divider = divider;
    this.originEdit = originEdit;
    this.returnLayout = returnLayout;
    this.departureEdit = departureEdit;
    this.returnEdit = returnEdit;
    this.destinationEdit = destinationEdit;
    this.swapIcon = swapIcon;
    this.separator = separator;

    this.departureLayout = departureLayout;
    this.returnInputLayout = returnInputLayout;
    this.passengerLayout = passengerLayout;
    this.dateLayout = dateLayout;
    this.toolbar = toolbar;
    // Each nested binding is passed to b right after its field is assigned; bottomBinding follows
    // the same pattern.
    setContainedBinding(this.toolbar);
    this.contentLayout = contentLayout;
    this.tableLayout = tableLayout;
    this.scrollView = scrollView;
    this.bottomBinding = bottomBinding;
    setContainedBinding(this.bottomBinding);
    this.departureTxt = departureTxt;
    this.returnTxt = returnTxt;
    this.passengerTxt = passengerTxt;
    this.searchTxt = searchTxt;
  }

  /**
   * Uses DataBindingUtil's default component. With attachToRoot true, the inflated view is added
   * to root, as with LayoutInflater.
   */
  public static FlightSearchBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlightSearchBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // The result is cast to FlightSearchBinding. It throws ClassCastException if the layout's
    // generated binding is of another type.
    return (FlightSearchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_flight_search, root, attachToRoot, bindingComponent);
  }

  public abstract void setFragment(BaseFlightSearchFragment fragment);
}
