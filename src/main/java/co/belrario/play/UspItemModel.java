/*
 * Describes one USP item row for an Epoxy list, drawn through Android data binding from the
 * adapter_usp_item layout. Callers set the item and click listener, pick an id with withId, then
 * add the model to an EpoxyController. Epoxy's debug validation then catches later changes before
 * and after binding. A full bind sets both layout variables. A bind against a previous
 * UspItemModel sets only those whose compared value changed. equals and hashCode, used by Epoxy's
 * diffing, follow the same comparison rules.
 */
package co.belrario.play;

import androidx.databinding.ViewDataBinding;

import co.belrario.play.global.model.landing.UspItem;
import co.belrario.play.homepage.epoxy.HomepageListeners;

import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;

public class UspItemModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * The four lifecycle listener fields are counted in equals and hashCode by whether they are set,
   * not by which object they hold.
   */
  private OnModelBoundListener<UspItemModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  
  private OnModelUnboundListener<UspItemModel, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  
  private OnModelVisibilityChangedListener<UspItemModel, DataBindingEpoxyModel.DataBindingHolder> onVisibilityChangedListener_epoxyGeneratedModel;
  
  private OnModelVisibilityStateChangedListener<UspItemModel, DataBindingEpoxyModel.DataBindingHolder> onVisibilityStateChangedListener_epoxyGeneratedModel;
  
  /**
   * Compared with its own equals; an equal item keeps the row from being rebound.
   */
  private UspItem uspItem;
  
  /**
   * Only its presence matters to equality, hashing and partial binding.
   */
  private HomepageListeners clickListener;
  
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // In debug mode, the model's state at this point becomes the baseline for later checks.
    addWithDebugValidation(controller);
  }
  
  @Override
  public void handlePreBind(EpoxyViewHolder diffableState, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // Any setter run between adding and binding trips this check.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }
  
  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // The listener runs before validation, so edits it makes are reported.
    if (this.onModelBoundListener_epoxyGeneratedModel != null)
      this.onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position); 
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }
  
  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    // Base unbind first, then the optional listener.
    super.unbind(holder);
    if (this.onModelUnboundListener_epoxyGeneratedModel != null)
      this.onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder); 
  }
  
  public UspItemModel setUspItem(UspItem uspItem) {
    // Calling onMutation first lets Epoxy refuse changes to a model already added to a controller.
    onMutation();
    this.uspItem = uspItem;
    return this;
  }
  
  public UspItemModel setClickListener(HomepageListeners clickListener) {
    // The listener is part of the model state, so changing it goes through the same guard.
    onMutation();
    this.clickListener = clickListener;
    return this;
  }
  
  /**
   * Every withId overload hands the value to EpoxyModel.id and returns this model for chaining.
   */
  public UspItemModel withId(long id) {
    super.id(id);
    return this;
  }
  
  public UspItemModel withId(Number... ids) {
    super.id(ids);
    return this;
  }
  
  public UspItemModel withId(CharSequence id) {
    super.id(id);
    return this;
  }
  
  public UspItemModel withId(int id) {
    super.id(id);
    return this;
  }
  
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // Fails fast if the layout lacks the variable paired with uspItem, rather than showing an
    // empty row.
    if (!binding.setVariable(2, this.uspItem))
      throw new IllegalStateException("The attribute uspItem was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout."); 
    if (!binding.setVariable(38, this.clickListener))
      throw new IllegalStateException("The attribute clickListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout."); 
  }
  
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // A previous model of another class, or null, gets the full bind.
    if (!(previousModel instanceof UspItemModel)) {
      setDataBindingVariables(binding);
      return;
    } 
    UspItemModel that = (UspItemModel)previousModel;
    // Pushes the item when exactly one side is null or the two are unequal; both null pushes
    // nothing.
    if ((this.uspItem != null) ? !this.uspItem.equals(that.uspItem) : (that.uspItem != null))
      binding.setVariable(2, this.uspItem); 
    // A change from one non-null listener to another is not pushed.
    if ((this.clickListener == null) != (that.clickListener == null))
      binding.setVariable(38, this.clickListener); 
  }
  
  @Override
  public boolean equals(Object o) {
    if (o == this)
      return true; 
    if (!(o instanceof UspItemModel))
      return false; 
    // Base state such as the id is checked before this model's own fields.
    if (!super.equals(o))
      return false; 
    UspItemModel that = (UspItemModel)o;
    if ((this.onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null))
      return false; 
    if ((this.onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null))
      return false; 
    if ((this.onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null))
      return false; 
    if ((this.onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null))
      return false; 
    // Same null-safe item rule as partial binding.
    if ((this.uspItem != null) ? !this.uspItem.equals(that.uspItem) : (that.uspItem != null))
      return false; 
    if ((this.clickListener == null) != (that.clickListener == null))
      return false; 
    return true;
  }
  
  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Folds each field with 31 * result + part. For example, a base hash of 1, no listeners, an
    // item hashing to 5 and no click listener gives 31^6 + 31*5 = 887503596.
    result = 31 * result + ((this.onModelBoundListener_epoxyGeneratedModel != null) ? 1 : 0);
    result = 31 * result + ((this.onModelUnboundListener_epoxyGeneratedModel != null) ? 1 : 0);
    result = 31 * result + ((this.onVisibilityChangedListener_epoxyGeneratedModel != null) ? 1 : 0);
    result = 31 * result + ((this.onVisibilityStateChangedListener_epoxyGeneratedModel != null) ? 1 : 0);
    result = 31 * result + ((this.uspItem != null) ? this.uspItem.hashCode() : 0);
    result = 31 * result + ((this.clickListener == null) ? 0 : 1);
    return result;
  }
  
  @Override
  public String toString() {
    return "AdapterUspItemBindingModel_{uspItem=" + this.uspItem + ", clickListener=" + this.clickListener + "}" + super
      .toString();
  }
  
  @Override
  protected int getDefaultLayout() {
    return R.layout.adapter_usp_item;
  }
}
