/*
 * Declares a binding type whose subclass supplies the views. The constructor links the error and
 * loading bindings to this one as contained bindings. No variables or inflate helpers are
 * declared, so changes to the included layouts go through the nested binding fields.
 */
package co.belrario.play.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the arrival timetable list and two included bindings: the error layout and the loading
 * progress.
 */
public abstract class TripListBinding extends ViewDataBinding {
  public final RecyclerView arrivalTimetableList;

  public final ErrorBaseBinding errorBinding;

  public final ProgressBaseBinding loadingBinding;

  protected TripListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView arrivalTimetableList, ErrorBaseBinding errorBinding, ProgressBaseBinding loadingBinding) {
    // The local field count passes unchanged to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.arrivalTimetableList = arrivalTimetableList;
    this.errorBinding = errorBinding;
    // Marks each included binding as contained in this one, so a rebind it requests runs through
    // this binding rather than on its own.
    setContainedBinding( this.errorBinding);
    this.loadingBinding = loadingBinding;
    setContainedBinding( this.loadingBinding);
  }
}
