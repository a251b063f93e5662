/*
 * Concrete binding for the web view layout that sends reload-button clicks to a WebFragment. The
 * constructor maps six slots, passes the typed views to WebViewFragmentBinding, creates one
 * indexed click listener and calls invalidateAll. On a full refresh (bit 0x8), executeBindings
 * attaches that listener, then runs the toolbar and progress includes. onItemClick ignores the
 * index and always calls reload on the current fragment.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import co.belrario.play.R;
import co.belrario.play.f.listener.IndexedClickListener;
import co.belrario.play.domesticflight.fragment.WebFragment;

import com.google.android.material.button.MaterialButton;

public class WebViewFragmentBindingImpl extends WebViewFragmentBinding implements IndexedClickListener.IndexClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The root holds the toolbar include in slot 2 and the loading_binding include in slot 3;
        // the name, slot and layout arrays stay index-aligned.
        sIncludes.setIncludes(0, new String[]{"toolbar", "loading_binding"}, new int[]{2, 3},
                new int[]{R.layout.toolbar, R.layout.loading_binding});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.web_view, 4);
        sViewsWithIds.put(R.id.text_button, 5);
    }

    private final View.OnClickListener mCallback1;
    /**
     * With only two local fields, full refresh is bit 0x8 and a fragment change is 0x4. The
     * all-ones start is replaced by 0x8 in the constructor.
     */
    private long mDirtyFlags = -1L;

    public WebViewFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private WebViewFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the local field count; the casts follow the parent constructor's parameter order,
        // so slot 3 (the progress include) comes first.
        super(bindingComponent, root, 2
                , (ProgressBaseBinding) bindings[3]
                , (ImageView) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (MaterialButton) bindings[5]
                , (TouchBackBinding) bindings[2]
                , (WebView) bindings[4]
        );
        // Clears the tags that mapBindings used to find these two views.
        this.reloadButton.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed; 0x8 alone triggers the listener attachment.
            mDirtyFlags = 0x8L;
        }
        toolbarBinding.invalidateAll();
        hotelTabs.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if the own flags are nonzero, or else if either include has pending work.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (hotelTabs.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 10 is the only one accepted; a value of another type throws ClassCastException.
        boolean variableSet = true;
        // 10 is the id of the bound fragment variable
        if (10 == variableId) {
            setFragment((WebFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(@Nullable WebFragment Fragment) {
        this.fragment = Fragment;
        synchronized (this) {
            // Marks the fragment change under the lock that executeBindings clears the flags with.
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of property 10 and schedules a rebind.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Both includes get the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
        hotelTabs.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Takes and clears the flags together, so later changes wait for the next pass.
            mDirtyFlags = 0;
        }
        WebFragment fragment = this.fragment;
        // The listener is attached only on a full refresh; a fragment change alone (0x4) skips
        // this block, because the listener reads the fragment per click.
        if ((dirtyFlags & 0x8L) != 0) {
            this.reloadButton.setOnClickListener(mCallback1);
        }
        // Runs the includes after this binding's own view, so their pending changes apply in the
        // same pass.
        executeBindingsOn(toolbarBinding);
        executeBindingsOn(hotelTabs);
    }

    @Override
    public final void onItemClick(int callbackArg_0, View callbackArg_1) {
        // fragment
        WebFragment fragment = this.fragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;

        // The index and view arguments are ignored. A click with no fragment set does nothing;
        // otherwise reload is called on the fragment as it is at click time.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {
            fragment.reload();
        }
    }
}
