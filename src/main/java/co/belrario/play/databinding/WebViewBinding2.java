/*
 * Binds the web screen from a 5-slot array. The container is slot 0, logoImage slot 1, the toolbar
 * and loading includes slots 2 and 3, and the web view, found by id, slot 4. One indexed listener
 * on logoImage reads mHandler when tapped and calls reload. Dirty bit 0x4 marks a new handler and
 * 0x8 a full rebind; only 0x8 leads to a view write. The two includes are invalidated, checked for
 * pending work and rebound along with this binding.
 */
package co.belrario.play.databinding;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import co.belrario.play.R;
import co.belrario.play.f.listener.IndexedClickListener;

public class WebViewBinding2 extends WebViewBaseBinding implements IndexedClickListener.IndexClickCallback{

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes
            = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The includes are children of slot 0 and fill slots 2 and 3. The "toolbar" layout goes in
        // slot 2, and super receives slot 2 as toolbar and slot 3 as loadingBinding.
        sIncludes.setIncludes(0, new String[]{"toolbar", "loading_binding"},
                new int[]{2, 3}, new int[]{R.layout.toolbar,
                        R.layout.loading_binding});
        // The web view is found by id and exposed as a field, but no value is bound to it here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.web_view, 4);
    }
    // listeners
    private final android.view.View.OnClickListener clickListener;

    /**
     * Starts with every bit set, until the constructor's invalidateAll assigns 0x8.
     */
    private long mDirtyFlags = -1L;

    public WebViewBinding2(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private WebViewBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the local field count. Each cast pairs a slot with the WebViewBaseBinding parameter
        // in the same position.
        super(bindingComponent, root, 2
                , (co.belrario.play.databinding.ProgressBaseBinding) bindings[3]
                , (android.widget.ImageView) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (co.belrario.play.databinding.TouchBackBinding) bindings[2]
                , (android.webkit.WebView) bindings[4]
                );
        // Clears the tags used during mapping on the two views this class binds directly.
        this.logoImage.setTag(null);
        this.container.setTag(null);

        setRootTag(root);
        // listeners
        clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x8, the only bit executeBindings tests, so the next pass reattaches the
                // logo listener.
                mDirtyFlags = 0x8L;
        }
        toolbar.invalidateAll();
        loadingBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        // Pending work in either include keeps this binding reported as dirty.
        if (loadingBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Id 10 is the handler. Any other id returns false, and a value of the wrong type fails at
        // the cast.
        if (10 == variableId) {
            setHandler((co.belrario.play.domesticflight.fragment.WebFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Not declared in WebViewBaseBinding, so callers need this type or setVariable with id 10. Bit
     * 0x4 is never tested, so reload simply uses whichever handler is stored when the tap happens.
     */
    public void setHandler(@androidx.annotation.Nullable co.belrario.play.domesticflight.fragment.WebFragment Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@androidx.annotation.Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        loadingBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear happen under the lock, so a setter running during the pass marks new
            // work instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.belrario.play.domesticflight.fragment.WebFragment handler = mHandler;

        // Example: after construction the flags are 0x8, so the listener is attached. A later
        // setHandler alone gives 0x4, and 0x4 & 0x8 is 0, so this step is skipped.
        if ((dirtyFlags & 0x8L) != 0) {
            this.logoImage.setOnClickListener(clickListener);
        }
        executeBindingsOn(toolbar);
        executeBindingsOn(loadingBinding);
    }

    @Override
    public final void onItemClick(int source, android.view.View callbackArg) {
        switch(source) {
            case 1:
                    co.belrario.play.domesticflight.fragment.WebFragment handler = mHandler;
                    boolean arg1 = false;

                    arg1 = (handler) != (null);

                    // With no handler stored, a tap on the logo is ignored.
                    if (arg1) {
                            handler.reload();
                    }
                    break;
        }
    }
}
