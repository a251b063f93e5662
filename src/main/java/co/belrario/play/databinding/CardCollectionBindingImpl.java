/*
 * Shows a CardCollection as a header: title and subtitle text, with the subtitle hidden when it is
 * null or empty and a "more" view shown only when hasMore is true. setCardCollection stores the
 * model, sets dirty bit 0x1 and requests a rebind. executeBindings later takes and clears the bits
 * under the lock, derives the texts and visibilities, and writes all four views when bit 0x1 or
 * the full-rebind bit 0x2 was pending. The model is read only inside that pass, so edits to the
 * same object appear only after another set call or invalidateAll.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;
import co.belrario.play.global.model.landing.CardCollection;

public class CardCollectionBindingImpl extends CardCollectionBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Slot 4 is found by the title_des_layout id; slots 0 to 3 come from binding tags in the
        // layout, which is why only those four views have their tags cleared below.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.title_des_layout, 4);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView moreView;

    public CardCollectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 root layout, 1 title, 2 subtitle, 3 more view, 4 title/description layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private CardCollectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (LinearLayout) bindings[4]
            );
        this.subtitleView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.moreView = (TextView) bindings[3];
        this.moreView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything; overwriting any pending bits is harmless
                // because 0x2 alone passes every 0x3 test in executeBindings.
                dirtyFlags = 0x2L;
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
        // Id 12 is the same id setCardCollection reports through notifyPropertyChanged; any other
        // id returns false and leaves the binding unchanged.
        if (12 == variableId) {
            setCardCollection((CardCollection) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is allowed: the next pass then sets both texts to null and hides the subtitle and more
     * views.
     */
    public void setCardCollection(@Nullable CardCollection cardCollection) {
        this.cardCollection = cardCollection;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter called while views are being updated
            // sets a new bit and leads to a later pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String cardCollectionSubtitle = null;
        java.lang.String cardCollectionTitle = null;
        boolean cardCollectionHasMore = false;
        boolean cardCollectionSubtitleJavaLangObjectNull = false;
        boolean cardCollectionSubtitleIsEmpty = false;
        boolean subtitleHidden = true;
        int moreVisibility = 0;
        int subtitleVisibility = 0;
        co.belrario.play.global.model.landing.CardCollection cardCollection = this.cardCollection;

        // Runs when the model changed (0x1) or a full rebind was requested (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the strings stay null and hasMore stays false, so the more
                // view becomes GONE.
                if (cardCollection != null) {
                    // read cardCollection.title
                    cardCollectionTitle = cardCollection.getTitle();
                    // read cardCollection.hasMore
                    cardCollectionHasMore = cardCollection.getHasMore();
                    // read cardCollection.subtitle
                    cardCollectionSubtitle = cardCollection.getSubtitle();
                }


                // Bits 0x80 and 0x40 record which hasMore branch was taken; they only widen the
                // local copy of the flags.
                if((dirtyFlags & 0x3L) != 0) {
                    if(cardCollectionHasMore) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    // read cardCollection.hasMore ? View.VISIBLE : View.GONE
                    moreVisibility = ((cardCollectionHasMore) ? (android.view.View.VISIBLE) : (android.view.View.GONE));



                // read cardCollection.subtitle == null
                cardCollectionSubtitleJavaLangObjectNull = (cardCollectionSubtitle) == (null);

            // 0x10 marks a non-null subtitle and gates the isEmpty() read just below; 0x20 marks a
            // null one.
            if((dirtyFlags & 0x3L) != 0) {
                if(cardCollectionSubtitleJavaLangObjectNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }

        // Example: subtitle "" sets 0x10, isEmpty() is true, subtitleHidden becomes true and the
        // subtitle is GONE; subtitle "Sale" gives VISIBLE.
        if ((dirtyFlags & 0x10L) != 0) {

                if (cardCollectionSubtitle != null) {
                    // read cardCollection.subtitle.isEmpty()
                    cardCollectionSubtitleIsEmpty = cardCollectionSubtitle.isEmpty();
                }
        }

        // A null subtitle never reaches isEmpty() and counts as hidden through the null branch.
        if ((dirtyFlags & 0x3L) != 0) {

                // read cardCollection.subtitle == null ? true : cardCollection.subtitle.isEmpty()
                subtitleHidden = ((cardCollectionSubtitleJavaLangObjectNull) ? (true) : (cardCollectionSubtitleIsEmpty));
            if((dirtyFlags & 0x3L) != 0) {
                if(subtitleHidden) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read cardCollection.subtitle == null ? true : cardCollection.subtitle.isEmpty() ? View.GONE : View.VISIBLE
                subtitleVisibility = ((subtitleHidden) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

            // All four views are written together whenever the model or a full rebind is pending,
            // including null texts when no model is set.
            if ((dirtyFlags & 0x3L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, cardCollectionSubtitle);
                this.subtitleView.setVisibility(subtitleVisibility);
                this.moreView.setVisibility(moreVisibility);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, cardCollectionTitle);
            }
    }
    //dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cardCollection
        flag 1 (0x2L): null
        flag 2 (0x3L): cardCollection.subtitle == null ? true : cardCollection.subtitle.isEmpty() ? View.GONE : View.VISIBLE
        flag 3 (0x4L): cardCollection.subtitle == null ? true : cardCollection.subtitle.isEmpty() ? View.GONE : View.VISIBLE
        flag 4 (0x5L): cardCollection.subtitle == null ? true : cardCollection.subtitle.isEmpty()
        flag 5 (0x6L): cardCollection.subtitle == null ? true : cardCollection.subtitle.isEmpty()
        flag 6 (0x7L): cardCollection.hasMore ? View.VISIBLE : View.GONE
        flag 7 (0x8L): cardCollection.hasMore ? View.VISIBLE : View.GONE
    flag mapping end*/
}
