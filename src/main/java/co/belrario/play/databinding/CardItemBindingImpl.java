/*
 * Fills a product card from a CardItem (image, title, subtitle, price, discounted price and price
 * label) and forwards card clicks to a HomepageListeners handler. setCardItem and setCardHandler
 * each store their value, set a dirty bit (0x1 for the item, 0x2 for the handler) and request a
 * rebind. executeBindings updates the views only for the item bit or the full-rebind bit 0x4. The
 * item and handler are read again at click time in onItemClick, so a new handler takes effect
 * without redrawing. The click listener is attached once, on the first full rebind after
 * construction.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;
import co.belrario.play.f.listener.IndexedClickListener;
import co.belrario.play.global.model.landing.CardItem;
import co.belrario.play.homepage.epoxy.HomepageListeners;
import co.belrario.play.utils.AppUtils;

public class CardItemBindingImpl extends CardItemBinding implements IndexedClickListener.IndexClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Slots 7 and 8 are located by id; slots 0 to 6 come from layout binding tags, so only
        // those have their tags cleared below, slot 0 being the card view.
        viewsWithIds.put(R.id.wrapping_constraint_layout, 7);
        viewsWithIds.put(R.id.divider, 8);
    }
    // listeners
    @Nullable
    private final View.OnClickListener clickListener;

    public CardItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 card, 1 image, 2 title, 3 subtitle, 4 price label, 5 discounted price, 6
        // price, 7 wrapping layout, 8 divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }
    private CardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[8]
            , (ImageView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (CardView) bindings[0]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (ConstraintLayout) bindings[7]
            );
        this.imageView.setTag(null);
        this.priceWithDiscountView.setTag(null);
        this.priceLabelView.setTag(null);
        this.cardView.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        this.priceView.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit; it passes the 0x5 mask and also causes the click
                // listener to be attached.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 22 and 38 match what setCardItem and setCardHandler report through
        // notifyPropertyChanged; other ids return false.
        if (22 == variableId) {
            setCardItem((CardItem) variable);
        }
        else if (38 == variableId) {
            setCardHandler((HomepageListeners) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCardItem(@Nullable CardItem cardItem) {
        this.cardItem = cardItem;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Sets only bit 0x2, which no test in executeBindings checks, so no views change; the new
     * handler is used on the next click.
     */
    public void setCardHandler(@Nullable HomepageListeners cardHandler) {
        this.cardHandler = cardHandler;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock so bits set by setters during this pass schedule
            // another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String cardItemImage = null;
        java.lang.String cardItemPriceWithDiscount = null;
        java.lang.String cardItemPriceLabel = null;
        boolean cardItemSubtitleIsEmpty = false;
        int subtitleVisibility = 0;
        java.lang.String cardItemSubtitle = null;
        java.lang.String cardItemTitle = null;
        co.belrario.play.global.model.landing.CardItem cardItem = this.cardItem;
        java.lang.String cardItemPrice = null;
        co.belrario.play.homepage.epoxy.HomepageListeners cardHandler = this.cardHandler;

        // Runs for a new item (0x1) or a full rebind (0x4), not for a handler-only change (0x2).
        if ((dirtyFlags & 0x5L) != 0) {



                if (cardItem != null) {
                    // read cardItem.price
                    cardItemPrice = cardItem.getPrice();
                    // read cardItem.priceWithDiscount
                    cardItemPriceWithDiscount = cardItem.getPriceWithDiscount();
                    // read cardItem.image
                    cardItemImage = cardItem.getImage();
                    // read cardItem.title
                    cardItemTitle = cardItem.getTitle();
                    // read cardItem.priceLabel
                    cardItemPriceLabel = cardItem.getPriceLabel();
                    // read cardItem.subtitle
                    cardItemSubtitle = cardItem.getSubtitle();
                }


                // A null subtitle leaves isEmpty false. Example: "" gives GONE, "New" gives
                // VISIBLE, and null (or no item) also gives VISIBLE with null text.
                if (cardItemSubtitle != null) {
                    // read cardItem.subtitle.isEmpty()
                    cardItemSubtitleIsEmpty = cardItemSubtitle.isEmpty();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(cardItemSubtitleIsEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read cardItem.subtitle.isEmpty() ? View.GONE : View.VISIBLE
                subtitleVisibility = ((cardItemSubtitleIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

            // The image string is handed to AppUtils.loadImageIntoView even when it is null.
            if ((dirtyFlags & 0x5L) != 0) {

                AppUtils.loadImageIntoView(this.imageView, cardItemImage);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceWithDiscountView, cardItemPriceWithDiscount);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceLabelView, cardItemPriceLabel);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, cardItemSubtitle);
                this.subtitleView.setVisibility(subtitleVisibility);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, cardItemTitle);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, cardItemPrice);
            }
            // Only the full-rebind bit attaches the listener, so it is set once rather than on
            // every item change.
            if ((dirtyFlags & 0x4L) != 0) {

                this.cardView.setOnClickListener(this.clickListener);
            }
    }
    // callback impls
    @Override
    public final void onItemClick(int _number, android.view.View clickedView) {
        co.belrario.play.homepage.epoxy.HomepageListeners cardHandler = this.cardHandler;
        co.belrario.play.global.model.landing.CardItem cardItem = this.cardItem;

        // Both must be set when the click happens, otherwise the click is dropped; the action
        // comes from the item held at that moment.
        if (cardHandler != null && cardItem != null) {
            cardHandler.applyAction(clickedView, cardItem.getAction());
        }
    }
    //dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cardItem
        flag 1 (0x2L): cardHandler
        flag 2 (0x3L): null
        flag 3 (0x4L): cardItem.subtitle.isEmpty() ? View.GONE : View.VISIBLE
        flag 4 (0x5L): cardItem.subtitle.isEmpty() ? View.GONE : View.VISIBLE
    flag mapping end*/
}
