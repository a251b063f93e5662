/*
 * Describes one slider item row for an Epoxy list, drawn through Android data binding from the
 * adapter_slider_item layout. setSliderItem, setClickListener and a withId overload are chained
 * before the model is added to an EpoxyController. After that, Epoxy's debug validation treats any
 * setter call as an error. Binding sets both variables on the layout binding. When the previous
 * model is also of this class, only changed ones are set. equals and hashCode decide, through
 * Epoxy's diffing, whether the row is rebound.
 */
package co.belrario.play;

import androidx.databinding.ViewDataBinding;

import co.belrario.play.global.model.landing.SliderItem;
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

public class SliderItemModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Each of the four lifecycle listener fields counts in equality and hashing only as present or
   * absent.
   */
  private OnModelBoundListener<SliderItemModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  
  private OnModelUnboundListener<SliderItemModel, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  
  private OnModelVisibilityChangedListener<SliderItemModel, DataBindingEpoxyModel.DataBindingHolder> onVisibilityChangedListener_epoxyGeneratedModel;
  
  private OnModelVisibilityStateChangedListener<SliderItemModel, DataBindingEpoxyModel.DataBindingHolder> onVisibilityStateChangedListener_epoxyGeneratedModel;
  
  /**
   * The slider item shown by the row, compared by its own equals, so an equal replacement item
   * causes no rebind.
   */
  private SliderItem sliderItem;
  
  /**
   * Only its null-ness is compared, so swapping in another non-null listener leaves the model
   * equal and skips rebinding it.
   */
  private HomepageListeners clickListener;
  
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Debug validation keeps the state as it was when added, for handlePreBind and handlePostBind
    // to check.
    addWithDebugValidation(controller);
  }
  
  @Override
  public void handlePreBind(EpoxyViewHolder diffableState, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // Reports a setter called between adding and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }
  
  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // Runs the bound listener first so that any change it makes is caught by the check right
    // after.
    if (this.onModelBoundListener_epoxyGeneratedModel != null)
      this.onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position); 
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }
  
  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    // Listener notification comes after base cleanup of the holder.
    super.unbind(holder);
    if (this.onModelUnboundListener_epoxyGeneratedModel != null)
      this.onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder); 
  }
  
  public SliderItemModel setSliderItem(SliderItem sliderItem) {
    // onMutation comes before the write so a change after adding is refused by Epoxy's validation
    // before it takes effect.
    onMutation();
    this.sliderItem = sliderItem;
    return this;
  }
  
  public SliderItemModel setClickListener(HomepageListeners clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }
  
  /**
   * The withId overloads pass the id to EpoxyModel.id and return this model so the chain keeps its
   * type.
   */
  public SliderItemModel withId(long id) {
    super.id(id);
    return this;
  }
  
  public SliderItemModel withId(Number... ids) {
    super.id(ids);
    return this;
  }
  
  public SliderItemModel withId(CharSequence id) {
    super.id(id);
    return this;
  }
  
  public SliderItemModel withId(int id) {
    super.id(id);
    return this;
  }
  
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // A false result means the layout has no matching variable; the exception names the attribute
    // that is missing.
    if (!binding.setVariable(52, this.sliderItem))
      throw new IllegalStateException("The attribute sliderItem was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout."); 
    if (!binding.setVariable(38, this.clickListener))
      throw new IllegalStateException("The attribute clickListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout."); 
  }
  
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // Without a previous SliderItemModel there is nothing to diff against, so all variables are
    // set.
    if (!(previousModel instanceof SliderItemModel)) {
      setDataBindingVariables(binding);
      return;
    } 
    SliderItemModel that = (SliderItemModel)previousModel;
    // Null-safe check: both null means no push; one null or unequal items mean the new value is
    // set.
    if ((this.sliderItem != null) ? !this.sliderItem.equals(that.sliderItem) : (that.sliderItem != null))
      binding.setVariable(52, this.sliderItem); 
    // Sets the listener only when it appears or disappears, not when one non-null listener
    // replaces another.
    if ((this.clickListener == null) != (that.clickListener == null))
      binding.setVariable(38, this.clickListener); 
  }
  
  @Override
  public boolean equals(Object o) {
    if (o == this)
      return true; 
    if (!(o instanceof SliderItemModel))
      return false; 
    // The base class compares shared state such as the id before the fields here.
    if (!super.equals(o))
      return false; 
    SliderItemModel that = (SliderItemModel)o;
    if ((this.onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null))
      return false; 
    if ((this.onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null))
      return false; 
    if ((this.onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null))
      return false; 
    if ((this.onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null))
      return false; 
    // Uses the same null-safe rule as partial binding, so equal models never need their item
    // re-pushed.
    if ((this.sliderItem != null) ? !this.sliderItem.equals(that.sliderItem) : (that.sliderItem != null))
      return false; 
    if ((this.clickListener == null) != (that.clickListener == null))
      return false; 
    return true;
  }
  
  @Override
  public int hashCode() {
    // Mirrors equals field by field: listeners add 1 or 0 each, the item adds its own hash and the
    // click listener adds 1 when set.
    int result = super.hashCode();
    result = 31 * result + ((this.onModelBoundListener_epoxyGeneratedModel != null) ? 1 : 0);
    result = 31 * result + ((this.onModelUnboundListener_epoxyGeneratedModel != null) ? 1 : 0);
    result = 31 * result + ((this.onVisibilityChangedListener_epoxyGeneratedModel != null) ? 1 : 0);
    result = 31 * result + ((this.onVisibilityStateChangedListener_epoxyGeneratedModel != null) ? 1 : 0);
    result = 31 * result + ((this.sliderItem != null) ? this.sliderItem.hashCode() : 0);
    result = 31 * result + ((this.clickListener == null) ? 0 : 1);
    return result;
  }
  
  @Override
  public String toString() {
    return "AdapterSliderItemBindingModel_{sliderItem=" + this.sliderItem + ", clickListener=" + this.clickListener + "}" + super
      .toString();
  }
  
  @Override
  protected int getDefaultLayout() {
    // This layout must declare the variables bound above.
    return R.layout.adapter_slider_item;
  }
}
