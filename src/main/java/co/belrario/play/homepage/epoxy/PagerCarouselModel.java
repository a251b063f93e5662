/*
 * Describes one full-width pager carousel row for an Epoxy controller: it records configuration
 * values and a list of child models, then applies them to a PagerCarouselHolder that it builds in
 * code. A controller calls addTo, which insists the child list was set. Epoxy then calls
 * handlePreBind, one of the bind methods and handlePostBind, and later unbind. The shared BitSet
 * records which attributes were assigned, and bind uses it to choose between exclusive padding and
 * sizing options. equals and hashCode cover each attribute value and whether each listener is
 * present, so diffing can tell when the row must be rebound.
 */
package co.belrario.play.homepage.epoxy;

import android.view.ViewGroup;

import com.airbnb.epoxy.Carousel.Padding;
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

public class PagerCarouselModel extends EpoxyModel<PagerCarouselHolder>
        implements GeneratedModel<PagerCarouselHolder> {
    /**
     * One bit per attribute: setAutoPlay sets bit 0 and setModels sets bit 7, the required one.
     * Bind reads bits 2 and 3 to choose the sizing option and bits 4 to 6 to choose the padding
     * option.
     */
    private final BitSet assignedAttributes = new BitSet(8);

    /**
     * The listeners take part in equals and hashCode only through whether they are null, so
     * replacing one non-null listener with another does not count as a change.
     */
    private OnModelBoundListener<PagerCarouselModel, PagerCarouselHolder> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<PagerCarouselModel, PagerCarouselHolder> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<PagerCarouselModel, PagerCarouselHolder> onVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<PagerCarouselModel, PagerCarouselHolder> onVisibilityChangedListener_epoxyGeneratedModel;

    private boolean autoPlay_Boolean = false;
    private boolean hasFixedSize_Boolean = false;
    private float numViewsToShowOnScreen_Float = 0;
    private int initialPrefetchItemCount_Int = 0;
    private int paddingRes_Int = 0;
    /**
     * This default of -1 is what bind applies when no padding attribute was assigned.
     */
    private int paddingDp_Int = -1;
    private Padding padding_Padding = null;
    private List<? extends EpoxyModel<?>> models_List;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);

        // The required-models check runs after the model has been handed to the controller; a
        // model without setModels fails here with IllegalStateException.
        if (!assignedAttributes.get(7)) {
            throw new IllegalStateException("A value is required for setModels");
        }
    }

    protected PagerCarouselHolder buildView(ViewGroup parent) {
        PagerCarouselHolder v = new PagerCarouselHolder(parent.getContext());
        // The holder is built in code rather than inflated, so it gets explicit layout params:
        // full parent width and a height that wraps its content.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, PagerCarouselHolder object, int position) {
        // Compares against the state captured when the model was added; a setter called in between
        // makes Epoxy throw with this message.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(PagerCarouselHolder object) {
        super.bind(object);

        // The padding options are exclusive, with precedence resource, then dp, then Padding
        // object. With none assigned, the default paddingDp is applied, so the holder always
        // receives a padding value.
        if (assignedAttributes.get(4))
            object.setPaddingRes(paddingRes_Int);
        else if (assignedAttributes.get(5))
            object.setPaddingDp(paddingDp_Int);
        else if (assignedAttributes.get(6))
            object.setPadding(padding_Padding);
        else
            object.setPaddingDp(paddingDp_Int);

        object.setHasFixedSize(hasFixedSize_Boolean);
        object.setAutoPlay(autoPlay_Boolean);

        // Sizing follows the same pattern: numViewsToShowOnScreen wins over
        // initialPrefetchItemCount, and with neither assigned the default 0 is applied through
        // numViewsToShowOnScreen.
        if (assignedAttributes.get(2))
            object.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
        else if (assignedAttributes.get(3))
            object.setInitialPrefetchItemCount(initialPrefetchItemCount_Int);
        else
            object.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);

        object.setModels(models_List);
    }

    @Override
    public void bind(PagerCarouselHolder object, EpoxyModel<?> previousModel) {
        // Diff-based bind: when the old model is another type there is nothing to compare, so it
        // falls back to a full bind.
        if (!(previousModel instanceof PagerCarouselModel)) {
            bind(object);
            return;
        }

        PagerCarouselModel previousModelCasted = (PagerCarouselModel) previousModel;
        super.bind(object);

        // Each branch calls the holder only when the value differs from the previous model's. When
        // this model assigned no padding but the previous one did, the default is reapplied: a
        // previous paddingRes with nothing assigned now gives setPaddingDp(-1).
        if (assignedAttributes.get(4)) {
            if (paddingRes_Int != previousModelCasted.paddingRes_Int)
                object.setPaddingRes(paddingRes_Int);
        } else if (assignedAttributes.get(5)) {
            if (paddingDp_Int != previousModelCasted.paddingDp_Int)
                object.setPaddingDp(paddingDp_Int);
        } else if (assignedAttributes.get(6)) {
            // If the previous model had not assigned a Padding object, the set always happens,
            // even when both objects are equal or both null.
            if (!previousModelCasted.assignedAttributes.get(6)
                    || (padding_Padding != null ? !padding_Padding.equals(previousModelCasted.padding_Padding) : previousModelCasted.padding_Padding != null))
                object.setPadding(padding_Padding);
        } else if (previousModelCasted.assignedAttributes.get(4) || previousModelCasted.assignedAttributes.get(5) || previousModelCasted.assignedAttributes.get(6))
            object.setPaddingDp(paddingDp_Int);

        if (hasFixedSize_Boolean != previousModelCasted.hasFixedSize_Boolean)
            object.setHasFixedSize(hasFixedSize_Boolean);
        if (autoPlay_Boolean != previousModelCasted.autoPlay_Boolean)
            object.setAutoPlay(autoPlay_Boolean);
        // If the previous model had assigned either sizing attribute and this one assigned
        // neither, numViewsToShowOnScreen is reset to 0.
        if (assignedAttributes.get(2)) {
            // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f,
            // matching the check in equals.
            if (Float.compare(previousModelCasted.numViewsToShowOnScreen_Float, numViewsToShowOnScreen_Float) != 0)
                object.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
        } else if (assignedAttributes.get(3)) {
            if (initialPrefetchItemCount_Int != previousModelCasted.initialPrefetchItemCount_Int)
                object.setInitialPrefetchItemCount(initialPrefetchItemCount_Int);
        } else if (previousModelCasted.assignedAttributes.get(2) || previousModelCasted.assignedAttributes.get(3))
            object.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);

        // The list is compared with equals, so a new list holding equal child models does not
        // reset the carousel's children.
        if (models_List != null ? !models_List.equals(previousModelCasted.models_List) : previousModelCasted.models_List != null)
            object.setModels(models_List);
    }

    @Override
    public void handlePostBind(PagerCarouselHolder holder, int position) {

        // The bound listener runs before the validation, so a listener that mutates this model is
        // caught by the same check.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public int getSpanSize(int totalSpanSize, int position, int itemCount) {
        // Returning the full span makes the carousel fill a whole row when the controller uses a
        // grid layout.
        return totalSpanSize;
    }

    @Override
    public void unbind(PagerCarouselHolder object) {
        super.unbind(object);
        // The unbound listener is notified before the holder is cleared.
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
        object.clear();

    }


    public PagerCarouselModel setAutoPlay(boolean autoPlay_Boolean) {
        assignedAttributes.set(0);
        onMutation();
        this.autoPlay_Boolean = autoPlay_Boolean;
        return this;
    }


    public PagerCarouselModel setModels(List<? extends EpoxyModel<?>> models_List) {
        // A null list is rejected before any state changes, so bit 7, which addTo checks, is only
        // set together with a non-null list.
        if (models_List == null) {
            throw new IllegalArgumentException("models cannot be null");
        }
        assignedAttributes.set(7);
        onMutation();
        this.models_List = models_List;
        return this;
    }


    @Override
    protected int getDefaultLayout() {
        // Views come from buildView, so there is no layout resource; this method and layout(int)
        // both throw.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        // Returning 0 lets Epoxy derive a view type from the model class instead of from a layout
        // id.
        return 0;
    }

    @Override
    public boolean shouldSaveViewState() {
        // Asks Epoxy to save this view's state when it is recycled and restore it on rebind.
        return true;
    }


    @Override
    public PagerCarouselModel id(long id) {
        // The id overloads only narrow the return type, so calls can keep chaining on this class.
        super.id(id);
        return this;
    }


    @Override
    public PagerCarouselModel id(Number... itemIds) {
        super.id(itemIds);
        return this;
    }


    @Override
    public PagerCarouselModel id(CharSequence itemIdText) {
        super.id(itemIdText);
        return this;
    }


    @Override
    public PagerCarouselModel layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }


    @Override
    public boolean equals(Object o) {
        // super.equals checks the base model fields first. The listeners are then compared by
        // presence only and the float by Float.compare.
        if (super.equals(o)) {
            return (o instanceof PagerCarouselModel) && ((onModelBoundListener_epoxyGeneratedModel == null) == (((PagerCarouselModel) o).onModelBoundListener_epoxyGeneratedModel == null)) && ((onModelUnboundListener_epoxyGeneratedModel == null) == (((PagerCarouselModel) o).onModelUnboundListener_epoxyGeneratedModel == null)) && ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) == (((PagerCarouselModel) o).onVisibilityStateChangedListener_epoxyGeneratedModel == null))
                    && ((onVisibilityChangedListener_epoxyGeneratedModel == null) == (((PagerCarouselModel) o).onVisibilityChangedListener_epoxyGeneratedModel == null))
                    && autoPlay_Boolean == ((PagerCarouselModel) o).autoPlay_Boolean
                    && hasFixedSize_Boolean == ((PagerCarouselModel) o).hasFixedSize_Boolean
                    && Float.compare(((PagerCarouselModel) o).numViewsToShowOnScreen_Float, numViewsToShowOnScreen_Float) == 0
                    && initialPrefetchItemCount_Int == ((PagerCarouselModel) o).initialPrefetchItemCount_Int
                    && paddingRes_Int == ((PagerCarouselModel) o).paddingRes_Int
                    && paddingDp_Int == ((PagerCarouselModel) o).paddingDp_Int
                    && (padding_Padding != null ? padding_Padding.equals(((PagerCarouselModel) o).padding_Padding) : ((PagerCarouselModel) o).padding_Padding == null)
                    && (models_List != null ? models_List.equals(((PagerCarouselModel) o).models_List) : ((PagerCarouselModel) o).models_List == null)
                    && true;
        } else

        {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();

        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (autoPlay_Boolean ? 1 : 0);
        result = 31 * result + (hasFixedSize_Boolean ? 1 : 0);
        // Both 0.0f and -0.0f add 0 here, because != treats them as equal. equals still tells them
        // apart, which only costs a hash collision.
        result = 31 * result + (numViewsToShowOnScreen_Float != +0.0f ? Float.floatToIntBits(numViewsToShowOnScreen_Float) : 0);
        result = 31 * result + initialPrefetchItemCount_Int;
        result = 31 * result + paddingRes_Int;
        result = 31 * result + paddingDp_Int;
        result = 31 * result + (padding_Padding != null ? padding_Padding.hashCode() : 0);
        result = 31 * result + (models_List != null ? models_List.hashCode() : 0);

        return result;
    }

    @Override
    public String toString() {
        // Shows the attribute values but not the listeners, then appends the base model's
        // description.
        return "PagerCarouselModel_{" +
                "autoPlay_Boolean=" + autoPlay_Boolean +
                ", hasFixedSize_Boolean=" + hasFixedSize_Boolean +
                ", numViewsToShowOnScreen_Float=" + numViewsToShowOnScreen_Float +
                ", initialPrefetchItemCount_Int=" + initialPrefetchItemCount_Int +
                ", paddingRes_Int=" + paddingRes_Int +
                ", paddingDp_Int=" + paddingDp_Int +
                ", padding_Padding=" + padding_Padding +
                ", models_List=" + models_List +
                "}" + super.toString();
    }
}
