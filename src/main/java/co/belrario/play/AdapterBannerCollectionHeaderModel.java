/*
 * Epoxy list model that binds one BannerCollection into the adapter_banner_collection_header
 * layout through data binding. It is configured with setBanner and an id overload, then added to
 * an EpoxyController. Its setter calls onMutation so Epoxy can flag changes made after the add,
 * and the bind hooks check that the state still matches the snapshot taken at add time. equals and
 * hashCode serve both that check and Epoxy's diffing. The partial setDataBindingVariables uses the
 * same banner comparison to skip an unchanged rebind.
 */
package co.belrario.play;

import androidx.databinding.ViewDataBinding;

import co.belrario.play.global.model.landing.BannerCollection;

import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;

public class AdapterBannerCollectionHeaderModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {

    private OnModelVisibilityChangedListener<AdapterBannerCollectionHeaderModel, DataBindingEpoxyModel.DataBindingHolder> onVisibilityChangedListener_epoxyGeneratedModel;
    private OnModelBoundListener<AdapterBannerCollectionHeaderModel, DataBindingEpoxyModel.DataBindingHolder> onBindListener_epoxyGeneratedModel;
    private OnModelUnboundListener<AdapterBannerCollectionHeaderModel, DataBindingEpoxyModel.DataBindingHolder> onUnbindListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<AdapterBannerCollectionHeaderModel, DataBindingEpoxyModel.DataBindingHolder> onVisibilityStateChangedListener_epoxyGeneratedModel;
    /**
     * Compared with BannerCollection's own equals and hashed by value, so that equals decides when
     * the header is rebound.
     */
    private BannerCollection banner;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // After the normal add, the debug-validation add snapshots the hash code that both
        // bind-time validations compare against.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder previouslyBuiltModel, DataBindingEpoxyModel.DataBindingHolder objectToBind, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
        // Copied to a local and run before the post-bind validation, so a listener that changes
        // the model during bind is caught.
        OnModelBoundListener<AdapterBannerCollectionHeaderModel, DataBindingEpoxyModel.DataBindingHolder> listener = onBindListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);

    }

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
        // super.unbind runs before the unbind listener is called.
        super.unbind(object);
        OnModelUnboundListener<AdapterBannerCollectionHeaderModel, DataBindingEpoxyModel.DataBindingHolder> listener = onUnbindListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelUnbound(this, object);
        }
    }

    public AdapterBannerCollectionHeaderModel setBanner(BannerCollection banner) {
        // onMutation() is called before the assignment; keep that order.
        onMutation();
        this.banner = banner;
        return this;
    }

    /**
     * Overloads return this class rather than the base type so id calls chain with setBanner.
     */
    public AdapterBannerCollectionHeaderModel id(long id) {
        super.id(id);
        return this;
    }

    public AdapterBannerCollectionHeaderModel id(Number... ids) {
        super.id(ids);
        return this;
    }

    public AdapterBannerCollectionHeaderModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    public AdapterBannerCollectionHeaderModel id(int id) {
        super.id(id);
        return this;
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // A false return means the layout has no variable with this id, which becomes an
        // IllegalStateException; the partial overload below must use the same id.
        if (!binding.setVariable(43, banner)) {
            throw new IllegalStateException("The attribute banner was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) "
                    + "but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
        // Another model class cannot be compared field by field, so the full bind runs instead.
        if (!(previousModel instanceof AdapterBannerCollectionHeaderModel)) {
            setDataBindingVariables(binding);
            return;
        }
        AdapterBannerCollectionHeaderModel that = (AdapterBannerCollectionHeaderModel) previousModel;
        // Rebinds when exactly one banner is null, or both are present but unequal; equal banners
        // skip the setVariable call.
        if (banner != null ? !banner.equals(that.banner) : that.banner != null) {
            binding.setVariable(43, banner);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof AdapterBannerCollectionHeaderModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        AdapterBannerCollectionHeaderModel that = (AdapterBannerCollectionHeaderModel) o;
        // Listener fields count only by presence here, matching hashCode, so equal models get
        // equal hashes.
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
        if (banner != null ? !banner.equals(that.banner) : that.banner != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Example: with base hash h, no listeners and a banner hashing to b, the five steps give
        // h·31^5 + b, with int overflow wrapping silently.
        result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (banner != null ? banner.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Lists only the banner before the base class text; listener presence is not shown.
        return "AdapterBannerCollectionHeaderBindingModel_{"
                + "banner=" + banner
                + "}" + super.toString();
    }

    @Override
    protected int getDefaultLayout() {
        // Used when no other layout was set on the model; the layout must declare the banner
        // variable.
        return R.layout.adapter_banner_collection_header;
    }
}
