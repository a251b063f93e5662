package co.belrario.play;

import androidx.databinding.ViewDataBinding;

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
 * List-item model for the adapter_skeleton_landing_item layout. It carries no data of its own,
 * only the lifecycle listener fields.
 */
public class SkeletonLandingItemModel extends l implements aa<l.a_2> {
  private an<SkeletonLandingItemModel, l.a_2> onModelBoundListener_epoxyGeneratedModel;
  
  private ap<SkeletonLandingItemModel, l.a_2> onModelUnboundListener_epoxyGeneratedModel;
  
  private ar<SkeletonLandingItemModel, l.a_2> onVisibilityChangedListener_epoxyGeneratedModel;
  
  private aq<SkeletonLandingItemModel, l.a_2> onVisibilityStateChangedListener_epoxyGeneratedModel;
  
  /**
   * These overrides of b forward to withId, so chained calls keep this model type.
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
  
  public SkeletonLandingItemModel withId(long id) {
    super.b(id);
    return this;
  }
  
  public SkeletonLandingItemModel withId(Number... ids) {
    super.b(ids);
    return this;
  }
  
  public SkeletonLandingItemModel withId(CharSequence id) {
    super.b(id);
    return this;
  }
  
  public SkeletonLandingItemModel withId(int id) {
    super.b(id);
    return this;
  }
  
  /**
   * Nothing to bind, because this model passes no data variables to the layout.
   */
  @Override
  protected void a(ViewDataBinding binding) {}
  
  /**
   * A previous model of another type falls back to the empty full bind. A previous model of the
   * same type leaves no values to compare.
   */
  @Override
  protected void a(ViewDataBinding binding, w previousModel) {
    if (!(previousModel instanceof SkeletonLandingItemModel)) {
      a(binding);
      return;
    } 
    SkeletonLandingItemModel that = (SkeletonLandingItemModel)previousModel;
  }
  
  /**
   * With no data fields, equality rests on the base-class comparison plus which lifecycle
   * listeners are present.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this)
      return true; 
    if (!(o instanceof SkeletonLandingItemModel))
      return false; 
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
  
  /**
   * With base hash h and no listeners set, the result is h * 31^4, wrapping on int overflow.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + ((this.onModelBoundListener_epoxyGeneratedModel != null) ? 1 : 0);
    result = 31 * result + ((this.onModelUnboundListener_epoxyGeneratedModel != null) ? 1 : 0);
    result = 31 * result + ((this.onVisibilityChangedListener_epoxyGeneratedModel != null) ? 1 : 0);
    result = 31 * result + ((this.onVisibilityStateChangedListener_epoxyGeneratedModel != null) ? 1 : 0);
    return result;
  }
  
  @Override
  public String toString() {
    // Logs show AdapterSkeletonLandingItemBindingModel_ followed by the base description, not this
    // class name.
    return "AdapterSkeletonLandingItemBindingModel_{}" + super.toString();
  }
  
  @Override
  protected int a() {
    return R.layout.adapter_skeleton_landing_item;
  }
}
