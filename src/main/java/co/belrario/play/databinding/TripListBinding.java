package co.belrario.play.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the trip list and two included bindings: an error header and a progress footer.
 */
public abstract class TripListBinding extends ViewDataBinding {
  public final RecyclerView tripList;

  public final ErrorBaseBinding headerSection;

  public final ProgressBaseBinding footerSection;

  protected TripListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView tripList, ErrorBaseBinding headerSection, ProgressBaseBinding footerSection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tripList = tripList;
    this.headerSection = headerSection;
    // Marks each include as contained, so its rebind requests go through this binding.
    setContainedBinding( this.headerSection);
    this.footerSection = footerSection;
    setContainedBinding( this.footerSection);
  }
}
