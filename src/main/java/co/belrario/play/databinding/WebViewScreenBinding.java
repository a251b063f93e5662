/*
 * Binds the web view screen by locating seven slots, one of them an included toolbar, and
 * attaching one click listener to the logo image. That click goes to the WebViewActivity
 * variable's handleOnClose. setActivity ORs 0x2 into dirtyFlags, and invalidateAll sets 0x4.
 * executeBindings attaches the listener only when 0x4 is set, then runs the toolbar's pending
 * bindings on every pass. Invalidation, pending checks and the lifecycle owner are all passed on
 * to the toolbar.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.belrario.play.R;
import co.belrario.play.f.listener.IndexedClickListener;
import co.belrario.play.global.activity.WebViewActivity;

public class WebViewScreenBinding extends WebViewBinding implements IndexedClickListener.IndexClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    @NonNull
    private final View.OnClickListener clickListener;
    @Nullable
    private final ImageView logoImage;
    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    static {
        // Seven slots: the root in slot 0 includes the toolbar layout into slot 2, four views are
        // found by id into slots 3 to 6, and the logo image in slot 1 is found by its binding tag.
        includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        includedLayouts.setIncludes(0, new String[]{"toolbar"}, new int[]{2}, new int[]{R.layout.toolbar});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.pull_to_refresh, 3);
        viewIdMap.put(R.id.link_webview, 4);
        viewIdMap.put(R.id.title, 5);
        viewIdMap.put(R.id.horizontal_progressbar, 6);
    }

    public WebViewScreenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }

    private WebViewScreenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Slot 6 is the progress bar, 4 the web view, 3 the refresh layout, 5 the title and 2 the
        // toolbar binding, in the base constructor's order.
        super(bindingComponent, root, 1,
                (ContentLoadingProgressBar) bindings[6],
                (WebView) bindings[4],
                (SwipeRefreshLayout) bindings[3],
                (TextView) bindings[5],
                (TouchBackBinding) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.logoImage = (ImageView) bindings[1];
        this.logoImage.setTag(null);
        setRootTag(root);
        // Source id 1 is the only one, and onItemClick does not check it, so each click from this
        // listener goes to handleOnClose.
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets the pending bits to 0x4 and invalidates the toolbar too, so the next pass
            // reattaches the logo listener and redraws the toolbar.
            dirtyFlags = 0x4L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 10 is accepted; a value that is not a WebViewActivity fails at the cast, and any
        // other id returns false.
        if (10 == variableId) {
            setActivity((WebViewActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable WebViewActivity Activity) {
        this.activity = Activity;
        synchronized (this) {
            // executeBindings never tests 0x2, so a new activity redraws nothing; the click
            // handler reads the field when the click happens.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same owner, so lifecycle-aware values inside it follow this screen.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        WebViewActivity activity = this.activity;
        if ((dirtyFlags & 0x4L) != 0) {
            // Example: the constructor's invalidateAll leaves 0x4, so the first pass attaches the
            // listener; a pass triggered only by setActivity sees 0x2 and skips this step.
            this.logoImage.setOnClickListener(this.clickListener);
        }
        executeBindingsOn(toolbar);
    }

    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // Read at click time, so with no activity set the click does nothing.
        WebViewActivity activity = this.activity;
        // activity != null
        boolean activityJavaLangObjectNull = false;



        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {


            activity.handleOnClose();
        }
    }
}
