package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ProviderItemBindingImpl extends ProviderItemBinding {

  private static final ViewDataBinding.b_2 sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The ids map to slots 1 through 4. Slot 0 is the root ConstraintLayout, which has no id
    // entry.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(co.belrario.play.R.id.provider_logo, 1);
    sViewsWithIds.put(co.belrario.play.R.id.title, 2);
    sViewsWithIds.put(co.belrario.play.R.id.provider_name, 3);
    sViewsWithIds.put(co.belrario.play.R.id.departure_date, 4);
  }
  /**
   * The root is kept here because the base class has no field for it.
   */
  private final androidx.constraintlayout.widget.ConstraintLayout root;

  public ProviderItemBindingImpl(androidx.databinding.e bindingComponent, View root) {
    // Five slots, one more than the highest index, 4.
    this(bindingComponent, root, a(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ProviderItemBindingImpl(androidx.databinding.e bindingComponent, View root, Object[] bindings) {
    // The casts follow the parameter order: departureDate comes from slot 4, providerLogo from 1,
    // providerName from 3 and title from 2.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.root.setTag(null);
    a(root);
    d();
  }

  @Override
  public void d() {
    synchronized(this) {
      // 0x1 is the only flag. c() copies it and resets it to zero under the same lock.
      mDirtyFlags = 0x1L;
    }
    h();
  }

  @Override
  public boolean e() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void c() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean a(int variableId, Object variable) {
    return true;
  }

  private  long mDirtyFlags = 0xffffffffffffffffL;
}
