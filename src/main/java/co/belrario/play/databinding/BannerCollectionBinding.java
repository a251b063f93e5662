/*
 * Binds a BannerCollection's title, subtitle and more flag onto a row. setBanner stores the model,
 * marks bit 1 dirty and requests a rebind, and invalidateAll marks bit 2. executeBindings later
 * reads and clears the flags under the lock. When either bit is set, it pushes text and visibility
 * to the views. The constructor maps five views, clears their tags and forces a first full pass.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.belrario.play.R;
import co.belrario.play.global.model.landing.BannerCollection;

public class BannerCollectionBinding extends BannerCollectionBaseBinding {

    private static final ViewDataBinding.IncludedLayouts bindingIncludes;
    private static final SparseIntArray viewsWithIds;
    /**
     * Bit 1 means the banner changed and bit 2 means a full rebind; executeBindings works on a
     * local copy, so the higher bits it sets there never reach this field.
     */
    private long dirtyFlags;
    private final LinearLayout rootLayout;
    private final TextView moreText;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits with 2; executeBindings tests bits 1 and 2 with one
            // mask, so the full pass still covers a pending banner change.
            dirtyFlags = 2L;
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

    public BannerCollectionBinding(DataBindingComponent bindings, View root) {
        // mapBindings returns five views: 0 the root, 1 the title, 2 the subtitle, 3 the more
        // text, and 4 the title layout, looked up by the id registered in the static block.
        this(bindings, root, mapBindings(bindings, root, 5, bindingIncludes, viewsWithIds));
    }

    private BannerCollectionBinding(DataBindingComponent bindings, View root, Object views[]) {
        super(bindings, root, 0, (TextView) views[2], (TextView) views[1], (LinearLayout) views[4]);
        // -1 marks every bit, but the invalidateAll call at the end of the constructor replaces it
        // with 2.
        dirtyFlags = -1L;
        subtitleView.setTag(null);
        rootLayout = (LinearLayout) views[0];
        rootLayout.setTag(null);
        moreText = (TextView) views[3];
        moreText.setTag(null);
        titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean success = true;
        // Id 43 is the banner variable; a value that is not a BannerCollection fails the cast, and
        // any other id returns false.
        if (43 == variableId) {
            setBanner((BannerCollection) variable);
        } else {
            success = false;
        }
        return success;
    }

    public void setBanner(BannerCollection Banner) {
        banner = Banner;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reads and clears the flags in one locked step, so a setter that runs during this
            // pass leaves its bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        BannerCollection banner;
        banner = this.banner;
        boolean subtitleMissing = true;
        String bannerSubtitle = null;
        int subtitleVisibility = 0;
        boolean bannerSubtitleNull = false;
        int moreVisibility = 0;
        String bannerTitle = null;
        // Bits 0x4 to 0x80 below only record on the local copy which branch was taken; of them,
        // only 0x4 is read back, as the guard for isEmpty.
        if ((dirtyFlags & 0x3L) != 0L) {
            boolean bannerHasMore = false;
            if (banner != null) {
                bannerSubtitle = banner.getSubtitle();
                bannerTitle = banner.getTitle();
                bannerHasMore = banner.getHasMore();
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                if (bannerHasMore) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            bannerSubtitleNull = bannerSubtitle == null;
            moreVisibility = bannerHasMore ? View.VISIBLE : View.GONE;
            if ((dirtyFlags & 0x3L) != 0L) {
                if (bannerSubtitleNull) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
        }
        // Example: subtitle "" is not null, so 0x4 is set, this is true and subtitleMissing
        // becomes true; subtitle "Deals" gives false, and the subtitle keeps visibility 0, which
        // is View.VISIBLE.
        boolean bannerSubtitleEmpty = (dirtyFlags & 0x4L) != 0L && bannerSubtitle != null ? bannerSubtitle.isEmpty() : false;
        // the subtitle is hidden when it is null or empty
        if ((dirtyFlags & 0x3L) != 0L) {
            if (!bannerSubtitleNull) {
                subtitleMissing = bannerSubtitleEmpty;
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                if (subtitleMissing) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if (subtitleMissing) {
                subtitleVisibility = View.GONE;
            }
        }
        if ((dirtyFlags & 0x3L) != 0L) {
            TextViewBindingAdapter.setText(subtitleView, bannerSubtitle);
            subtitleView.setVisibility(subtitleVisibility);
            moreText.setVisibility(moreVisibility);
            TextViewBindingAdapter.setText(titleView, bannerTitle);
        }
    }

    static {
        bindingIncludes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.title_des_layout, 4);
    }
}
