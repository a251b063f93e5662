/*
 * Binds the fourth provider item without variables or includes. Slot 0 holds the root and slots 1
 * to 4 hold the logo, title, name and date, which the constructor passes up. A rebind only clears
 * the single dirty flag.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ProviderItemFourthBindingImpl extends ProviderItemFourthBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(co.belrario.play.R.id.provider_logo, 1);
    sViewsWithIds.put(co.belrario.play.R.id.title, 2);
    sViewsWithIds.put(co.belrario.play.R.id.provider_name, 3);
    sViewsWithIds.put(co.belrario.play.R.id.departure_date, 4);
  }
  /**
   * The root is held here because the abstract type declares no root field, and it comes from slot
   * 0.
   */
  private final androidx.constraintlayout.widget.ConstraintLayout root;

  public ProviderItemFourthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ProviderItemFourthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass takes slot 4 first, then slots 1, 3 and 2, following its parameter order
    // rather than slot order.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // A single flag, 0x1, which is set here and cleared by executeBindings().
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * No view is bound. Resetting the flag is the whole effect, which hasPendingBindings() then
   * reports as false.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  /**
   * Every id returns true and nothing is stored.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

  /**
   * Begins with all bits set, and invalidateAll() in the constructor cuts it to 0x1.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
