/*
 * Represents one Epoxy list row that binds a GridItem and a HomepageListeners click handler into
 * the adapter_grid_item data-binding layout. The model is configured through setters and an id,
 * and addTo registers it and records its state for checks made during binding. The data-binding
 * base class pushes both values into the layout on a full bind, or only the changed ones when
 * given the previously bound model. The item is compared by equals and the listener only by
 * presence, in equals, hashCode and the partial rebind alike.
 */
package co.belrario.play;

import androidx.databinding.ViewDataBinding;

import co.belrario.play.global.model.landing.GridItem;
import co.belrario.play.homepage.epoxy.HomepageListeners;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;

public class AdapterGridItemBindingModel extends DataBindingEpoxyModel
        implements GeneratedModel<DataBindingHolder> {

    private OnModelBoundListener<AdapterGridItemBindingModel, DataBindingHolder> boundListener;
    private OnModelUnboundListener<AdapterGridItemBindingModel, DataBindingHolder> unboundListener;
    private OnModelVisibilityChangedListener<AdapterGridItemBindingModel, DataBindingHolder> visibilityChangedListener;
    private OnModelVisibilityStateChangedListener<AdapterGridItemBindingModel, DataBindingHolder> visibilityStateChangedListener;
    /**
     * gridItem is compared by value. clickListener is compared, like the four listeners above,
     * only by whether it is null.
     */
    private GridItem gridItem;
    private HomepageListeners clickListener;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // This records the state that later validation compares the model against.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder parent, DataBindingHolder holder, int position) {
        // This stops a bind when a setter ran after addTo, naming the adapter position.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(DataBindingHolder holder, int position) {
        if (this.boundListener != null) {
            this.boundListener.onModelBound(this, holder, position);
        }
        // The check follows the bound listener, so a listener that changes the model is reported.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.",position);
    }

    @Override
    public void unbind(DataBindingHolder holder) {
        // The unbound listener runs only after the base class unbind.
        super.unbind(holder);
        if (this.unboundListener != null) {
            this.unboundListener.onModelUnbound(this, holder);
        }

    }

    /**
     * onMutation() precedes every field write in these setters.
     */
    public AdapterGridItemBindingModel setGridItem(GridItem gridItem) {
        onMutation();
        this.gridItem =gridItem;
        return this;
    }

    /**
     * Swapping one non-null listener for another leaves equals and hashCode the same, so diffing
     * treats the models as unchanged.
     */
    public AdapterGridItemBindingModel setClickListener(HomepageListeners clickListener) {
        onMutation();
        this.clickListener =clickListener;
        return this;
    }

    public AdapterGridItemBindingModel id(long id) {
        super.id(id);
        return this;
    }

    public AdapterGridItemBindingModel id(Number... ids) {
        super.id(ids);
        return this;
    }

    public AdapterGridItemBindingModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    public AdapterGridItemBindingModel id(int id) {
        super.id(id);
        return this;
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding) {
        // gridItem goes first, so a binding missing both ids reports gridItem. A null value still
        // counts as set.
        if (!viewDataBinding.setVariable(4, this.gridItem)) {
            throw new IllegalStateException("The attribute gridItem was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        // The binding must also accept id 38 for the listener, or binding fails here.
        if (!viewDataBinding.setVariable(38, this.clickListener)) {
            throw new IllegalStateException("The attribute clickListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }

    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding, EpoxyModel<?> attributeSet) {
        if (attributeSet instanceof AdapterGridItemBindingModel) {
            AdapterGridItemBindingModel tmp = (AdapterGridItemBindingModel) attributeSet;
            // The item is set only when it differs by equals from the previous model's, and null
            // on both sides counts as equal.
            if (this.gridItem != null ? !this.gridItem.equals(tmp.gridItem): tmp.gridItem != null) {
                viewDataBinding.setVariable(4, this.gridItem);
            }
            // This fires only when exactly one side is null. Listeners A and B, both non-null,
            // skip the call even though they differ.
            if ((this.clickListener == null)!= (tmp.clickListener == null)) {
                viewDataBinding.setVariable(38, this.clickListener);
            }
        } else {
            // With a previous model of another type, both variables are written as on a fresh
            // bind.
            setDataBindingVariables(viewDataBinding);
        }

    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AdapterGridItemBindingModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        AdapterGridItemBindingModel that = (AdapterGridItemBindingModel) o;
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((unboundListener == null) != (that.unboundListener == null)) {
            return false;
        }
        if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
            return false;
        }
        if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
            return false;
        }
        if (gridItem != null ? !gridItem.equals(that.gridItem) : that.gridItem != null) {
            return false;
        }
        // Any two non-null listeners count as equal here, which matches the 1-or-0 term in
        // hashCode.
        if ((clickListener == null) != (that.clickListener == null)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (gridItem != null ? gridItem.hashCode() : 0);
        // A present listener adds 1 and a missing one adds 0, whatever the listener object is.
        result = 31 * result + (clickListener == null ? 0 : 1);
        return result;
    }

    @Override
    public String toString() {
        return "AdapterGridItemBindingModel_{" +
                "gridItem=" + gridItem +
                ", clickListener=" + clickListener +
                "}" + super.toString();
    }

    @Override
    protected int getDefaultLayout() {
        // This layout must accept variable ids 4 and 38.
        return R.layout.adapter_grid_item;
    }



}
