/*
 * Describes a placeholder landing row with no data of its own, drawn through Android data binding
 * from the adapter_skeleton_landing_item layout. It follows the same add, validate and bind
 * sequence as the other row models here. addTo enables Epoxy's debug mutation check, handlePreBind
 * and handlePostBind run that check around binding, and unbind calls the unbound listener after
 * the base class. No layout variables are set, so binding only shows the layout, and equality
 * rests on the base model state plus which lifecycle listeners are present.
 */
package co.belrario.play;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;

public class SkeletonLandingItemModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * These four listener fields are the model's only own state; equals and hashCode look only at
   * whether each is set.
   */
  private OnModelBoundListener<SkeletonLandingItemModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  
  private OnModelUnboundListener<SkeletonLandingItemModel, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  
  private OnModelVisibilityChangedListener<SkeletonLandingItemModel, DataBindingEpoxyModel.DataBindingHolder> onVisibilityChangedListener_epoxyGeneratedModel;
  
  private OnModelVisibilityStateChangedListener<SkeletonLandingItemModel, DataBindingEpoxyModel.DataBindingHolder> onVisibilityStateChangedListener_epoxyGeneratedModel;
  
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state at add time, in debug mode, for the later validate calls to
    // compare against.
    addWithDebugValidation(controller);
  }
  
  @Override
  public void handlePreBind(EpoxyViewHolder diffableState, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // Any id change made after adding is caught here, since no setters of its own exist.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }
  
  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // The listener fires before validation, so a change it makes to the model is still reported.
    if (this.onModelBoundListener_epoxyGeneratedModel != null)
      this.onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position); 
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }
  
  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    // The base class cleans up first; the listener is then told with the same holder.
    super.unbind(holder);
    if (this.onModelUnboundListener_epoxyGeneratedModel != null)
      this.onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder); 
  }
  
  /**
   * The withId overloads only set the Epoxy id and return this type for chaining; the id is what
   * tells several skeleton rows apart in a diff.
   */
  public SkeletonLandingItemModel withId(long id) {
    super.id(id);
    return this;
  }
  
  public SkeletonLandingItemModel withId(Number... ids) {
    super.id(ids);
    return this;
  }
  
  public SkeletonLandingItemModel withId(CharSequence id) {
    super.id(id);
    return this;
  }
  
  public SkeletonLandingItemModel withId(int id) {
    super.id(id);
    return this;
  }
  
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {}
  
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // A previous model of another class falls back to the full bind, which here does nothing.
    if (!(previousModel instanceof SkeletonLandingItemModel)) {
      setDataBindingVariables(binding);
      return;
    } 
    SkeletonLandingItemModel that = (SkeletonLandingItemModel)previousModel;
  }
  
  @Override
  public boolean equals(Object o) {
    if (o == this)
      return true; 
    if (!(o instanceof SkeletonLandingItemModel))
      return false; 
    // With no data fields, two skeleton models are equal whenever the base state and listener
    // presence agree.
    if (!super.equals(o))
      return false; 
    SkeletonLandingItemModel that = (SkeletonLandingItemModel)o;
    if ((this.onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null))
      return false; 
    if ((this.onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null))
      return false; 
    if ((this.onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null))
      return false; 
    if ((this.onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null))
      return false; 
    return true;
  }
  
  @Override
  public int hashCode() {
    int result = super.hashCode();
    // For example, a base hash of 7 with no listeners gives 7*31^4 = 6464647.
    result = 31 * result + ((this.onModelBoundListener_epoxyGeneratedModel != null) ? 1 : 0);
    result = 31 * result + ((this.onModelUnboundListener_epoxyGeneratedModel != null) ? 1 : 0);
    result = 31 * result + ((this.onVisibilityChangedListener_epoxyGeneratedModel != null) ? 1 : 0);
    result = 31 * result + ((this.onVisibilityStateChangedListener_epoxyGeneratedModel != null) ? 1 : 0);
    return result;
  }
  
  @Override
  public String toString() {
    // Prints no fields of its own, only the base description after the braces.
    return "AdapterSkeletonLandingItemBindingModel_{}" + super.toString();
  }
  
  @Override
  protected int getDefaultLayout() {
    return R.layout.adapter_skeleton_landing_item;
  }
}
