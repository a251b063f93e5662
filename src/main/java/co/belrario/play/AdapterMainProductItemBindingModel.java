/*
 * Represents one Epoxy list row that binds a MainProductItem and a HomepageListeners handler into
 * the adapter_main_product_item data-binding layout. A controller configures the model with
 * setters and an id, and addTo registers it and records its state. During binding, handlePreBind
 * validates that state, the data-binding base class writes the two values into the layout, and
 * handlePostBind notifies the bound listener and validates again. equals, hashCode and the partial
 * rebind all compare mainProductItem by equals and listener only by presence, so these three must
 * change together.
 */
package co.belrario.play;

import androidx.databinding.ViewDataBinding;

import co.belrario.play.global.model.landing.MainProductItem;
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

public class AdapterMainProductItemBindingModel extends DataBindingEpoxyModel
        implements GeneratedModel<DataBindingHolder> {

    /**
     * Only whether each of these four listeners is null enters equals and hashCode. The hooks
     * below invoke the bound and unbound ones.
     */
    private OnModelBoundListener<AdapterMainProductItemBindingModel, DataBindingHolder> boundListener;
    private OnModelUnboundListener<AdapterMainProductItemBindingModel, DataBindingHolder> unboundListener;
    private OnModelVisibilityChangedListener<AdapterMainProductItemBindingModel, DataBindingHolder> visibilityChangedListener;
    private OnModelVisibilityStateChangedListener<AdapterMainProductItemBindingModel, DataBindingHolder> visibilityStateChangedListener;
    /**
     * mainProductItem is compared by value. listener is not compared by identity or equals, only
     * by presence.
     */
    private MainProductItem mainProductItem;
    private HomepageListeners listener;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // This records the baseline that both validateStateHasNotChangedSinceAdded calls check
        // against.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder parent, DataBindingHolder holder, int position) {
        // A mutation after addTo fails here with the position, before any variable is set.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(DataBindingHolder holder, int position) {
        if (this.boundListener != null) {
            this.boundListener.onModelBound(this, holder, position);
        }
        // This is checked after the bound listener, so a listener that calls a setter during
        // binding is caught.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.",position);
    }

    @Override
    public void unbind(DataBindingHolder holder) {
        // Base unbinding completes before the unbound listener is notified.
        super.unbind(holder);
        if (this.unboundListener != null) {
            this.unboundListener.onModelUnbound(this, holder);
        }

    }

    /**
     * The parameter has the same name as its type. Inside this method, MainProductItem as an
     * expression means the parameter, because a variable takes precedence over a type of the same
     * name. onMutation() still runs before the write.
     */
    public AdapterMainProductItemBindingModel setMainProductItem(MainProductItem MainProductItem) {
        onMutation();
        this.mainProductItem =MainProductItem;
        return this;
    }

    /**
     * As with every setter, onMutation() is called before assignment.
     */
    public AdapterMainProductItemBindingModel setListener(HomepageListeners listener) {
        onMutation();
        this.listener =listener;
        return this;
    }

    public AdapterMainProductItemBindingModel id(long id) {
        super.id(id);
        return this;
    }

    public AdapterMainProductItemBindingModel id(Number... ids) {
        super.id(ids);
        return this;
    }

    public AdapterMainProductItemBindingModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    public AdapterMainProductItemBindingModel id(int id) {
        super.id(id);
        return this;
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding) {
        // setVariable returns false when the binding lacks id 13, and that case becomes an
        // exception. A null mainProductItem is still passed through.
        if (!viewDataBinding.setVariable(13, this.mainProductItem)) {
            throw new IllegalStateException("The attribute mainProductItem was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        // The listener uses id 3, and the item is checked first, so a binding missing both ids
        // reports mainProductItem.
        if (!viewDataBinding.setVariable(3, this.listener)) {
            throw new IllegalStateException("The attribute listener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }

    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding, EpoxyModel<?> attributeSet) {
        if (attributeSet instanceof AdapterMainProductItemBindingModel) {
            AdapterMainProductItemBindingModel tmp = (AdapterMainProductItemBindingModel) attributeSet;
            // The item is written only when it differs by equals from the previous model's, with
            // two nulls treated as equal. For example, equal items leave the bound view as it was.
            if (this.mainProductItem != null ? !this.mainProductItem.equals(tmp.mainProductItem): tmp.mainProductItem != null) {
                viewDataBinding.setVariable(13, this.mainProductItem);
            }
            // This writes only on a null/non-null mismatch. Going from listener A to a different
            // non-null listener B skips the call.
            if ((this.listener == null)!= (tmp.listener == null)) {
                viewDataBinding.setVariable(3, this.listener);
            }
        } else {
            // A previous model of another class leads to a full bind of both variables.
            setDataBindingVariables(viewDataBinding);
        }

    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AdapterMainProductItemBindingModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        AdapterMainProductItemBindingModel that = (AdapterMainProductItemBindingModel) o;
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
        if (mainProductItem != null ? !mainProductItem.equals(that.mainProductItem) : that.mainProductItem != null) {
            return false;
        }
        // Any two non-null listeners pass, matching the presence term in hashCode.
        if ((listener == null) != (that.listener == null)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each listener term is 1 or 0. For example, with a base hash of 1 and only boundListener
        // set, result is 32, 992, 30752, 953312, then 29552672 plus the item's hash, and then 31
        // times that plus 1 if listener is set, with int wrap-around.
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (mainProductItem != null ? mainProductItem.hashCode() : 0);
        result = 31 * result + (listener == null ? 0 : 1);
        return result;
    }

    @Override
    public String toString() {
        return "AdapterMainProductItemBindingModel_{" +
                "mainProductItem=" + mainProductItem +
                ", listener=" + listener +
                "}" + super.toString();
    }

    @Override
    protected int getDefaultLayout() {
        // This layout must accept variable ids 13 and 3, or setDataBindingVariables throws.
        return R.layout.adapter_main_product_item;
    }



}
