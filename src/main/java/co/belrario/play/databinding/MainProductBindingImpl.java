/*
 * Binds a home page product item and a click listener to a tile. Each setter records its variable,
 * sets a dirty bit and requests a rebind; executeBindings later reads the product to fill the
 * title, icon, badge text, badge images, colors and title padding. A click on the container goes
 * through an index-tagged listener into onItemClick, which reads the current product and listener
 * at click time. Bit 0x1 marks the product, 0x2 the listener and 0x4 a full invalidation; higher
 * bits record which branch each condition took during a pass.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;
import co.belrario.play.global.model.landing.Badge;
import co.belrario.play.global.model.landing.MainProductItem;
import co.belrario.play.homepage.epoxy.HomepageListeners;

public class MainProductBindingImpl extends MainProductBinding implements co.belrario.play.f.listener.IndexedClickListener.IndexClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No ids are mapped, so each bound view is found by its binding tag; the six slots include
        // the container at slot 0, which is also the root.
        sViewsWithIds = null;
    }
    // views
    private final TextView mboundView3;
    private final ImageView mboundView4;
    private final ImageView mboundView5;
    // listeners
    private final android.view.View.OnClickListener mCallback502;

    public MainProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MainProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the icon, slot 0 the container and slot 2 the title, in the order the parent's
        // constructor takes them.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (TextView) bindings[2]
            );
        // Each mapped view's tag is cleared once mapBindings has read it.
        this.icon.setTag(null);
        // Slots 3 to 5 have no public field: they hold the badge text view and the two badge
        // images, kept here for the binding pass.
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.container.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback502 = new co.belrario.play.f.listener.IndexedClickListener(this, 1);
        // The callback is created before invalidateAll, so the first pass, which sees bit 0x4,
        // attaches a non-null listener to the container.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 alone makes the first pass both fill the product views, through mask 0x5, and
            // attach the click listener.
            mDirtyFlags = 0x4L;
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 13 and 3 are the same ones the setters pass to notifyPropertyChanged; any other id
        // returns false, so the caller can tell it was not handled.
        if (13 == variableId) {
            setProduct((MainProductItem) variable);
        }
        else if (3 == variableId) {
            setClickListener((HomepageListeners) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setProduct(MainProductItem Product) {
        this.product = Product;
        synchronized(this) {
            // Bit 0x1 lets the next pass refresh every product-driven view without attaching the
            // click listener again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setClickListener(HomepageListeners ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            // executeBindings tests only masks 0x5 and 0x4, so this bit updates no view;
            // onItemClick reads the new listener from the field when a click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter called during the pass
            // sets fresh bits and schedules another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MainProductItem product = this.product;
        HomepageListeners clickListener = this.clickListener;
        float titleMarginTop = 0f;
        // 0x5 combines the product bit and the full-invalidate bit; either one means the
        // product-driven views must be rebuilt.
        long productDirty = dirtyFlags & 0x5L;
        java.lang.String productBadgeTextText = null;
        // Defaults to 0, which is View.VISIBLE; only a hidden badge changes it to GONE.
        int badgeVisibility = 0;
        java.lang.String productIconValue;
        boolean productBadgeIsHide;
        int productTextColor;
        java.lang.String productTitle;
        boolean productBadgeTextIsNull;
        if (productDirty != 0) {
            Badge productBadge;
            boolean productDisabled;
            // A null product leaves the title, icon and badge null and counts as enabled, so the
            // tile gets the dark color, empty title and badge text, and a hidden badge.
            if (product != null) {
                productTitle = product.getTitle();
                productBadge = product.getBadge();
                productDisabled = product.getDisabled();
                productIconValue = product.getIcon();
            }
            else {
                productIconValue = null;
                productTitle = null;
                productBadge = null;
                productDisabled = false;
            }
            if (productDirty != 0) {
                // Bits 0x8 and 0x10 only record which side of the disabled check was taken; later
                // steps do not read them.
                dirtyFlags |= productDisabled ? 0x10L : 0x8L;
            }
            productBadgeIsHide = productBadge == null;
            // Example: a disabled product gives medium_gray for the title, the badge text and the
            // icon tint, while an enabled one gives dark_gray.
            productTextColor = androidx.core.content.ContextCompat.getColor(getRoot().getContext(), productDisabled ? R.color.medium_gray : R.color.dark_gray);
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= productBadgeIsHide ? 0x400L : 0x200L;
            }
            if (productBadge != null) {
                // Badge text stays null when there is no badge, which routes both the title
                // padding and the badge visibility to their no-text cases.
                productBadgeTextText = productBadge.getText();
            }
            productBadgeTextIsNull = productBadgeTextText == null;
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= productBadgeTextIsNull ? 0x1000L : 0x800L;
            }
            // the title sits lower when no badge text is shown above it
            titleMarginTop = productBadgeTextIsNull
                    ? this.title.getResources().getDimension(R.dimen.title_margin_top_main_product)
                    : this.title.getResources().getDimension(R.dimen.title_with_badge_text_margin_top_main_product);
        }
        else {
            productIconValue = null;
            productTitle = null;
            productBadgeIsHide = false;
            productTextColor = 0;
            productBadgeTextIsNull = false;
        }
        long badgeDirty = dirtyFlags & 0x5L;
        if (badgeDirty != 0) {
            if (productBadgeIsHide) {
                // A missing badge forces the no-text case, so 0x40 is set and 0x20 stays clear.
                productBadgeTextIsNull = true;
            }
            if (badgeDirty != 0) {
                // The visibility check just below reads 0x20 to decide whether the text may be
                // tested for emptiness.
                dirtyFlags |= productBadgeTextIsNull ? 0x40L : 0x20L;
            }
        }
        else {
            productBadgeTextIsNull = false;
        }
        // the badge views are hidden when the badge or its text is missing or empty
        boolean hideBadge = (dirtyFlags & 0x20L) != 0 && productBadgeTextText != null ? productBadgeTextText.isEmpty() : false;
        long hideBadgeDirty = dirtyFlags & 0x5L;
        if (hideBadgeDirty != 0) {
            // Missing text overrides the emptiness test, so a null badge or null text also hides
            // both badge images.
            if (productBadgeTextIsNull) {
                hideBadge = true;
            }
            if (hideBadgeDirty != 0) {
                dirtyFlags |= hideBadge ? 0x100L : 0x80L;
            }
            if (hideBadge) {
                badgeVisibility = android.view.View.GONE;
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // All product-driven views are written together, so a product change refreshes the
            // icon, texts, colors, badge visibility and title padding in a single pass.
            co.belrario.play.utils.AppUtils.loadImageIntoView(this.icon, productIconValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, productBadgeTextText);
            this.mboundView3.setTextColor(productTextColor);
            // Both badge images share one visibility value, so they appear and disappear together
            // while the badge text view stays visible.
            this.mboundView4.setVisibility(badgeVisibility);
            this.mboundView5.setVisibility(badgeVisibility);
            // The dimension chosen above is applied as the title's top padding.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.title, titleMarginTop);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, productTitle);
            this.title.setTextColor(productTextColor);
            // setImageTintList exists only from API 21, so on older devices the icon keeps its
            // untinted color.
            if(getBuildSdkInt() >= 21) {
                this.icon.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(productTextColor));
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Only a full invalidation attaches the listener; the callback object stays the same
            // for the binding's life, so later product changes do not need to reattach it.
            this.container.setOnClickListener(mCallback502);
        }
    }
    /**
     * Runs when the container is clicked, with the source id 1 given at construction. The click is
     * forwarded only when both the listener and the product are present; it passes the product's
     * action and its disabled flag, so a disabled tile still reports its click.
     */
    @Override
    public final void onItemClick(int sourceId, android.view.View view) {
        co.belrario.play.global.model.landing.MainProductItem product = this.product;
        boolean clickListenerJavaLangObjectNull = false;
        co.belrario.play.homepage.epoxy.HomepageListeners clickListener = this.clickListener;

        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull && product != null) {
            clickListener.onMainProductClick(view, product.getAction(), product.getDisabled());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
