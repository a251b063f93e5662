/*
 * Represents one Epoxy list row that shows a CardCollection through the adapter_card_collection
 * data-binding layout. A controller sets the collection and an id, and then calls addTo, which
 * registers the model and records its state. At bind time, handlePreBind checks that state. The
 * data-binding base class then pushes the field into the layout through one of the
 * setDataBindingVariables overloads, and handlePostBind notifies the bound listener and checks
 * again. equals and hashCode cover the data and listener presence, so they drive both diffing and
 * these mutation checks.
 */
package co.belrario.play;

import androidx.databinding.ViewDataBinding;

import co.belrario.play.global.model.landing.CardCollection;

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

public class AdapterCardCollectionBindingModel extends DataBindingEpoxyModel
        implements GeneratedModel<DataBindingHolder> {

    /**
     * In equals and hashCode, these four listener fields count only by whether they are null. Of
     * the four, only boundListener and unboundListener are invoked by this class.
     */
    private OnModelBoundListener<AdapterCardCollectionBindingModel, DataBindingHolder> boundListener;
    private OnModelUnboundListener<AdapterCardCollectionBindingModel, DataBindingHolder> unboundListener;
    private OnModelVisibilityChangedListener<AdapterCardCollectionBindingModel, DataBindingHolder> visibilityChangedListener;
    private OnModelVisibilityStateChangedListener<AdapterCardCollectionBindingModel, DataBindingHolder> visibilityStateChangedListener;
    /**
     * This is the one value the layout receives. Both diffing and the partial rebind below compare
     * it with equals.
     */
    private CardCollection cardCollection;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // addWithDebugValidation gives the later validateStateHasNotChangedSinceAdded calls a
        // baseline from the moment the model joined this controller.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder parent, DataBindingHolder holder, int position) {
        // If a setter ran after addTo, this fails with the message and the adapter position before
        // any variable reaches the view.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(DataBindingHolder holder, int position) {
        if (this.boundListener != null) {
            this.boundListener.onModelBound(this, holder, position);
        }
        // This check runs after the bound listener, so a listener that calls a setter on this
        // model during binding is reported as well.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.",position);
    }

    @Override
    public void unbind(DataBindingHolder holder) {
        // The base unbind finishes before the unbound listener is told, so the listener runs last.
        super.unbind(holder);
        if (this.unboundListener != null) {
            this.unboundListener.onModelUnbound(this, holder);
        }

    }

    /**
     * Every setter calls onMutation() before writing its field. New setters should keep that order.
     */
    public AdapterCardCollectionBindingModel setCardCollection(CardCollection cardCollection) {
        onMutation();
        this.cardCollection =cardCollection;
        return this;
    }

    public AdapterCardCollectionBindingModel id(long id) {
        super.id(id);
        return this;
    }

    public AdapterCardCollectionBindingModel id(Number... ids) {
        super.id(ids);
        return this;
    }

    public AdapterCardCollectionBindingModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    public AdapterCardCollectionBindingModel id(int id) {
        super.id(id);
        return this;
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding) {
        // setVariable returns false when the binding has no variable for id 12, and that case
        // becomes an IllegalStateException instead of an unfilled view. A null cardCollection is
        // still passed on and counts as set.
        if (!viewDataBinding.setVariable(12, this.cardCollection)) {
            throw new IllegalStateException("The attribute cardCollection was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }

    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding, EpoxyModel<?> attributeSet) {
        if (attributeSet instanceof AdapterCardCollectionBindingModel) {
            AdapterCardCollectionBindingModel tmp = (AdapterCardCollectionBindingModel) attributeSet;
            // The variable is set only when the collection differs from the one the previous model
            // bound, and two nulls count as equal. For example, old and new collections that are
            // equal by equals leave the view untouched.
            if (this.cardCollection != null ? !this.cardCollection.equals(tmp.cardCollection): tmp.cardCollection != null) {
                viewDataBinding.setVariable(12, this.cardCollection);
            }
        } else {
            // A previous model of another class offers no field to compare, so the variable is set
            // as on a fresh bind.
            setDataBindingVariables(viewDataBinding);
        }

    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AdapterCardCollectionBindingModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        AdapterCardCollectionBindingModel that = (AdapterCardCollectionBindingModel) o;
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
        if (cardCollection != null ? !cardCollection.equals(that.cardCollection) : that.cardCollection != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each listener adds only 1 or 0. For example, with super.hashCode() of 1 and only
        // boundListener set, result goes 32, 992, 30752, 953312, then 29552672 plus the
        // collection's hash, and int overflow wraps.
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (cardCollection != null ? cardCollection.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AdapterCardCollectionBindingModel_{" +
                "cardCollection=" + cardCollection +
                "}" + super.toString();
    }

    @Override
    protected int getDefaultLayout() {
        // This layout must declare a variable that the binding accepts for id 12, or
        // setDataBindingVariables throws.
        return R.layout.adapter_card_collection;
    }



}
