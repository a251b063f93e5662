/*
 * Holds the views of a city list screen: a list, a keyword field, a progress bar, an elevation
 * view, and two included layouts that have their own bindings. A subclass finds these views and
 * passes them in, and the constructor stores them once in final fields.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

public abstract class CityListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView cityList;

  @NonNull
  public final TextInputEditText keyword;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final ErrorMessageBaseBinding noResultLayout;

  @NonNull
  public final TouchBackBinding toolbar;

  @NonNull
  public final View toolbarElevation;

  protected CityListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView cityList, TextInputEditText keywordInput, ProgressBar loadingProgress,
      ErrorMessageBaseBinding noResultLayout, TouchBackBinding toolbar, View toolbarElevation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cityList = cityList;
    this.keyword = keywordInput;
    this.loadingProgress = loadingProgress;
    this.noResultLayout = noResultLayout;
    // Each included binding is registered as a child of this one right after its field is set. The
    // subclass still passes invalidation, pending checks and execution on to the includes itself.
    setContainedBinding(this.noResultLayout);
    this.toolbar = toolbar;
    setContainedBinding(this.toolbar);
    this.toolbarElevation = toolbarElevation;
  }
}
