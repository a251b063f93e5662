/*
 * Binds a GridItem to a clickable card that shows an image, a title and a price label, and sends
 * taps to a HomepageListeners handler. setGridItem sets bit 0x1, setHandler sets bit 0x2 and the
 * first pass sets 0x4. executeBindings redraws the image, texts and price visibility under mask
 * 0x5, and attaches the click listener only under 0x4. onItemClick reads mHandler and mGridItem at
 * tap time and calls applyAction with the item's action only when both are non-null.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public class GridItemBindingImpl extends GridItemBinding implements co.belrario.play.f.listener.IndexedClickListener.IndexClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    private final TextView title;
    private final TextView price;
    // listeners
    private final android.view.View.OnClickListener mCallback10;

    public GridItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four tagged slots: 0 the card, 1 the image, 2 the title, 3 the price. No ids or includes
        // are used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private GridItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[1]
            );
        this.card.setTag(null);
        this.image.setTag(null);
        // Title and price are private to this class, so only executeBindings() writes them.
        this.title = (TextView) bindings[2];
        this.title.setTag(null);
        this.price = (TextView) bindings[3];
        this.price.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new co.belrario.play.f.listener.IndexedClickListener(this, 1);
        // invalidateAll runs after mCallback10 is built, so the first pass attaches a non-null
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Both mask 0x5 and mask 0x4 include 0x4, so the first pass loads the content and
                // attaches the click listener.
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
        if (4 == variableId) {
            setGridItem((co.belrario.play.global.model.landing.GridItem) variable);
        }
        else if (38 == variableId) {
            setHandler((co.belrario.play.homepage.epoxy.HomepageListeners) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGridItem(co.belrario.play.global.model.landing.GridItem GridItem) {
        this.mGridItem = GridItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setHandler(co.belrario.play.homepage.epoxy.HomepageListeners Handler) {
        // Changing the handler sets only 0x2, which no mask in executeBindings tests, so no views
        // are redrawn. The new handler is still used, because onItemClick reads the field on each
        // tap.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.belrario.play.global.model.landing.GridItem gridItem = mGridItem;
        // read gridItem.priceLabel
        java.lang.String gridItemPriceLabel = null;
        // read gridItemPriceLabel == null
        boolean gridItemPriceLabelJavaLangObjectNull = false;
        // read gridItem.image
        java.lang.String gridItemImage = null;
        // read gridItem.title
        java.lang.String gridItemTitle = null;
        // read handler
        co.belrario.play.homepage.epoxy.HomepageListeners handler = mHandler;
        // read gridItemPriceLabel.empty
        boolean gridItemPriceLabelEmpty = false;
        // price label is null or empty
        boolean gridItemPriceLabelNullOrEmpty = false;
        // visibility of the price
        int visible = 0;

        // Runs on a new item or on the first pass. A null item leaves the image string, title and
        // price label null.
        if ((dirtyFlags & 0x5L) != 0) {



                if (gridItem != null) {
                    // read gridItem.image
                    gridItemImage = gridItem.getImage();
                    // read gridItem.title
                    gridItemTitle = gridItem.getTitle();
                    // read gridItem.priceLabel
                    gridItemPriceLabel = gridItem.getPriceLabel();
                }


                // read gridItemPriceLabel == null
                gridItemPriceLabelJavaLangObjectNull = (gridItemPriceLabel) == (null);
            if((dirtyFlags & 0x5L) != 0) {
                if(gridItemPriceLabelJavaLangObjectNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }

        // Bit 0x8 is set only when the price label is non-null, so isEmpty is never called on
        // null.
        if (((dirtyFlags & 0x8L) != 0)) {

                if(gridItemPriceLabel != null) {
                    // read gridItemPriceLabel.empty
                    gridItemPriceLabelEmpty = gridItemPriceLabel.isEmpty();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

                // A null label gives true at once. A label of "" also gives true and hides the
                // price, while "$12" gives false and shows it.
                gridItemPriceLabelNullOrEmpty = gridItemPriceLabelJavaLangObjectNull ? true : gridItemPriceLabelEmpty;
                if((dirtyFlags & 0x5L) != 0) {
                    if(gridItemPriceLabelNullOrEmpty) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                // The price is hidden when the label is null or empty, and shown otherwise.
                visible = gridItemPriceLabelNullOrEmpty ? View.GONE : View.VISIBLE;
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // mCallback10 is one instance built in the constructor, so attaching it on passes that
            // carry 0x4 is enough.
            this.card.setOnClickListener(mCallback10);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // AppUtils.loadImageIntoView gets the image string as it is, including null when no
            // item is set.
            co.belrario.play.utils.AppUtils.loadImageIntoView(this.image, gridItemImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, gridItemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.price, gridItemPriceLabel);
            this.price.setVisibility(visible);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int position, android.view.View view) {
        // gridItem
        co.belrario.play.global.model.landing.GridItem gridItem = mGridItem;
        // handler
        co.belrario.play.homepage.epoxy.HomepageListeners handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // gridItem != null
        boolean gridItemJavaLangObjectNull = false;



        // Despite their names, these booleans are true when the value is non-null.
        handlerJavaLangObjectNull = (handler) != (null);
        gridItemJavaLangObjectNull = (gridItem) != (null);
        if (handlerJavaLangObjectNull) {
            if(gridItemJavaLangObjectNull) {


                // The tapped view and the item's current action are passed to the handler.
                handler.applyAction(view, gridItem.getAction());
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
