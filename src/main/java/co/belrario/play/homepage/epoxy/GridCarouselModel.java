/*
 * Builds a GridCarousel in code for an Epoxy controller and pushes this model's settings onto that
 * view when it is bound. The fluent setters call onMutation, store a value, mark a bit in
 * assignedAttributes and return the model for chaining. A controller adds the model through addTo,
 * which requires models to have been set. Epoxy then calls handlePreBind, one of the bind
 * overloads and handlePostBind, and the two hooks check that no setter ran after the model was
 * added. The two-argument bind compares against the previously bound model and only calls setters
 * whose values changed.
 */
package co.belrario.play.homepage.epoxy;

import android.view.ViewGroup;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.BitSet;
import java.util.List;

public class GridCarouselModel extends EpoxyModel<GridCarousel> implements GeneratedModel<GridCarousel> {
    /**
     * Carousel children, required before addTo; compared with List.equals when deciding whether to
     * rebind.
     */
    private List<? extends EpoxyModel<?>> models;

    // Bits 1-2 (item count) and 3-5 (padding) are mutually exclusive groups; bit 6 marks models as set.
    private final BitSet assignedAttributes = new BitSet(7);
    /**
     * Sent to the view on every full bind, and on a diff bind only when it differs from the
     * previous model.
     */
    private boolean hasFixedSize = false;
    private float numViewsToShowOnScreen = 0.0F;
    private int initialPrefetchItemCount = 0;
    private int paddingRes = 0;
    /**
     * Fallback padding passed to setPaddingDp when none of bits 3 to 5 is set, so a model that
     * never set padding still sends this default.
     */
    private int paddingDp = -1;
    private Carousel.Padding padding = null;
    private OnModelBoundListener<GridCarouselModel, GridCarousel> onModelBoundListener;
    private OnModelUnboundListener<GridCarouselModel, GridCarousel> onModelUnboundListener;
    private OnModelVisibilityStateChangedListener<GridCarouselModel, GridCarousel> onModelVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<GridCarouselModel, GridCarousel> onModelVisibilityChangedListener;

    public GridCarouselModel() {
    }

    /**
     * Choosing a visible item count turns off the prefetch option in the same group, so bind will
     * call setNumViewsToShowOnScreen and skip setInitialPrefetchItemCount. For example,
     * numViewsToShowOnScreen(2.5f) leaves bit 1 set, bit 2 clear and initialPrefetchItemCount at
     * 0.
     */
    public GridCarouselModel numViewsToShowOnScreen(float numViewsToShowOnScreen) {
        this.assignedAttributes.set(1);
        this.assignedAttributes.clear(2);
        this.initialPrefetchItemCount = 0;
        // onMutation runs before the field is written, so if it rejects the change the old value
        // stays in place.
        this.onMutation();
        this.numViewsToShowOnScreen = numViewsToShowOnScreen;
        return this;
    }
    /**
     * Choosing a dp padding clears the resource and Padding options and resets their fields, so
     * only setPaddingDp is applied when the view is bound.
     */
    public GridCarouselModel paddingDp(int paddingDp) {
        this.assignedAttributes.set(4);
        this.assignedAttributes.clear(3);
        this.paddingRes = 0;
        this.assignedAttributes.clear(5);
        this.padding = null;
        this.onMutation();
        this.paddingDp = paddingDp;
        return this;
    }

    /**
     * Null is rejected here, so once bit 6 is set the field holds a list.
     */
    public GridCarouselModel models(List<? extends EpoxyModel<?>> models) {
        if (models == null) {
            throw new IllegalArgumentException("models cannot be null");
        }

        this.assignedAttributes.set(6);
        this.onMutation();
        this.models = models;
        return this;
    }

    @Override
    public void addTo(EpoxyController holder) {
        super.addTo(holder);
        this.addWithDebugValidation(holder);
        // The check runs after the model has gone through super.addTo and addWithDebugValidation,
        // so a model that never called models() fails here with IllegalStateException.
        if (!this.assignedAttributes.get(6)) {
            throw new IllegalStateException("A value is required for setModels");
        }
    }

    protected GridCarousel buildView(ViewGroup parent) {
        GridCarousel carousel = new GridCarousel(parent.getContext());
        // Width fills the parent and height wraps the carousel's content.
        carousel.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return carousel;
    }

    public void handlePreBind(EpoxyViewHolder holder, GridCarousel object, int position) {
        // Throws with this message if a setter changed the model after addTo and before binding.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    public GridCarouselModel id(long id) {
        super.id(id);
        return this;
    }

    public GridCarouselModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    public GridCarouselModel id(Number... hash) {
        super.id(hash);
        return this;
    }

    /**
     * Padding is taken from the first set bit in the order 3 (resource), 4 (dp), 5 (Padding
     * object), falling back to paddingDp. Item count follows the same pattern with bit 1, then bit
     * 2, then numViewsToShowOnScreen. Models are set last, after padding, fixed size and item
     * count.
     */
    public void bind(GridCarousel object) {
        super.bind(object);
        if (this.assignedAttributes.get(3)) {
            object.setPaddingRes(this.paddingRes);
        } else if (this.assignedAttributes.get(4)) {
            object.setPaddingDp(this.paddingDp);
        } else if (this.assignedAttributes.get(5)) {
            object.setPadding(this.padding);
        } else {
            object.setPaddingDp(this.paddingDp);
        }

        object.setHasFixedSize(this.hasFixedSize);
        if (this.assignedAttributes.get(1)) {
            object.setNumViewsToShowOnScreen(this.numViewsToShowOnScreen);
        } else if (this.assignedAttributes.get(2)) {
            object.setInitialPrefetchItemCount(this.initialPrefetchItemCount);
        } else {
            object.setNumViewsToShowOnScreen(this.numViewsToShowOnScreen);
        }

        object.setModels(this.models);
    }

    public void bind(GridCarousel object, EpoxyModel<?> previousModel) {
        // A previous model of another class gives nothing to compare against, so a full bind is
        // done instead.
        if (!(previousModel instanceof GridCarouselModel)) {
            this.bind(object);
        } else {
            GridCarouselModel that = (GridCarouselModel)previousModel;
            super.bind(object);
            if (this.assignedAttributes.get(3)) {
                if (this.paddingRes != that.paddingRes) {
                    object.setPaddingRes(this.paddingRes);
                }
            } else if (this.assignedAttributes.get(4)) {
                if (this.paddingDp != that.paddingDp) {
                    object.setPaddingDp(this.paddingDp);
                }
            } else if (this.assignedAttributes.get(5)) {
                // The Padding object is compared only when the previous model also used it;
                // otherwise it is always applied, because the view may still hold a padding from a
                // resource or dp value.
                if (that.assignedAttributes.get(5)) {
                    if ((this.padding != null) ? (!this.padding.equals(that.padding)) : (that.padding != null)) {
                        object.setPadding(this.padding);
                    }
                } else {
                    object.setPadding(this.padding);
                }
            } else if (that.assignedAttributes.get(3) || that.assignedAttributes.get(4) || that.assignedAttributes.get(5)) {
                object.setPaddingDp(this.paddingDp);
            }
            if (this.hasFixedSize != that.hasFixedSize) {
                object.setHasFixedSize(this.hasFixedSize);
            }

            if (this.assignedAttributes.get(1)) {
                // Float.compare treats NaN as equal to NaN, so a NaN count set twice is not pushed
                // again.
                if (Float.compare(that.numViewsToShowOnScreen, this.numViewsToShowOnScreen) != 0) {
                    object.setNumViewsToShowOnScreen(this.numViewsToShowOnScreen);
                }
            } else if (this.assignedAttributes.get(2)) {
                if (this.initialPrefetchItemCount != that.initialPrefetchItemCount) {
                    object.setInitialPrefetchItemCount(this.initialPrefetchItemCount);
                }
            } else if (that.assignedAttributes.get(1) || that.assignedAttributes.get(2)) {
                object.setNumViewsToShowOnScreen(this.numViewsToShowOnScreen);
            }

            // List.equals compares element by element, so a new list holding equal models skips
            // setModels.
            if ((this.models != null) ? !this.models.equals(that.models) : that.models != null) {
                object.setModels(this.models);
            }

        }
    }

    /**
     * The bound listener runs first, and the check after it throws if the listener or the bind
     * changed the model.
     */
    public void handlePostBind(GridCarousel object, int position) {
        if (this.onModelBoundListener != null) {
            this.onModelBoundListener.onModelBound(this, object, position);
        }

        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * The unbound listener receives the view before clear is called on it.
     */
    public void unbind(GridCarousel object) {
        super.unbind(object);
        if (this.onModelUnboundListener != null) {
            this.onModelUnboundListener.onModelUnbound(this, object);
        }

        object.clear();
    }

    @Override
    public int getSpanSize(int spanIndex, int spanCount, int position) {
        // Returns the span index it was given as this model's span size.
        return spanIndex;
    }

    /**
     * The view is only ever built by buildView, so layout resources are refused.
     */
    public GridCarouselModel layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    /**
     * Listeners count only by whether they are present, not by identity. Floats use Float.compare,
     * so 0.0f and -0.0f are unequal here. The assignedAttributes bits are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof GridCarouselModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            GridCarouselModel that = (GridCarouselModel)o;
            if ((this.onModelBoundListener == null) != (that.onModelBoundListener == null)) {
                return false;
            } else if ((this.onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
                return false;
            } else if ((this.onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
                return false;
            } else if ((this.onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) {
                return false;
            } else if (this.hasFixedSize != that.hasFixedSize) {
                return false;
            } else if (Float.compare(that.numViewsToShowOnScreen, this.numViewsToShowOnScreen) != 0) {
                return false;
            } else if (this.initialPrefetchItemCount != that.initialPrefetchItemCount) {
                return false;
            } else if (this.paddingRes != that.paddingRes) {
                return false;
            } else if (this.paddingDp != that.paddingDp) {
                return false;
            } else {
                if (this.padding != null) {
                    if (!this.padding.equals(that.padding)) {
                        return false;
                    }
                } else if (that.padding != null) {
                    return false;
                }

                if (this.models != null) {
                    return this.models.equals(that.models);
                } else {
                    return that.models == null;
                }
            }
        }
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each listener adds only 1 or 0, to match equals, which compares listeners only by
        // whether they are null.
        result = 31 * result + (this.onModelBoundListener != null ? 1 : 0);
        result = 31 * result + (this.onModelUnboundListener != null ? 1 : 0);
        result = 31 * result + (this.onModelVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (this.onModelVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (this.hasFixedSize ? 1 : 0);
        // A value of 0.0f, and also -0.0f since it compares equal to zero, adds 0. Any other value
        // adds its raw int bits, so for example 1.0f adds Float.floatToIntBits(1.0f).
        result = 31 * result + ((this.numViewsToShowOnScreen != 0.0F) ? Float.floatToIntBits(this.numViewsToShowOnScreen) : 0);
        result = 31 * result + this.initialPrefetchItemCount;
        result = 31 * result + this.paddingRes;
        result = 31 * result + this.paddingDp;
        result = 31 * result + (this.padding != null ? this.padding.hashCode() : 0);
        result = 31 * result + (this.models != null ? this.models.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The fields are printed first, followed by the superclass's own string.
        return "GridCarouselModel_{hasFixedSize_Boolean=" + this.hasFixedSize + ", numViewsToShowOnScreen_Float=" + this.numViewsToShowOnScreen + ", initialPrefetchItemCount_Int=" + this.initialPrefetchItemCount + ", paddingRes_Int=" + this.paddingRes + ", paddingDp_Int=" + this.paddingDp + ", padding_Padding=" + this.padding + ", models_List=" + this.models + "}" + super.toString();
    }

    @Override
    protected int getDefaultLayout() {
        // There is no default layout, because the view is created in code.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public boolean shouldSaveViewState() {
        return true;
    }
}
