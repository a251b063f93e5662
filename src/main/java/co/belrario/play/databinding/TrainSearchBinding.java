/*
 * Declares the abstract binding for the train-search layout. It holds a final reference per view
 * plus two included bindings, closeMessage and suggestionLayout, which the constructor registers
 * as children with setContainedBinding. The fragment variable lives in mFragment and is set only
 * through the abstract setFragment. Instances come from the static inflate methods. The
 * three-argument form supplies the default component and delegates to the four-argument form,
 * which inflates R.layout.fragment_train_search and casts the result to this type.
 */
package co.belrario.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;
import co.belrario.play.train.fragment.TrainSearchFragment;
import co.belrario.play.widget.CustomScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public abstract class TrainSearchBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout twoWaysButton;

  @NonNull
  public final MaterialButton searchButton;

  @NonNull
  public final ConstraintLayout oneWayButton;

  @NonNull
  public final View colorfulBackground;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextInputLayout dateInputLayout;

  @NonNull
  public final TextInputLayout destinationInputLayout;

  @NonNull
  public final TextInputLayout originInputLayout;

  @NonNull
  public final TextInputLayout passengerInputLayout;

  @NonNull
  public final CloseMessageBaseBinding closeMessage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CustomScrollView scrollView;

  @NonNull
  public final FragmentBaseSearchBinding suggestionLayout;

  @NonNull
  public final AppCompatEditText originInput;

  @NonNull
  public final ConstraintLayout placesLayout;

  @NonNull
  public final AppCompatEditText destinationInput;

  @NonNull
  public final AppCompatEditText dateInput;

  @NonNull
  public final AppCompatEditText passengerInput;

  @NonNull
  public final ImageView swapButton;

  @NonNull
  public final TextView oneWayText;

  @NonNull
  public final TextView twoWaysText;

  /**
   * This class never assigns mFragment, so it stays null unless a subclass writes it.
   */
  protected TrainSearchFragment mFragment;

  /**
   * The 22 view arguments are positional. The four TextInputLayouts come in a row, ordered date,
   * destination, origin, passenger, and twoWaysButton and oneWayButton are ConstraintLayouts only
   * one place apart, so swaps compile silently.
   */
  protected TrainSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout twoWaysButton, MaterialButton searchButton, ConstraintLayout oneWayButton,
      View colorfulBackground, AppCompatCheckBox checkBox, View dividerView,
      TextInputLayout dateInputLayout, TextInputLayout destinationInputLayout,
      TextInputLayout originInputLayout, TextInputLayout passengerInputLayout,
      CloseMessageBaseBinding closeMessage, ConstraintLayout contentLayout,
      CustomScrollView scrollView, FragmentBaseSearchBinding suggestionLayout,
      AppCompatEditText originInput, ConstraintLayout placesLayout,
      AppCompatEditText destinationInput, AppCompatEditText dateInput,
      AppCompatEditText passengerInput, ImageView swapButton, TextView oneWayText,
      TextView twoWaysText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.twoWaysButton = twoWaysButton;
    this.searchButton = searchButton;
    this.oneWayButton = oneWayButton;
    this.colorfulBackground = colorfulBackground;
    this.checkBox = checkBox;
    this.dividerView = dividerView;
    this.dateInputLayout = dateInputLayout;
    this.destinationInputLayout = destinationInputLayout;
    this.originInputLayout = originInputLayout;
    this.passengerInputLayout = passengerInputLayout;
    this.closeMessage = closeMessage;
    // Each included binding is registered right after its field is set, making this binding its
    // container; suggestionLayout follows the same pattern below.
    setContainedBinding(this.closeMessage);
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.suggestionLayout = suggestionLayout;
    setContainedBinding(this.suggestionLayout);
    this.originInput = originInput;
    this.placesLayout = placesLayout;
    this.destinationInput = destinationInput;
    this.dateInput = dateInput;
    this.passengerInput = passengerInput;
    this.swapButton = swapButton;
    this.oneWayText = oneWayText;
    this.twoWaysText = twoWaysText;
  }

  /**
   * The only abstract member, so every concrete subclass must supply it; a null fragment is
   * allowed by the annotation.
   */
  public abstract void setFragment(@Nullable TrainSearchFragment fragment);

  @NonNull
  public static TrainSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent returns whatever component was set as default, which is
    // null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TrainSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it. If that binding
    // is not a TrainSearchBinding, the cast throws ClassCastException. As with LayoutInflater,
    // attachToRoot true adds the inflated view to root.
    return (TrainSearchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_train_search, root, attachToRoot, component);
  }
}
