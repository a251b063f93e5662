/*
 * Binds a secondary product row to a SecondaryProductItem and a HomepageListeners presenter.
 * Setting either variable ORs its bit into dirtyFlags and requests a rebind. executeBindings then
 * copies the item's title, subtitle and icon into the views, and it attaches the container's click
 * listener only on a full rebind. That listener is an IndexedClickListener with this binding as
 * its IndexClickCallback. onItemClick hands the item's action to the presenter when both are set.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.belrario.play.f.listener.IndexedClickListener;
import co.belrario.play.global.model.landing.SecondaryProductItem;
import co.belrario.play.homepage.epoxy.HomepageListeners;
import co.belrario.play.utils.AppUtils;

public class SecondaryProductItemBinding extends SecondaryProductItemBaseBinding implements IndexedClickListener.IndexClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView subtitleView;
    @NonNull
    private final View.OnClickListener clickListener;

    // 0x1 presenter, 0x2 item, 0x4 full rebind
    private long dirtyFlags = -1L;

    public SecondaryProductItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 container, 1 icon, 2 title, 3 subtitle. Because sIncludes and
        // sViewsWithIds are null, no slot is looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SecondaryProductItemBinding(@NonNull DataBindingComponent bindingComponent,
                                 @NonNull View root,
                                 @NonNull Object[] bindings) {

        // The base receives the icon and the container, while title and subtitle are kept as
        // private fields of this class.
        super(bindingComponent, root, 0,
                (ImageView) bindings[1],
                (FrameLayout) bindings[0]);

        this.icon.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[3];
        this.subtitleView.setTag(null);
        this.container.setTag(null);

        setRootTag(root);

        // listeners
        this.clickListener = new IndexedClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-rebind bit. It alone makes executeBindings attach the click
            // listener, and it also matches the 0x6 mask, so text and image are set as well.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for any other id. Both casts throw ClassCastException for a value of the
        // wrong type; null passes through.
        if (38 == variableId) {
            setPresenter((HomepageListeners) variable);
        }  else if (18 == variableId) {
            setItem((SecondaryProductItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable HomepageListeners presenter) {
        this.presenter = presenter;
        // The bit is set under the lock executeBindings uses to read and clear flags, so a set
        // made during a pass survives for the next one.
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    public void setItem(@Nullable SecondaryProductItem item) {
        this.item = item;
        synchronized (this) {
            // Example: with flags at 0 after a pass, setItem leaves 0x2. Since 0x2 & 0x6 is
            // nonzero, the texts and icon refresh. Since 0x2 & 0x4 is zero, the listener is not
            // reattached.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // data variables
        HomepageListeners presenter = this.presenter;
        SecondaryProductItem item = this.item;

        // values
        String subtitle = null;
        String icon = null;
        String title = null;

        // The 0x6 mask covers the item bit and the full-rebind bit, so a presenter-only change
        // (0x1) skips this block.
        if (((dirtyFlags & 0x6L) != 0) && (item != null)) {
            title = item.getTitle();
            subtitle = item.getSubtitle();
            icon = item.getIcon();
        }

        // This also runs when the item is null, so the views then receive null values instead of
        // keeping a previous item's data.
        if ((dirtyFlags & 0x6L) != 0) {
            AppUtils.loadImageIntoView(this.icon, icon);
            TextViewBindingAdapter.setText(this.titleView, title);
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }

        if ((dirtyFlags & 0x4L) != 0) {
            this.container.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void onItemClick(int position, @Nullable View view) {
        HomepageListeners presenter = this.presenter;
        SecondaryProductItem item = this.item;

        boolean presenterNotNull = presenter != null;
        boolean itemNotNull = item != null;

        // Nothing happens if the presenter or the item is missing. Otherwise the clicked view goes
        // to applyAction with the item's action.
        if (presenterNotNull && itemNotNull) {
            presenter.applyAction(view, item.getAction());
        }
    }
}
