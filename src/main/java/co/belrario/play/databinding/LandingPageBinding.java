/*
 * Declares the public view fields of the landing-page layout and the inflate methods that return a
 * concrete binding for it. A subclass constructor supplies every view and the two included
 * bindings. This constructor stores them and registers each included binding as contained by this
 * one. The view model lives in a protected field that subclasses fill through setViewModel.
 */
package co.belrario.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.global.viewmodel.LandingPageViewModel;

import com.airbnb.epoxy.EpoxyRecyclerView;

public abstract class LandingPageBinding extends ViewDataBinding {
  @NonNull
  public final View badgeBackground;

  @NonNull
  public final LinearLayout floatingProductCard;

  @NonNull
  public final RecyclerView floatingProductList;

  @NonNull
  public final View headerColorBackground;

  @NonNull
  public final EpoxyRecyclerView epoxyList;

  @NonNull
  public final ImageView inboxIcon;

  @NonNull
  public final TextView inboxBadgeCount;

  /**
   * Written by a subclass's setViewModel; null until set.
   */
  protected LandingPageViewModel mViewModel;

  @NonNull
  public final CloseMessageBaseBinding messageBinding;

  @NonNull
  public final ActionUpdateBaseBinding messageUpdateBinding;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final View toolbarElevation;

  protected LandingPageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View badgeBackground, LinearLayout floatingProductCard,
      RecyclerView floatingProductList, View headerColorBackground, EpoxyRecyclerView epoxyList,
      ImageView inboxIcon, TextView inboxBadgeCount, CloseMessageBaseBinding messageBinding,
      ActionUpdateBaseBinding messageUpdateBinding, FrameLayout toolbar,
      View toolbarElevation) {
    // The local field count is passed straight to ViewDataBinding before any field here is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeBackground = badgeBackground;
    this.floatingProductCard = floatingProductCard;
    this.floatingProductList = floatingProductList;
    this.headerColorBackground = headerColorBackground;
    this.epoxyList = epoxyList;
    this.inboxIcon = inboxIcon;
    this.inboxBadgeCount = inboxBadgeCount;
    this.messageBinding = messageBinding;
    // setContainedBinding ties the included binding to this parent. It must follow the assignment,
    // since it reads the field.
    setContainedBinding(this.messageBinding);
    this.messageUpdateBinding = messageUpdateBinding;
    setContainedBinding(this.messageUpdateBinding);
    this.toolbar = toolbar;
    this.toolbarElevation = toolbarElevation;
  }

  /**
   * Each concrete binding decides what storing the view model triggers.
   */
  public abstract void setViewModel(@Nullable LandingPageViewModel viewModel);

  @NonNull
  public static LandingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which may be null.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LandingPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_landing_page and returns the binding created for that
    // layout, cast to this base type. When attachToRoot is true, the inflated view is added to
    // root.
    return (LandingPageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_landing_page, root, attachToRoot, component);
  }
}
