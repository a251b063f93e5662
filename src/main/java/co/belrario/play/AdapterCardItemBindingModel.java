/*
 * Represents one Epoxy list row that binds a CardItem and a HomepageListeners click handler into
 * the adapter_card_item data-binding layout. Setters and an id configure the model, and addTo
 * registers it and records its state. Bind-time hooks verify that the state has not changed, and
 * the data-binding base class pushes both values into the layout, either fully or only where they
 * differ from the previously bound model. The item is compared by value but the click listener
 * only by presence, and that rule is shared by equals, hashCode and the partial rebind.
 */
package co.belrario.play;

import androidx.databinding.ViewDataBinding;

import co.belrario.play.global.model.landing.CardItem;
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

public class AdapterCardItemBindingModel extends DataBindingEpoxyModel
        implements GeneratedModel<DataBindingHolder> {

    private OnModelBoundListener<AdapterCardItemBindingModel, DataBindingHolder> boundListener;
    private OnModelUnboundListener<AdapterCardItemBindingModel, DataBindingHolder> unboundListener;
    private OnModelVisibilityChangedListener<AdapterCardItemBindingModel, DataBindingHolder> visibilityChangedListener;
    private OnModelVisibilityStateChangedListener<AdapterCardItemBindingModel, DataBindingHolder> visibilityStateChangedListener;
    /**
     * cardItem is compared with equals. clickListener, like the four listener fields above, counts
     * only by whether it is null.
     */
    private CardItem cardItem;
    private HomepageListeners clickListener;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // This records the state that the two validateStateHasNotChangedSinceAdded calls compare
        // against.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder parent, DataBindingHolder holder, int position) {
        // This catches a setter call between addTo and binding, before the view shows anything.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(DataBindingHolder holder, int position) {
        if (this.boundListener != null) {
            this.boundListener.onModelBound(this, holder, position);
        }
        // The check follows the bound listener, so a listener that mutates this model is caught
        // too.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.",position);
    }

    @Override
    public void unbind(DataBindingHolder holder) {
        // The unbound listener is told only after the base class has finished its own unbind.
        super.unbind(holder);
        if (this.unboundListener != null) {
            this.unboundListener.onModelUnbound(this, holder);
        }

    }

    /**
     * As in every setter, onMutation() comes before the assignment.
     */
    public AdapterCardItemBindingModel setCardItem(CardItem cardItem) {
        onMutation();
        this.cardItem =cardItem;
        return this;
    }

    /**
     * Changing from one non-null listener to another leaves equals and hashCode unchanged, so
     * diffing sees the two models as the same.
     */
    public AdapterCardItemBindingModel setClickListener(HomepageListeners clickListener) {
        onMutation();
        this.clickListener =clickListener;
        return this;
    }

    public AdapterCardItemBindingModel id(long id) {
        super.id(id);
        return this;
    }

    public AdapterCardItemBindingModel id(Number... ids) {
        super.id(ids);
        return this;
    }

    public AdapterCardItemBindingModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    public AdapterCardItemBindingModel id(int id) {
        super.id(id);
        return this;
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding) {
        // The item is set before the listener, so if the binding accepts neither id the exception
        // names cardItem. A null value is still passed on.
        if (!viewDataBinding.setVariable(22, this.cardItem)) {
            throw new IllegalStateException("The attribute cardItem was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        // Id 38 must also be accepted by the binding, or binding stops with this exception.
        if (!viewDataBinding.setVariable(38, this.clickListener)) {
            throw new IllegalStateException("The attribute clickListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }

    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding, EpoxyModel<?> attributeSet) {
        if (attributeSet instanceof AdapterCardItemBindingModel) {
            AdapterCardItemBindingModel tmp = (AdapterCardItemBindingModel) attributeSet;
            // cardItem is set again only when it differs by equals from the previous model's, with
            // both null counting as equal.
            if (this.cardItem != null ? !this.cardItem.equals(tmp.cardItem): tmp.cardItem != null) {
                viewDataBinding.setVariable(22, this.cardItem);
            }
            // The listener is pushed only when one side is null and the other is not. For example,
            // an old listener A and a new listener B, both non-null, skip this call.
            if ((this.clickListener == null)!= (tmp.clickListener == null)) {
                viewDataBinding.setVariable(38, this.clickListener);
            }
        } else {
            // Any other previous model type falls back to setting both variables.
            setDataBindingVariables(viewDataBinding);
        }

    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AdapterCardItemBindingModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        AdapterCardItemBindingModel that = (AdapterCardItemBindingModel) o;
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
        if (cardItem != null ? !cardItem.equals(that.cardItem) : that.cardItem != null) {
            return false;
        }
        // Two different non-null listeners pass this test, which matches the presence-only rule in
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
        result = 31 * result + (cardItem != null ? cardItem.hashCode() : 0);
        // This adds 1 for a present listener and 0 for none, so a new listener object changes
        // nothing here.
        result = 31 * result + (clickListener == null ? 0 : 1);
        return result;
    }

    @Override
    public String toString() {
        return "AdapterCardItemBindingModel_{" +
                "cardItem=" + cardItem +
                ", clickListener=" + clickListener +
                "}" + super.toString();
    }

    @Override
    protected int getDefaultLayout() {
        // This layout must accept variable ids 22 and 38.
        return R.layout.adapter_card_item;
    }



}
