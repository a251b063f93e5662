/*
 * Declares the views and three included bindings of the loyalty layout and the inflate methods
 * that create a binding from it. The constructor stores what a subclass passes and registers each
 * included binding as contained by this one.
 */
package co.belrario.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;

public abstract class LoyaltyBinding extends ViewDataBinding {
  @NonNull
  public final EmptyCtaAltBinding emptyStateBinding;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ProgressBaseBinding loadingBinding;

  @NonNull
  public final RecyclerView loyaltyList;

  @NonNull
  public final TouchBackBaseBinding toolbarBinding;

  protected LoyaltyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EmptyCtaAltBinding emptyStateBinding,
      FrameLayout fragmentContainer, ProgressBaseBinding loadingBinding, RecyclerView loyaltyList,
      TouchBackBaseBinding toolbarBinding) {
    // The local field count goes to ViewDataBinding before the fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyStateBinding = emptyStateBinding;
    // Each included binding is registered right after its field is assigned, so
    // setContainedBinding sees a value.
    setContainedBinding(this.emptyStateBinding);
    this.fragmentContainer = fragmentContainer;
    this.loadingBinding = loadingBinding;
    setContainedBinding(this.loadingBinding);
    this.loyaltyList = loyaltyList;
    this.toolbarBinding = toolbarBinding;
    setContainedBinding(this.toolbarBinding);
  }

  @NonNull
  public static LoyaltyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the app-wide default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoyaltyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_loyality and casts the resulting binding to this base type.
    return (LoyaltyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_loyality, root, attachToRoot, component);
  }
}
