/*
 * Epoxy list model that shows one ActionCard in the adapter_action_card_item layout through data
 * binding, with a HomepageListeners object passed to the layout for clicks. Callers configure it
 * with the chained setters and id overloads, then add it to an EpoxyController. Each setter calls
 * onMutation so Epoxy can flag changes made after the add, and the pre- and post-bind checks
 * confirm the state still matches what was added. equals and hashCode drive that check and Epoxy's
 * diffing, and the two-argument setDataBindingVariables uses the same comparisons to rebind only
 * changed variables.
 */
package co.belrario.play;

import androidx.databinding.ViewDataBinding;

import co.belrario.play.global.model.landing.ActionCard;
import co.belrario.play.homepage.epoxy.HomepageListeners;

import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;

public class AdapterActionCardItemModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {

    private OnModelVisibilityChangedListener<AdapterActionCardItemModel, DataBindingEpoxyModel.DataBindingHolder> onVisibilityChangedListener_epoxyGeneratedModel;
    private OnModelBoundListener<AdapterActionCardItemModel, DataBindingEpoxyModel.DataBindingHolder> onBindListener_epoxyGeneratedModel;
    private OnModelUnboundListener<AdapterActionCardItemModel, DataBindingEpoxyModel.DataBindingHolder> onUnbindListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<AdapterActionCardItemModel, DataBindingEpoxyModel.DataBindingHolder> onVisibilityStateChangedListener_epoxyGeneratedModel;
    /**
     * Compared with its own equals and hashed by value, so ActionCard's equals decides whether a
     * new card triggers a rebind.
     */
    private ActionCard actionCard;
    /**
     * Only whether this is null counts in equals, hashCode and partial rebinding.
     */
    private HomepageListeners clickListener;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // The debug-validation add snapshots the model's hash code, which the later
        // validateStateHasNotChangedSinceAdded calls compare against.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder previouslyBuiltModel, DataBindingEpoxyModel.DataBindingHolder objectToBind, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
        // Read into a local before the null check and call. The validation that follows catches a
        // listener that mutated the model during bind.
        OnModelBoundListener<AdapterActionCardItemModel, DataBindingEpoxyModel.DataBindingHolder> listener = onBindListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);

    }

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
        // super.unbind runs before the unbind listener is called.
        super.unbind(object);
        OnModelUnboundListener<AdapterActionCardItemModel, DataBindingEpoxyModel.DataBindingHolder> listener = onUnbindListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelUnbound(this, object);
        }
    }

    public AdapterActionCardItemModel setActionCard(ActionCard actionCard) {
        // Every setter calls onMutation() before assigning; new setters should keep that order.
        onMutation();
        this.actionCard = actionCard;
        return this;
    }

    public AdapterActionCardItemModel setClickListener(HomepageListeners clickListener) {
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    /**
     * Each id overload narrows the return type to this class so id calls can chain with the
     * setters.
     */
    public AdapterActionCardItemModel id(long id) {
        super.id(id);
        return this;
    }

    public AdapterActionCardItemModel id(Number... ids) {
        super.id(ids);
        return this;
    }

    public AdapterActionCardItemModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    public AdapterActionCardItemModel id(int id) {
        super.id(id);
        return this;
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // setVariable returns false when the layout declares no variable with that id, and that is
        // turned into an IllegalStateException. These ids must match the ones in the partial
        // overload below.
        if (!binding.setVariable(23, actionCard)) {
            throw new IllegalStateException("The attribute actionCard was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) "
                    + "but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(38, clickListener)) {
            throw new IllegalStateException("The attribute clickListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) "
                    + "but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
        // A previous model of another class has no matching fields to compare, so every variable
        // is bound.
        if (!(previousModel instanceof AdapterActionCardItemModel)) {
            setDataBindingVariables(binding);
            return;
        }
        AdapterActionCardItemModel that = (AdapterActionCardItemModel) previousModel;
        // Null-safe check: rebinds when exactly one side is null, or both are non-null and
        // unequal.
        if (actionCard != null ? !actionCard.equals(that.actionCard) : that.actionCard != null) {
            binding.setVariable(23, actionCard);
        }
        // Only a switch between null and non-null rebinds the listener. If the two models hold
        // different non-null listeners, the layout keeps the old one.
        if ((clickListener == null) != (that.clickListener == null)) {
            binding.setVariable(38, clickListener);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof AdapterActionCardItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        AdapterActionCardItemModel that = (AdapterActionCardItemModel) o;
        // The listener fields count only by presence, as in hashCode, so equal models always hash
        // equally.
        if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onUnbindListener_epoxyGeneratedModel == null) != (that.onUnbindListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if (actionCard != null ? !actionCard.equals(that.actionCard) : that.actionCard != null) {
            return false;
        }
        if ((clickListener == null) != (that.clickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Example: with base hash h, no listeners, a null actionCard and a non-null clickListener,
        // the six steps give h·31^6 + 1. Int overflow wraps without error.
        result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (actionCard != null ? actionCard.hashCode() : 0);
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AdapterActionCardItemBindingModel_{"
                + "actionCard=" + actionCard
                + ", clickListener=" + clickListener
                + "}" + super.toString();
    }

    @Override
    protected int getDefaultLayout() {
        // Layout used when no other layout was set on the model; it must declare both variables
        // bound above.
        return R.layout.adapter_action_card_item;
    }
}
