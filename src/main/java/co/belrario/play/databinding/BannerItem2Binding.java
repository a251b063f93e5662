/*
 * Shows a BannerItem2's background, title and price label in a card, and sends card clicks to a
 * HomepageListeners handler together with the banner's action. setBanner and setHandler mark bits
 * 1 and 2 and request a rebind. executeBindings clears the flags under the lock. When the banner
 * or a full rebind is pending, it refreshes the image, text and visibility, and it attaches the
 * click listener on a full rebind only.
 */
package co.belrario.play.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.belrario.play.f.listener.IndexedClickListener;
import co.belrario.play.global.model.landing.BannerItem2;
import co.belrario.play.homepage.epoxy.HomepageListeners;
import co.belrario.play.utils.AppUtils;

public class BannerItem2Binding extends BannerItem2BaseBinding implements IndexedClickListener.IndexClickCallback {

    private static final ViewDataBinding.IncludedLayouts bindingIncludes;
    private static final SparseIntArray viewsWithIds;
    private final android.view.View.OnClickListener clickListener;
    /**
     * Bit 1 is the banner, bit 2 the handler and bit 4 a full rebind.
     */
    private long dirtyFlags;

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

    public BannerItem2Binding(DataBindingComponent bindings, View root) {
        // Four views, all bound and none looked up by id: 0 the card root, 1 the image, 2 the
        // title and 3 the price label.
        this(bindings, root, mapBindings(bindings, root, 4, bindingIncludes, viewsWithIds));
    }

    private BannerItem2Binding(DataBindingComponent bindings, View root, Object views[]) {
        super(bindings, root, 0, (ImageView) views[1], (CardView) views[0], (TextView) views[3], (TextView) views[2]);
        dirtyFlags = -1L;
        imageView.setTag(null);
        cardView.setTag(null);
        priceLabelView.setTag(null);
        titleView.setTag(null);
        setRootTag(root);
        clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 32 is the banner and 38 the handler, and these must match the ids callers pass; other
        // ids return false.
        if (32 == variableId) {
            setBanner((BannerItem2) variable);
        } else if (38 == variableId) {
            setHandler((HomepageListeners) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setBanner(BannerItem2 Banner) {
        banner = Banner;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    public void setHandler(HomepageListeners Handler) {
        handler = Handler;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int priceLabelVisibility = 0;
        int titleVisibility = 0;
        String bannerTitle = null;
        String bannerBackground = null;
        String bannerPriceLabel = null;
        synchronized (this) {
            // Reads and clears the flags under the lock, so a setter running during this pass
            // marks its bit for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        BannerItem2 banner = this.banner;
        HomepageListeners handler = this.handler;
        // Mask 0x5 is banner or full rebind, so a handler change alone leaves the views as they
        // are.
        if ((dirtyFlags & 0x5L) != 0L) {
            if (banner != null) {
                bannerPriceLabel = banner.getPriceLabel();
                bannerBackground = banner.getBackground();
                bannerTitle = banner.getTitle();
            }
            // TextUtils.isEmpty is true for null or "", so a null banner hides both the price
            // label and the title.
            boolean bannerPriceLabelEmpty = TextUtils.isEmpty(bannerPriceLabel);
            boolean bannerTitleEmpty = TextUtils.isEmpty(bannerTitle);
            // Bits 0x8 to 0x40 set here live only in the local copy and are not read later in this
            // pass.
            if ((dirtyFlags & 0x5L) != 0L) {
                if (bannerPriceLabelEmpty) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 8L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0L) {
                if (bannerTitleEmpty) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            // Example: a price label "" gives View.GONE; a title "Spa" leaves titleVisibility at
            // 0, which is View.VISIBLE.
            priceLabelVisibility = bannerPriceLabelEmpty ? View.GONE : View.VISIBLE;
            if (bannerTitleEmpty) {
                titleVisibility = View.GONE;
            }
        }
        if ((dirtyFlags & 0x5L) != 0L) {
            AppUtils.loadImageIntoView(imageView, bannerBackground);
            TextViewBindingAdapter.setText(priceLabelView, bannerPriceLabel);
            priceLabelView.setVisibility(priceLabelVisibility);
            TextViewBindingAdapter.setText(titleView, bannerTitle);
            titleView.setVisibility(titleVisibility);
        }
        // The click listener is final and reads fields at click time, so attaching it once per
        // full pass is enough.
        if ((dirtyFlags & 0x4L) != 0L) {
            cardView.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void onItemClick(int view, android.view.View callerView) {
        HomepageListeners handler = this.handler;
        BannerItem2 bannerItem2 = banner;
        // Both flags are true when the value is set; a click is ignored unless the handler and the
        // banner are both present.
        boolean handlerNull = handler != null;
        boolean bannerNull = bannerItem2 != null;
        if (handlerNull && bannerNull) {
            handler.applyAction(callerView, bannerItem2.getAction());
        }
    }

    static {
        bindingIncludes = null;
        viewsWithIds = null;
    }
}
