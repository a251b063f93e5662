/*
 * Binds one hotel row of a list: the base class's star, image, title, price and score views are
 * filled from three variables, a Boolean kept in usable, a HotelItem kept in item and a
 * HotelListAdapter kept in adapter. Each setter stores its value, sets one bit in mDirtyFlags and
 * asks for a rebind. executeBindings later takes and clears those bits under the lock, and it
 * touches only the views whose inputs changed. A tap on the card reaches onItemClick through
 * mCallback4, which passes the hotel id and item to the adapter. After construction, every read or
 * write of mDirtyFlags is synchronized on this.
 */
package co.belrario.play.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import co.belrario.play.R;
import co.belrario.play.f.listener.IndexedClickListener;
import co.belrario.play.helper.retrofit.hotel.HotelSearchResponse;
import co.belrario.play.helper.retrofit.hotel.LocalizedText;
import co.belrario.play.internationalhotel.adapter.HotelListAdapter;

public class InternationalHotelItemBinding extends InternationalHotelItemBaseBinding implements IndexedClickListener.IndexClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by id rather than by binding tag: R.id.rials goes to slot 14 and
     * R.id.hotel_star_layout goes to slot 15 of the 16-slot bindings array.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Outer FrameLayout from slot 0, read only in the constructor so that its tag can be cleared.
     */
    private final FrameLayout mRoot;
    /**
     * One listener built once and reused, so every binding pass hands the same instance to
     * setOnClick.
     */
    private final View.OnClickListener mCallback4;
    /**
     * Pending-change bits: 1 is the Boolean, 2 the hotel, 4 the presenter and 8 everything. Starts
     * at -1 (all bits set) until the constructor's invalidateAll replaces it with 8.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rials, 14);
        sViewsWithIds.put(R.id.hotel_star_layout, 15);
    }

    public InternationalHotelItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and fills 16 slots; slot 0 is the root FrameLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private InternationalHotelItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must match the parameter order of the base constructor; a swapped index
        // would assign a view to the wrong field or fail the cast.
        super(bindingComponent, root, 0, (CardView) bindings[1], (ImageView) bindings[10], (ImageView) bindings[9], (ImageView) bindings[2], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[11], (RelativeLayout) bindings[15], (ImageView) bindings[6], (TextView) bindings[13], (TextView) bindings[12], (TextView) bindings[14], (ImageView) bindings[8], (ImageView) bindings[7]);
        // Clearing each tag removes the marker that let mapBindings find the view.
        this.card.setTag(null);
        this.starFive.setTag(null);
        this.starFour.setTag(null);
        this.image.setTag(null);
        this.title.setTag(null);
        this.price.setTag(null);
        this.stayType.setTag(null);
        this.ratingLayout.setTag(null);
        this.mRoot = (FrameLayout) bindings[0];
        this.mRoot.setTag(null);
        this.starOne.setTag(null);
        this.score.setTag(null);
        this.subtitle.setTag(null);
        this.starThree.setTag(null);
        this.starTwo.setTag(null);
        // Tags the root with this binding so that the binding can be looked up from the view
        // later.
        setRootTag(root);
        // Built with this binding as callback and index 1; onItemClick below ignores the index.
        this.mCallback4 = new IndexedClickListener(this, 1);
        // Makes the first binding pass fill every view even if no variable has been set yet.
        invalidateAll();
    }

    /**
     * Replaces the flags with 8 instead of OR-ing it in; 8 is part of every primary guard in
     * executeBindings (11, 14, 10, 12), so the next pass recomputes everything.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Sends each generated variable id to its setter and returns false for any other id so that
     * the caller knows the value was not taken. The casts are unchecked, so a value of the wrong
     * type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (15 == variableId) {
            setIsRefundable((Boolean) variable);
        } else if (36 == variableId) {
            setHotel((HotelSearchResponse.HotelItem) variable);
        } else if (24 != variableId) {
            return false;
        } else {
            setHotelPresenter((HotelListAdapter) variable);
        }
        return true;
    }

    /**
     * Bit 1 appears only in the guard 11, so a change here rebinds the title text and nothing
     * else.
     */
    public void setIsRefundable(Boolean isRefundable) {
        this.usable = isRefundable;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    /**
     * Bit 2 appears in the guards 11, 14 and 10, so a new hotel refreshes title, stars, image,
     * click state, price, score and subtitle, but not stayType (guard 12).
     */
    public void setHotel(HotelSearchResponse.HotelItem hotel) {
        this.item = hotel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    /**
     * Bit 4 appears in the guards 14 and 12, so price, score, subtitle and stayType are refreshed;
     * the stars and the card's click state are not.
     */
    public void setHotelPresenter(HotelListAdapter hotelPresenter) {
        this.adapter = hotelPresenter;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    /**
     * Taking and clearing the flags under the lock means a setter called during this pass sets
     * bits for the next pass instead of having them wiped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Boolean isRefundable = this.usable;
        HotelSearchResponse.HotelItem hotel = this.item;
        HotelListAdapter hotelPresenter = this.adapter;
        // 0 is View.VISIBLE, which is kept for special hotels.
        int starLayoutVisibility = 0;
        boolean safeUnbox;
        // Guard 11 is bits 1, 2 or 8, since the title depends on both the Boolean and the hotel. A
        // null Boolean unboxes to false, which selects the En name.
        if ((dirtyFlags & 11) != 0) {
            safeUnbox = ViewDataBinding.safeUnbox(isRefundable);
            // marks which name variant has to be read below
            dirtyFlags = safeUnbox ? dirtyFlags | 32768 : dirtyFlags | 16384;
        } else {
            safeUnbox = false;
        }
        Drawable star4Drawable;
        Drawable star3Drawable;
        Drawable star2Drawable;
        Drawable star1Drawable;
        Drawable star5Drawable;
        String imageUrl;
        boolean hotelCardUsable;
        String priceString;
        String scoreString;
        String scoreLabelString;
        String priceLabelString;
        // Guard 14 is bits 2, 4 or 8, covering every value computed from the hotel or the
        // presenter.
        if ((dirtyFlags & 14) != 0) {
            // Guard 10 is bits 2 or 8: values that depend only on the hotel.
            if ((dirtyFlags & 10) != 0) {
                float star;
                boolean special;
                // A null hotel gives no image, 0 stars (all inactive), a card that cannot be
                // clicked and a hidden star layout.
                if (hotel != null) {
                    imageUrl = hotel.getImage();
                    star = hotel.getStar();
                    hotelCardUsable = hotel.isUsable();
                    special = hotel.isSpecial();
                } else {
                    imageUrl = null;
                    star = 0.0f;
                    hotelCardUsable = false;
                    special = false;
                }
                if ((dirtyFlags & 10) != 0) {
                    dirtyFlags = special ? dirtyFlags | 128 : dirtyFlags | 64;
                }
                // The thresholds are inclusive. Example: star 3.5 sets oneStar, twoStars and
                // threeStars and clears fourStars and fiveStars, so three stars get
                // hotel_star_active and two get ic_star_deactive; star 4.0 lights four.
                boolean fourStars = star >= 4.0f;
                boolean threeStars = star >= 3.0f;
                boolean twoStars = star >= 2.0f;
                boolean oneStar = star >= 1.0f;
                boolean fiveStars = star >= 5.0f;
                // The star layout is View.GONE unless the hotel is special; otherwise it stays
                // VISIBLE.
                if (!special) {
                    starLayoutVisibility = View.GONE;
                }
                if ((dirtyFlags & 10) != 0) {
                    dirtyFlags = fourStars ? dirtyFlags | 32 : dirtyFlags | 16;
                }
                if ((dirtyFlags & 10) != 0) {
                    dirtyFlags = threeStars ? dirtyFlags | 512 : dirtyFlags | 256;
                }
                if ((dirtyFlags & 10) != 0) {
                    dirtyFlags = twoStars ? dirtyFlags | 8192 : dirtyFlags | 4096;
                }
                if ((dirtyFlags & 10) != 0) {
                    dirtyFlags = oneStar ? dirtyFlags | 131072 : dirtyFlags | 65536;
                }
                if ((dirtyFlags & 10) != 0) {
                    dirtyFlags = fiveStars ? dirtyFlags | 2048 : dirtyFlags | 1024;
                }
                star4Drawable = fourStars ? getDrawableFromResource(this.starFour, R.drawable.hotel_star_active) : getDrawableFromResource(this.starFour, R.drawable.ic_star_deactive);
                star3Drawable = threeStars ? getDrawableFromResource(this.starThree, R.drawable.hotel_star_active) : getDrawableFromResource(this.starThree, R.drawable.ic_star_deactive);
                star2Drawable = twoStars ? getDrawableFromResource(this.starTwo, R.drawable.hotel_star_active) : getDrawableFromResource(this.starTwo, R.drawable.ic_star_deactive);
                star1Drawable = oneStar ? getDrawableFromResource(this.starOne, R.drawable.hotel_star_active) : getDrawableFromResource(this.starOne, R.drawable.ic_star_deactive);
                star5Drawable = fiveStars ? getDrawableFromResource(this.starFive, R.drawable.hotel_star_active) : getDrawableFromResource(this.starFive, R.drawable.ic_star_deactive);
            } else {
                star4Drawable = null;
                star3Drawable = null;
                star5Drawable = null;
                star2Drawable = null;
                star1Drawable = null;
                imageUrl = null;
                hotelCardUsable = false;
            }
            long minPrice;
            float score;
            // With a null hotel, a price of 0 and a score of 0 are still formatted if a presenter
            // exists.
            if (hotel != null) {
                minPrice = hotel.getMinPrice();
                score = hotel.getScore();
            } else {
                minPrice = 0L;
                score = 0.0f;
            }
            // All formatting is left to the adapter; without one, the texts are null and the
            // TextViews show empty.
            if (hotelPresenter != null) {
                priceString = hotelPresenter.formatPrice(minPrice);
                scoreString = hotelPresenter.formatScore(score);
                scoreLabelString = hotelPresenter.scoreLabel(score);
            } else {
                scoreLabelString = null;
                priceString = null;
                scoreString = null;
            }
            // The price label does not depend on the hotel, so it is recomputed only on bit 4 or
            // 8, not when only the hotel changes.
            if ((dirtyFlags & 12) != 0 && hotelPresenter != null) {
                priceLabelString = hotelPresenter.formatPriceLabel();
            } else {
                priceLabelString = null;
            }
        } else {
            // Reached when only bit 1 is set; none of these defaults reach a view, because each
            // update that uses them is guarded by 10, 14 or 12.
            imageUrl = null;
            star4Drawable = null;
            star3Drawable = null;
            priceString = null;
            scoreString = null;
            star5Drawable = null;
            star2Drawable = null;
            star1Drawable = null;
            scoreLabelString = null;
            priceLabelString = null;
            starLayoutVisibility = View.VISIBLE;
            hotelCardUsable = false;
        }
        String nameFa;
        String nameEn;
        // 49152 is 16384 plus 32768; one of these two was set above only when the title is being
        // rebound.
        if ((dirtyFlags & 49152) != 0) {
            LocalizedText name = hotel != null ? hotel.getName() : null;
            // Example: if the Boolean is true and the name has both variants, bit 32768 is set,
            // getFa() is read, nameEn stays null, and the title shows the Fa text.
            nameFa = (dirtyFlags & 32768) != 0 && name != null ? name.getFa() : null;
            nameEn = (dirtyFlags & 16384) != 0 && name != null ? name.getEn() : null;
        } else {
            nameEn = null;
            nameFa = null;
        }
        // Null when the title is not rebound; otherwise the variant is chosen by the unboxed
        // Boolean.
        String nameString = (dirtyFlags & 11) == 0 ? null : safeUnbox ? nameFa : nameEn;
        if ((dirtyFlags & 10) != 0) {
            // Installs the listener and then sets clickability from hotel.isUsable(); installing
            // the listener alone would make the card clickable even for an item that is not
            // usable.
            ViewBindingAdapter.setOnClick(this.card, this.mCallback4, hotelCardUsable);
            ImageViewBindingAdapter.setImageDrawable(this.starFive, star5Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.starFour, star4Drawable);
            // Image loading goes through a static method on HotelListAdapter, so it runs even when
            // no presenter is set.
            HotelListAdapter.loadImage(this.image, imageUrl);
            this.ratingLayout.setVisibility(starLayoutVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.starOne, star1Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.starThree, star3Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.starTwo, star2Drawable);
        }
        if ((dirtyFlags & 11) != 0) {
            TextViewBindingAdapter.setText(this.title, nameString);
        }
        if ((dirtyFlags & 14) != 0) {
            TextViewBindingAdapter.setText(this.price, priceString);
            TextViewBindingAdapter.setText(this.score, scoreString);
            TextViewBindingAdapter.setText(this.subtitle, scoreLabelString);
        }
        if ((dirtyFlags & 12) != 0) {
            TextViewBindingAdapter.setText(this.stayType, priceLabelString);
        }
    }

    @Override
    public final void onItemClick(int i, View view) {
        HotelSearchResponse.HotelItem hotelModel = this.item;
        HotelListAdapter hotelListPresenter = this.adapter;
        boolean presenterNotNull = hotelListPresenter != null;
        boolean modelNotNull = hotelModel != null;
        if (presenterNotNull && modelNotNull) {
            hotelListPresenter.onHotelClicked(hotelModel.getHotelId(), hotelModel);
        }
    }
}
