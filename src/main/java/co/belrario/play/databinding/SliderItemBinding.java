/*
 * Binds a slider card to a SliderItem and a HomepageListeners presenter. Each setter stores its
 * value, ORs its bit into dirtyFlags and requests a rebind. executeBindings loads the slider's
 * background into the image when the slider or a full rebind is pending, and it attaches the
 * layout's click listener only on a full rebind. onItemClick, the IndexClickCallback method,
 * passes the slider's action to the presenter when both are present.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.f.listener.IndexedClickListener;
import co.belrario.play.global.model.landing.SliderItem;
import co.belrario.play.homepage.epoxy.HomepageListeners;
import co.belrario.play.utils.AppUtils;

import com.google.android.material.card.MaterialCardView;

public class SliderItemBinding extends SliderItemBaseBinding implements IndexedClickListener.IndexClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final MaterialCardView card;
    @NonNull
    private final ConstraintLayout layout;
    @NonNull
    private final View.OnClickListener clickListener;

    // 0x1 presenter, 0x2 slider, 0x4 full rebind
    private long dirtyFlags = -1L;

    public SliderItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 card, 1 inner layout, 2 background image. No slot is found by id because
        // both tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SliderItemBinding(@NonNull DataBindingComponent bindingComponent,
                                 @NonNull View root,
                                 @NonNull Object[] bindings) {

        // Only the background image goes to the base. The card and layout stay private here.
        super(bindingComponent, root, 0,
                (ImageView) bindings[2]);

        this.backgroundImage.setTag(null);

        this.card = (MaterialCardView) bindings[0];
        this.card.setTag(null);

        this.layout = (ConstraintLayout) bindings[1];
        this.layout.setTag(null);

        setRootTag(root);

        // listeners
        this.clickListener = new IndexedClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The constructor's call lands here, so the first pass sees 0x4 and both loads the
            // background and sets the click listener.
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
        // Ids 38 and 52 select presenter and slider, and any other id returns false. A value of
        // the wrong type throws ClassCastException on the cast.
        if (38 == variableId) {
            setPresenter((HomepageListeners) variable);
        } else if (52 == variableId) {
            setSlider((SliderItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable HomepageListeners presenter) {
        this.presenter = presenter;
        // The flag is written under the same lock executeBindings reads it with.
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    public void setSlider(@Nullable SliderItem slider) {
        this.slider = slider;
        synchronized (this) {
            // Example: after a pass leaves 0, setSlider makes the flags 0x2. Then 0x2 & 0x6 is
            // nonzero, so the background reloads, but 0x2 & 0x4 is zero, so the listener is not
            // set again.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(52);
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
        SliderItem slider = this.slider;

        // values
        String background = null;

        // A presenter-only change (0x1) misses the 0x6 mask because nothing shown comes from the
        // presenter.
        if (((dirtyFlags & 0x6L) != 0) && (slider != null)) {
            background = slider.getBackground();
        }

        // Runs even with a null slider, so the image loader then receives a null background.
        if ((dirtyFlags & 0x6L) != 0) {
            AppUtils.loadImageIntoView(this.backgroundImage, background);
        }

        if ((dirtyFlags & 0x4L) != 0) {
            this.layout.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void onItemClick(int position, @Nullable View view) {
        HomepageListeners presenter = this.presenter;
        SliderItem slider = this.slider;

        boolean presenterNotNull = presenter != null;
        boolean sliderNotNull = slider != null;

        // Clicks do nothing until both presenter and slider have been set.
        if (presenterNotNull && sliderNotNull) {
            presenter.applyAction(view, slider.getAction());
        }
    }
}
