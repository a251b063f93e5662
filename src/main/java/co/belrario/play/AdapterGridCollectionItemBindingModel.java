/*
 * Represents one Epoxy list row that binds a GridCollection into the adapter_grid_collection_item
 * data-binding layout. A controller sets the collection and an id, and addTo both registers the
 * model and records its state. At bind, handlePreBind verifies that the state is unchanged, the
 * data-binding base class writes the collection into the layout, and handlePostBind notifies the
 * bound listener and verifies again. Diffing relies on equals and hashCode, which weigh the
 * collection by value and the listeners only by presence.
 */
package co.belrario.play;

import androidx.databinding.ViewDataBinding;

import co.belrario.play.global.model.landing.GridCollection;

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

public class AdapterGridCollectionItemBindingModel extends DataBindingEpoxyModel
        implements GeneratedModel<DataBindingHolder> {

    /**
     * These listener fields matter to equals and hashCode only as null or non-null. The bind and
     * unbind hooks below call boundListener and unboundListener.
     */
    private OnModelBoundListener<AdapterGridCollectionItemBindingModel, DataBindingHolder> boundListener;
    private OnModelUnboundListener<AdapterGridCollectionItemBindingModel, DataBindingHolder> unboundListener;
    private OnModelVisibilityChangedListener<AdapterGridCollectionItemBindingModel, DataBindingHolder> visibilityChangedListener;
    private OnModelVisibilityStateChangedListener<AdapterGridCollectionItemBindingModel, DataBindingHolder> visibilityStateChangedListener;
    private GridCollection gridCollection;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // This records the state that the bind-time checks compare with the model's later state.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder parent, DataBindingHolder holder, int position) {
        // A setter call after addTo is reported here with the adapter position, before the view is
        // touched.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(DataBindingHolder holder, int position) {
        if (this.boundListener != null) {
            this.boundListener.onModelBound(this, holder, position);
        }
        // This runs after the bound listener, so a listener that mutates the model during binding
        // is caught.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.",position);
    }

    @Override
    public void unbind(DataBindingHolder holder) {
        // The base unbind runs first, and the unbound listener is notified last.
        super.unbind(holder);
        if (this.unboundListener != null) {
            this.unboundListener.onModelUnbound(this, holder);
        }

    }

    /**
     * onMutation() runs before the field is written, the same order every setter here follows.
     */
    public AdapterGridCollectionItemBindingModel setGridCollection(GridCollection gridCollection) {
        onMutation();
        this.gridCollection =gridCollection;
        return this;
    }

    public AdapterGridCollectionItemBindingModel id(long id) {
        super.id(id);
        return this;
    }

    public AdapterGridCollectionItemBindingModel id(Number... ids) {
        super.id(ids);
        return this;
    }

    public AdapterGridCollectionItemBindingModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    public AdapterGridCollectionItemBindingModel id(int id) {
        super.id(id);
        return this;
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding) {
        // If the binding has no variable for id 29, setVariable returns false and this throws. A
        // null gridCollection is still accepted as a value.
        if (!viewDataBinding.setVariable(29, this.gridCollection)) {
            throw new IllegalStateException("The attribute gridCollection was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }

    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding, EpoxyModel<?> attributeSet) {
        if (attributeSet instanceof AdapterGridCollectionItemBindingModel) {
            AdapterGridCollectionItemBindingModel tmp = (AdapterGridCollectionItemBindingModel) attributeSet;
            // The collection is set only when it differs by equals from the previously bound one,
            // with two nulls treated as equal. An equal collection skips the call and leaves the
            // view as the earlier bind left it.
            if (this.gridCollection != null ? !this.gridCollection.equals(tmp.gridCollection): tmp.gridCollection != null) {
                viewDataBinding.setVariable(29, this.gridCollection);
            }
        } else {
            // A previous model of another class has no gridCollection to compare, so a full bind
            // runs.
            setDataBindingVariables(viewDataBinding);
        }

    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AdapterGridCollectionItemBindingModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        AdapterGridCollectionItemBindingModel that = (AdapterGridCollectionItemBindingModel) o;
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
        if (gridCollection != null ? !gridCollection.equals(that.gridCollection) : that.gridCollection != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each listener contributes 1 or 0. For example, with a base hash of 2 and no listeners,
        // result is 62, 1922, 59582, 1847042, then 57258302 plus the collection's hash, and
        // overflow wraps.
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (gridCollection != null ? gridCollection.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AdapterGridCollectionItemBindingModel_{" +
                "gridCollection=" + gridCollection +
                "}" + super.toString();
    }

    @Override
    protected int getDefaultLayout() {
        // This layout has to accept variable id 29 for the full bind to succeed.
        return R.layout.adapter_grid_collection_item;
    }



}
