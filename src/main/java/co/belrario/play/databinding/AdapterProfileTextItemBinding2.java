/*
 * Binds the profile text row. setText, directly or through setVariable with id 45, stores the
 * string, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings later takes the flags under the lock and, if either bit is set, writes the
 * stored text into the view.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.belrario.play.R;

/**
 * Binding of adapter_profile_text_item: the views found by id, and the text variable (id 45).
 */
public class AdapterProfileTextItemBinding2 extends AdapterProfileTextItemBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps the text view id to slot 1 of the array mapBindings fills; slot 0 is the view the
        // constructor untags, giving the array size of 2 below.
        sViewsWithIds.put(R.id.text, 1);
    }

    private long mDirtyFlags = -1L;

    public AdapterProfileTextItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private AdapterProfileTextItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses bit 0x2, apart from the 0x1 that setText raises, so a full refresh and a text
            // change can both be pending; either bit alone passes the 0x3 test in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (45 == variableId) {
            // A value that is not a String throws ClassCastException here. Any other id returns
            // false, telling the caller this binding has no such variable.
            setText((String) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setText(String text) {
        this.text = text;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners with the same id 45 before the rebind is scheduled.
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing the flags under one lock means a setText that lands while the
            // view is being updated sets a fresh bit and gets its own pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, after setText("A") the flags are 0x1, and 0x1 & 0x3 is nonzero, so the view
        // shows A; with flags at 0 the view is left untouched.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.textView, text);
        }
    }
}
