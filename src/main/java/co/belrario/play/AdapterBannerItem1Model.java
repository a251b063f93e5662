/*
 * Epoxy list model that shows one BannerItem1 in the adapter_banner_item_1 layout through data
 * binding, along with a HomepageListeners object for clicks. Callers set it up with the chained
 * setters and an id overload, then add it to an EpoxyController. Setters call onMutation so Epoxy
 * can flag changes made after the add, and the pre- and post-bind hooks verify the state matches
 * the add-time snapshot. equals and hashCode serve both that check and diffing, and the
 * two-argument setDataBindingVariables reuses their comparisons so only changed variables are
 * rebound.
 */
package co.belrario.play;

import androidx.databinding.ViewDataBinding;

import co.belrario.play.global.model.landing.BannerItem1;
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

public class AdapterBannerItem1Model extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {

    private OnModelVisibilityChangedListener<AdapterBannerItem1Model, DataBindingEpoxyModel.DataBindingHolder> onVisibilityChangedListener_epoxyGeneratedModel;
    private OnModelBoundListener<AdapterBannerItem1Model, DataBindingEpoxyModel.DataBindingHolder> onBindListener_epoxyGeneratedModel;
    private OnModelUnboundListener<AdapterBannerItem1Model, DataBindingEpoxyModel.DataBindingHolder> onUnbindListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<AdapterBannerItem1Model, DataBindingEpoxyModel.DataBindingHolder> onVisibilityStateChangedListener_epoxyGeneratedModel;
    /**
     * Compared with BannerItem1's own equals and hashed by value, so that equals decides whether a
     * new banner rebinds.
     */
    private BannerItem1 bannerType1;
    /**
     * Counts only by null or non-null in equals, hashCode and partial rebinding.
     */
    private HomepageListeners clickListener;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Snapshots the model's hash code at add time for the later
        // validateStateHasNotChangedSinceAdded calls.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder previouslyBuiltModel, DataBindingEpoxyModel.DataBindingHolder objectToBind, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
        // The bound listener runs before the post-bind validation, so any change it makes to the
        // model is caught.
        OnModelBoundListener<AdapterBannerItem1Model, DataBindingEpoxyModel.DataBindingHolder> listener = onBindListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);

    }

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
        // super.unbind runs before the unbind listener is called.
        super.unbind(object);
        OnModelUnboundListener<AdapterBannerItem1Model, DataBindingEpoxyModel.DataBindingHolder> listener = onUnbindListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelUnbound(this, object);
        }
    }

    public AdapterBannerItem1Model setBannerType1(BannerItem1 bannerType1) {
        // Every setter calls onMutation() before assigning; new setters should keep that order.
        onMutation();
        this.bannerType1 = bannerType1;
        return this;
    }

    public AdapterBannerItem1Model setClickListener(HomepageListeners clickListener) {
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    /**
     * Each overload returns this class so id calls can chain with the setters.
     */
    public AdapterBannerItem1Model id(long id) {
        super.id(id);
        return this;
    }

    public AdapterBannerItem1Model id(Number... ids) {
        super.id(ids);
        return this;
    }

    public AdapterBannerItem1Model id(CharSequence id) {
        super.id(id);
        return this;
    }

    public AdapterBannerItem1Model id(int id) {
        super.id(id);
        return this;
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // A false return means the layout lacks a variable with that id, raised as
        // IllegalStateException. These ids must match those in the partial overload below.
        if (!binding.setVariable(33, bannerType1)) {
            throw new IllegalStateException("The attribute bannerType1 was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) "
                    + "but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(38, clickListener)) {
            throw new IllegalStateException("The attribute clickListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) "
                    + "but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
        // When the previous model has a different class, there is nothing to compare, so every
        // variable is bound.
        if (!(previousModel instanceof AdapterBannerItem1Model)) {
            setDataBindingVariables(binding);
            return;
        }
        AdapterBannerItem1Model that = (AdapterBannerItem1Model) previousModel;
        // Rebinds if exactly one side is null, or both are present and unequal.
        if (bannerType1 != null ? !bannerType1.equals(that.bannerType1) : that.bannerType1 != null) {
            binding.setVariable(33, bannerType1);
        }
        // Only a switch between null and non-null rebinds the listener. Two models with different
        // non-null listeners leave the old listener in the layout.
        if ((clickListener == null) != (that.clickListener == null)) {
            binding.setVariable(38, clickListener);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof AdapterBannerItem1Model)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        AdapterBannerItem1Model that = (AdapterBannerItem1Model) o;
        // Listener fields are compared only by presence, as hashCode hashes them, so equal models
        // always hash equally.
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
        if (bannerType1 != null ? !bannerType1.equals(that.bannerType1) : that.bannerType1 != null) {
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
        // Example: with base hash h, no listeners, a null bannerType1 and a non-null
        // clickListener, the six steps give h·31^6 + 1. Int overflow wraps silently.
        result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (bannerType1 != null ? bannerType1.hashCode() : 0);
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Shows bannerType1 and clickListener before the base class text; listener fields are
        // omitted.
        return "AdapterBannerItem1BindingModel_{"
                + "bannerType1=" + bannerType1
                + ", clickListener=" + clickListener
                + "}" + super.toString();
    }

    @Override
    protected int getDefaultLayout() {
        // Used when no other layout was set on the model; it must declare both variables bound
        // above.
        return R.layout.adapter_banner_item_1;
    }
}
