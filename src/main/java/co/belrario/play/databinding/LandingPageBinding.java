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

/**
 * Base class for the landing page layout binding. The view fields are fixed at construction, and
 * the view model is set through the subclass.
 */
public abstract class LandingPageBinding extends ViewDataBinding {
  @NonNull
  public final View backgroundView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView homepageList;

  @NonNull
  public final View anchorView;

  @NonNull
  public final EpoxyRecyclerView epoxyList;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final TextView titleText;

  protected LandingPageViewModel mViewModel;

  @NonNull
  public final CloseMessageBaseBinding messageBinding;

  @NonNull
  public final ActionUpdateBaseBinding messageUpdateBinding;

  @NonNull
  public final FrameLayout floatingCardContainer;

  @NonNull
  public final View toolbarElevation;

  protected LandingPageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View backgroundView, LinearLayout contentLayout,
      RecyclerView homepageList, View anchorView, EpoxyRecyclerView epoxyList,
      ImageView headerImage, TextView titleText, CloseMessageBaseBinding messageBinding,
      ActionUpdateBaseBinding messageUpdateBinding, FrameLayout floatingCardContainer,
      View toolbarElevation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundView = backgroundView;
    this.contentLayout = contentLayout;
    this.homepageList = homepageList;
    this.anchorView = anchorView;
    this.epoxyList = epoxyList;
    this.headerImage = headerImage;
    this.titleText = titleText;
    this.messageBinding = messageBinding;
    // Registers the included message binding as a child of this binding, right after it is
    // assigned.
    setContainedBinding(this.messageBinding);
    this.messageUpdateBinding = messageUpdateBinding;
    setContainedBinding(this.messageUpdateBinding);
    this.floatingCardContainer = floatingCardContainer;
    this.toolbarElevation = toolbarElevation;
  }

  public abstract void setViewModel(@Nullable LandingPageViewModel viewModel);

  @NonNull
  public static LandingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LandingPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast holds only while fragment_landing_page maps to a LandingPageBinding implementation.
    return (LandingPageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_landing_page, root, attachToRoot, component);
  }
}
