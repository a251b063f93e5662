/*
 * Describes one secondary product row for an Epoxy list, drawn through Android data binding from
 * the adapter_secondary_product_item layout. Callers chain setSecondaryProductItem,
 * setClickListener and a withId overload, then add the model to an EpoxyController. From then on,
 * Epoxy's debug validation rejects further changes. On bind, setDataBindingVariables pushes both
 * fields into the layout binding, or only the changed ones when a previous model of this class is
 * given. equals and hashCode drive Epoxy's diffing, so they decide whether a row is rebound at
 * all.
 */
package co.belrario.play;

import androidx.databinding.ViewDataBinding;

import co.belrario.play.global.model.landing.SecondaryProductItem;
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

public class SecondaryProductItemModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * The four lifecycle listener fields take part in equals and hashCode only through whether each
   * one is set, never by identity.
   */
  private OnModelBoundListener<SecondaryProductItemModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  
  private OnModelUnboundListener<SecondaryProductItemModel, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  
  private OnModelVisibilityChangedListener<SecondaryProductItemModel, DataBindingEpoxyModel.DataBindingHolder> onVisibilityChangedListener_epoxyGeneratedModel;
  
  private OnModelVisibilityStateChangedListener<SecondaryProductItemModel, DataBindingEpoxyModel.DataBindingHolder> onVisibilityStateChangedListener_epoxyGeneratedModel;
  
  /**
   * The item drawn by this row is compared with its own equals, so two models holding equal items
   * count as the same content.
   */
  private SecondaryProductItem secondaryProductItem;
  
  /**
   * Only whether this is null counts in equality, hashing and partial rebinding. So replacing one
   * non-null listener with a different non-null one does not by itself make Epoxy rebind the row.
   */
  private HomepageListeners clickListener;
  
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // After the base class registers the model, Epoxy's debug validation records its state here,
    // which the two validate calls below compare against.
    addWithDebugValidation(controller);
  }
  
  @Override
  public void handlePreBind(EpoxyViewHolder diffableState, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // Throws if a setter ran after the model was added but before this bind, because the recorded
    // state no longer matches.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }
  
  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // The bound listener runs before the check, so a listener that mutates the model is caught by
    // the validation that follows.
    if (this.onModelBoundListener_epoxyGeneratedModel != null)
      this.onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position); 
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }
  
  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    // Base cleanup runs first, so the unbound listener sees the holder after the base class has
    // released it.
    super.unbind(holder);
    if (this.onModelUnboundListener_epoxyGeneratedModel != null)
      this.onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder); 
  }
  
  public SecondaryProductItemModel setSecondaryProductItem(SecondaryProductItem secondaryProductItem) {
    // onMutation runs before the assignment so that, once the model is added, Epoxy can reject the
    // change instead of letting the stored state drift.
    onMutation();
    this.secondaryProductItem = secondaryProductItem;
    return this;
  }
  
  public SecondaryProductItemModel setClickListener(HomepageListeners clickListener) {
    // Same guard as the item setter: a listener change after adding is a mutation too.
    onMutation();
    this.clickListener = clickListener;
    return this;
  }
  
  /**
   * Each withId overload forwards to EpoxyModel.id and returns this typed model, so a chain can
   * still reach the setters; the id keeps the row stable across diffs.
   */
  public SecondaryProductItemModel withId(long id) {
    super.id(id);
    return this;
  }
  
  public SecondaryProductItemModel withId(Number... ids) {
    super.id(ids);
    return this;
  }
  
  public SecondaryProductItemModel withId(CharSequence id) {
    super.id(id);
    return this;
  }
  
  public SecondaryProductItemModel withId(int id) {
    super.id(id);
    return this;
  }
  
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // setVariable returns false when the layout declares no variable for that id, which turns a
    // layout mismatch into an immediate failure rather than a silently blank row.
    if (!binding.setVariable(18, this.secondaryProductItem))
      throw new IllegalStateException("The attribute secondaryProductItem was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout."); 
    if (!binding.setVariable(38, this.clickListener))
      throw new IllegalStateException("The attribute clickListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout."); 
  }
  
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // A null previous model or one of another class cannot be compared field by field, so
    // everything is set afresh.
    if (!(previousModel instanceof SecondaryProductItemModel)) {
      setDataBindingVariables(binding);
      return;
    } 
    SecondaryProductItemModel that = (SecondaryProductItemModel)previousModel;
    // Pushes the item only if it differs by null-safe equals; with an equal item and both
    // listeners present, this method makes no setVariable call at all.
    if ((this.secondaryProductItem != null) ? !this.secondaryProductItem.equals(that.secondaryProductItem) : (that.secondaryProductItem != null))
      binding.setVariable(18, this.secondaryProductItem); 
    // Null to non-null, or the reverse, triggers a push; two different non-null listeners do not.
    if ((this.clickListener == null) != (that.clickListener == null))
      binding.setVariable(38, this.clickListener); 
  }
  
  @Override
  public boolean equals(Object o) {
    if (o == this)
      return true; 
    if (!(o instanceof SecondaryProductItemModel))
      return false; 
    // Base model state such as the id must match before the fields here are worth comparing.
    if (!super.equals(o))
      return false; 
    SecondaryProductItemModel that = (SecondaryProductItemModel)o;
    // Listeners are compared by presence only, matching hashCode, so equal models always hash
    // alike.
    if ((this.onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null))
      return false; 
    if ((this.onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null))
      return false; 
    if ((this.onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null))
      return false; 
    if ((this.onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null))
      return false; 
    if ((this.secondaryProductItem != null) ? !this.secondaryProductItem.equals(that.secondaryProductItem) : (that.secondaryProductItem != null))
      return false; 
    if ((this.clickListener == null) != (that.clickListener == null))
      return false; 
    return true;
  }
  
  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each field is folded in as 31 * result + part. For example, with a base hash of 0, no
    // listeners, a null item and a click listener set, the parts 0,0,0,0,0,1 give 1.
    result = 31 * result + ((this.onModelBoundListener_epoxyGeneratedModel != null) ? 1 : 0);
    result = 31 * result + ((this.onModelUnboundListener_epoxyGeneratedModel != null) ? 1 : 0);
    result = 31 * result + ((this.onVisibilityChangedListener_epoxyGeneratedModel != null) ? 1 : 0);
    result = 31 * result + ((this.onVisibilityStateChangedListener_epoxyGeneratedModel != null) ? 1 : 0);
    result = 31 * result + ((this.secondaryProductItem != null) ? this.secondaryProductItem.hashCode() : 0);
    result = 31 * result + ((this.clickListener == null) ? 0 : 1);
    return result;
  }
  
  @Override
  public String toString() {
    return "AdapterSecondaryProductItemBindingModel_{secondaryProductItem=" + this.secondaryProductItem + ", clickListener=" + this.clickListener + "}" + super
      .toString();
  }
  
  @Override
  protected int getDefaultLayout() {
    // The layout must declare both binding variables used above, or setDataBindingVariables throws
    // on first bind.
    return R.layout.adapter_secondary_product_item;
  }
}
