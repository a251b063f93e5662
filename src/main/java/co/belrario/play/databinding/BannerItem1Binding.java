/*
 * Shows a BannerItem1's background image in a card and routes card clicks to a HomepageListeners
 * handler. setHandler and setBanner store their values, mark bits 1 and 2 and request a rebind.
 * executeBindings reloads the image when the banner or a full rebind is pending. It attaches the
 * click listener only on a full rebind, because clicks read the fields at click time.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.f.listener.IndexedClickListener;
import co.belrario.play.global.model.landing.BannerItem1;
import co.belrario.play.homepage.epoxy.HomepageListeners;
import co.belrario.play.utils.AppUtils;

import com.google.android.material.card.MaterialCardView;

public class BannerItem1Binding extends BannerItem1BaseBinding implements IndexedClickListener.IndexClickCallback {

    private static final ViewDataBinding.IncludedLayouts bindingIncludes;
    private static final SparseIntArray viewsWithIds;
    private final android.view.View.OnClickListener clickListener;
    /**
     * Bit 1 is the handler, bit 2 the banner and bit 4 a full rebind.
     */
    private long dirtyFlags;
    private final MaterialCardView cardView;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    public BannerItem1Binding(DataBindingComponent bindings, View root) {
        // Two views: 0 is the card root and 1 is the image; viewsWithIds is null, so neither is
        // looked up by id.
        this(bindings, root, mapBindings(bindings, root, 2, bindingIncludes, viewsWithIds));
    }

    private BannerItem1Binding(DataBindingComponent bindings, View root, Object views[]) {
        super(bindings, root, 0, (ImageView) views[1]);
        dirtyFlags = -1L;
        imageView.setTag(null);
        cardView = (MaterialCardView) views[0];
        cardView.setTag(null);
        setRootTag(root);
        // Built with this binding as its callback and index 1; it is created once and reused on
        // every rebind.
        clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 38 is the handler and 33 the banner; other ids return false, and a wrongly typed
        // value fails the cast.
        if (38 == variableId) {
            setHandler((HomepageListeners) variable);
        } else if (33 == variableId) {
            setBanner((BannerItem1) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setHandler(HomepageListeners Handler) {
        itemHandler = Handler;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    public void setBanner(BannerItem1 Banner) {
        banner = Banner;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String bannerBackground;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        HomepageListeners itemHandler = this.itemHandler;
        bannerBackground = null;
        BannerItem1 banner = this.banner;
        // Mask 0x6 is banner or full rebind, so a handler change alone skips the image load; with
        // a null banner, null is passed to AppUtils.loadImageIntoView.
        if ((dirtyFlags & 0x6L) != 0L && banner != null) {
            bannerBackground = banner.getBackground();
        }
        if ((dirtyFlags & 0x6L) != 0L) {
            AppUtils.loadImageIntoView(imageView, bannerBackground);
        }
        // The listener is final and reads fields on click, so it only needs attaching on the full
        // pass.
        if ((dirtyFlags & 0x4L) != 0L) {
            cardView.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void onItemClick(int view, android.view.View callerView) {
        HomepageListeners itemHandler = this.itemHandler;
        BannerItem1 banner = this.banner;
        // itemHandlerNull and bannerNull are true when the value is present; a click is dropped
        // unless both are set, and otherwise the banner's action is passed on with the clicked
        // view.
        boolean itemHandlerNull = itemHandler != null;
        boolean bannerNull = banner != null;
        if (itemHandlerNull && bannerNull) {
            itemHandler.applyAction(callerView, banner.getAction());
        }
    }

    static {
        bindingIncludes = null;
        viewsWithIds = null;
    }
}
