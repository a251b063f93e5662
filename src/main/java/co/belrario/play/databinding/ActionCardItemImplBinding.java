/*
 * Fills the action card item views from an ActionCard and routes its two clicks to a
 * HomepageListeners handler. Each setter stores its value, ORs a bit into dirtyFlags (0x1 for the
 * card, 0x2 for the handler) and requests a rebind, while invalidateAll sets 0x4. executeBindings
 * later takes and clears the flags under the lock. It rewrites the texts, icon and leading-icon
 * visibility when 0x1 or 0x4 is set, and attaches the click listeners only when 0x4 is set. Clicks
 * reach onItemClick with id 1 from the CTA button and id 2 from the leading icon.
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
import co.belrario.play.global.model.landing.ActionCard;
import co.belrario.play.homepage.epoxy.HomepageListeners;
import co.belrario.play.utils.AppUtils;

import com.google.android.material.button.MaterialButton;

public class ActionCardItemImplBinding extends ActionCardItemBinding implements IndexedClickListener.IndexClickCallback  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    @NonNull
    private final FrameLayout rootLayout;
    @Nullable
    private final View.OnClickListener ctaClickListener;
    @Nullable
    private final View.OnClickListener dismissClickListener;
    /**
     * Pending-change bits, guarded by this; the all-ones start value is replaced with 0x4 by the
     * constructor's invalidateAll.
     */
    private long dirtyFlags = -1L;

    static {
        includedLayouts = null;
        viewIdMap = null;
    }

    public ActionCardItemImplBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into a six-slot array; with no included layouts and
        // no id map, every view is found by its binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }

    private ActionCardItemImplBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Slot 0 is the root FrameLayout; slots 4, 3, 5, 1 and 2 go to the CTA button, title,
        // leading icon, icon image and subtitle, in the base constructor's order.
        super(bindingComponent, root, 0,
                (MaterialButton) bindings[4],
                (TextView) bindings[3],
                (ImageView) bindings[5],
                (ImageView) bindings[1],
                (TextView) bindings[2]);
        // Clears the binding tags now that each view has been located, so they do not linger as
        // the views' tag values.
        this.ctaButton.setTag(null);
        this.titleText.setTag(null);
        this.leadingIcon.setTag(null);
        this.iconImage.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
        // Tags the root with this binding so the library can hand back this instance for that view
        // later.
        setRootTag(root);
        // Each listener carries the id that onItemClick switches on: 2 for the leading icon and 1
        // for the CTA button.
        this.dismissClickListener = new IndexedClickListener(this, 2);
        this.ctaClickListener = new IndexedClickListener(this, 1);
        // Marks the binding dirty and schedules the first executeBindings, which is the pass that
        // attaches these two listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs, so pending 0x1 or 0x2 bits are dropped; the card fields
            // are still rebound because 0x4 is inside the 0x5 mask.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own flags count; the layout has no included bindings to ask.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 23 and 38 route to the two typed setters, and any other id returns false; a value of
        // the wrong type fails at the cast.
        if (23 == variableId) {
            setActionCard((ActionCard) variable);
        }
        else if (38 == variableId) {
            setHandler((HomepageListeners) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActionCard(@Nullable ActionCard actionCard) {
        // The field is written before the flag is raised, so the rebind reads the new card;
        // notifyPropertyChanged(23) tells this binding's observers about the change.
        this.actionCard = actionCard;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setHandler(@Nullable HomepageListeners handler) {
        // Only bit 0x2 is set, and executeBindings tests just 0x5 and 0x4, so a handler change
        // alone redraws nothing; the new handler is used at the next click.
        this.handler = handler;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a setter call during this pass raises
        // fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int actionCardDismissLeadingIconVISIBLEGONE = 0;
        java.lang.String actionCardSubtitle = null;
        java.lang.String actionCardCtatitle = null;
        java.lang.String actionCardIcon = null;
        boolean actionCardDismiss = false;
        java.lang.String actionCardTitle = null;
        ActionCard actionCard = this.actionCard;
        HomepageListeners handler = this.handler;
        // Example: after setActionCard alone the flags are 0x1, and 0x1 & 0x5 is non-zero, so the
        // fields below are read and written; 0x1 & 0x4 is zero, so the listeners stay as they are.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null card leaves every string null and the dismiss flag false, so the texts
                // are cleared, the leading icon is hidden and the image loader gets a null icon.
                if (actionCard != null) {
                    // read actionCard.subtitle
                    actionCardSubtitle = actionCard.getSubtitle();
                    // read actionCard.ctaTitle
                    actionCardCtatitle = actionCard.getCtaTitle();
                    // read actionCard.dismissive
                    actionCardDismiss = actionCard.getDismissive();
                    // read actionCard.icon
                    actionCardIcon = actionCard.getIcon();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(actionCardDismiss) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // the dismiss icon is only shown for dismissive cards
                actionCardDismissLeadingIconVISIBLEGONE = ((actionCardDismiss)) ? (View.VISIBLE) : (View.GONE);



                if (actionCard != null) {
                    // read actionCard.title
                    actionCardTitle = actionCard.getTitle();
                }
        }
        // Bit 0x4 comes only from invalidateAll, so the listeners are attached on the first pass
        // and after each full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {
            this.ctaButton.setOnClickListener(this.ctaClickListener);
            this.leadingIcon.setOnClickListener(this.dismissClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.ctaButton, actionCardCtatitle);
            TextViewBindingAdapter.setText(this.titleText, actionCardTitle);
            this.leadingIcon.setVisibility(actionCardDismissLeadingIconVISIBLEGONE);
            AppUtils.loadImageIntoView(this.iconImage, actionCardIcon);
            TextViewBindingAdapter.setText(this.subtitleText, actionCardSubtitle);
        }
    }

    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // Card and handler are read at click time rather than at attach time, so later setter
        // calls take effect without a rebind.
        ActionCard actionCard = this.actionCard;
        HomepageListeners homepageViewHandler = this.handler;
        switch(sourceId) {
            case 2: {
                // homepage_view_handler != null
                boolean homepageViewHandlerJavaLangObjectNull = false;



                homepageViewHandlerJavaLangObjectNull = (homepageViewHandler) != (null);
                if (homepageViewHandlerJavaLangObjectNull) {


                    // Dismiss passes the card even when it is null; only the handler is checked.
                    homepageViewHandler.onActionCardDismiss(actionCard);
                }
                break;
            }
            case 1: {
                // actionCard != null
                boolean actionCardJavaLangObjectNull = false;
                // homepage_view_handler != null
                boolean homepageViewHandlerJavaLangObjectNull = false;



                actionCardJavaLangObjectNull = (actionCard) != (null);
                homepageViewHandlerJavaLangObjectNull = (homepageViewHandler) != (null);
                // The CTA path needs both a handler and a card, because it reads the card's CTA
                // action; the clicked view is passed to applyAction with it. Any source id other
                // than 1 or 2 does nothing.
                if (homepageViewHandlerJavaLangObjectNull) {

                    if (actionCardJavaLangObjectNull) {

                        homepageViewHandler.applyAction(callbackArg_0, actionCard.getCtaAction());
                    }
                }
                break;
            }
        }
    }
}
