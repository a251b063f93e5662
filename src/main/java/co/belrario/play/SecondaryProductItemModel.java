package co.belrario.play;

import androidx.databinding.ViewDataBinding;

import co.belrario.play.global.model.landing.SecondaryProductItem;
import co.belrario.play.homepage.epoxy.HomepageListeners;

import com.airbnb.epoxy.aa;
import com.airbnb.epoxy.an;
import com.airbnb.epoxy.ap;
import com.airbnb.epoxy.aq;
import com.airbnb.epoxy.ar;
import com.airbnb.epoxy.l;
import com.airbnb.epoxy.r;
import com.airbnb.epoxy.w;
import com.airbnb.epoxy.z;

/**
 * List-item model that binds a SecondaryProductItem and a HomepageListeners click handler into the
 * adapter_secondary_product_item layout through data binding.
 */
public class SecondaryProductItemModel extends l implements aa<l.a_2> {
  private an<SecondaryProductItemModel, l.a_2> onModelBoundListener_epoxyGeneratedModel;
  
  private ap<SecondaryProductItemModel, l.a_2> onModelUnboundListener_epoxyGeneratedModel;
  
  private ar<SecondaryProductItemModel, l.a_2> onVisibilityChangedListener_epoxyGeneratedModel;
  
  private aq<SecondaryProductItemModel, l.a_2> onVisibilityStateChangedListener_epoxyGeneratedModel;
  
  private SecondaryProductItem secondaryProductItem;
  
  private HomepageListeners clickListener;
  
  /**
   * These overrides of b forward to withId, so the caller gets this model type back and can keep
   * chaining setters.
   */
  @Override
  public w b(int id) {
    return withId(id);
  }
  
  @Override
  public w b(long id) {
    return withId(id);
  }
  
  @Override
  public w b(CharSequence id) {
    return withId(id);
  }
  
  @Override
  public w b(Number[] ids) {
    return withId(ids);
  }
  
  @Override
  public void a(r controller) {
    super.a(controller);
    b(controller);
  }
  
  @Override
  public void a(z diffableState, l.a_2 holder, int position) {
    a("The model was changed between being added to the controller and being bound.", position);
  }
  
  /**
   * The bound listener, if set, runs before the call that carries the "changed during the bind
   * call" message.
   */
  @Override
  public void a(l.a_2 holder, int position) {
    if (this.onModelBoundListener_epoxyGeneratedModel != null)
      this.onModelBoundListener_epoxyGeneratedModel.a(this, holder, position); 
    a("The model was changed during the bind call.", position);
  }
  
  @Override
  public void a(l.a_2 holder) {
    super.a(holder);
    if (this.onModelUnboundListener_epoxyGeneratedModel != null)
      this.onModelUnboundListener_epoxyGeneratedModel.a(this, holder); 
  }
  
  /**
   * Null is accepted here. Binding, equals and hashCode all treat a null item as a value of its
   * own. Returns this for chaining.
   */
  public SecondaryProductItemModel setSecondaryProductItem(SecondaryProductItem secondaryProductItem) {
    j();
    this.secondaryProductItem = secondaryProductItem;
    return this;
  }
  
  public SecondaryProductItemModel setClickListener(HomepageListeners clickListener) {
    j();
    this.clickListener = clickListener;
    return this;
  }
  
  public SecondaryProductItemModel withId(long id) {
    super.b(id);
    return this;
  }
  
  public SecondaryProductItemModel withId(Number... ids) {
    super.b(ids);
    return this;
  }
  
  public SecondaryProductItemModel withId(CharSequence id) {
    super.b(id);
    return this;
  }
  
  public SecondaryProductItemModel withId(int id) {
    super.b(id);
    return this;
  }
  
  /**
   * Full bind pushes both values under variable ids 18 and 38. A false return means the layout
   * declares no such variable, and it is turned into an IllegalStateException.
   */
  @Override
  protected void a(ViewDataBinding binding) {
    if (!binding.setVariable(18, this.secondaryProductItem))
      throw new IllegalStateException("The attribute secondaryProductItem was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout."); 
    if (!binding.setVariable(38, this.clickListener))
      throw new IllegalStateException("The attribute clickListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout."); 
  }
  
  /**
   * Partial bind against the model previously shown in this view. A previous model of another type
   * gets a full bind. Otherwise only values that differ are pushed, using the same ids as the full
   * bind, so the ids here and above must change together.
   */
  @Override
  protected void a(ViewDataBinding binding, w previousModel) {
    if (!(previousModel instanceof SecondaryProductItemModel)) {
      a(binding);
      return;
    } 
    SecondaryProductItemModel that = (SecondaryProductItemModel)previousModel;
    if ((this.secondaryProductItem != null) ? !this.secondaryProductItem.equals(that.secondaryProductItem) : (that.secondaryProductItem != null))
      binding.setVariable(18, this.secondaryProductItem); 
    // The listener is compared by presence only, so replacing one non-null listener with another
    // leaves the earlier one bound here.
    if ((this.clickListener == null) != (that.clickListener == null))
      binding.setVariable(38, this.clickListener); 
  }
  
  /**
   * Listeners count only by presence, never by identity, so two models that differ only in which
   * click listener they hold are equal. The item is compared with equals, and null matches only
   * null.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this)
      return true; 
    if (!(o instanceof SecondaryProductItemModel))
      return false; 
    if (!super.equals(o))
      return false; 
    SecondaryProductItemModel that = (SecondaryProductItemModel)o;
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
  
  /**
   * This mirrors equals: each presence term adds 0 or 1 per step. With base hash h, no lifecycle
   * listeners, a null item and a click listener set, the result is h * 31^6 + 1, wrapping on int
   * overflow.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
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
    // The printed label is AdapterSecondaryProductItemBindingModel_, not this class name, followed
    // by the base description.
    return "AdapterSecondaryProductItemBindingModel_{secondaryProductItem=" + this.secondaryProductItem + ", clickListener=" + this.clickListener + "}" + super
      .toString();
  }
  
  @Override
  protected int a() {
    return R.layout.adapter_secondary_product_item;
  }
}
