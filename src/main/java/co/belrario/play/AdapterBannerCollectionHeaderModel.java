package co.belrario.play;

import androidx.databinding.ViewDataBinding;

import co.belrario.play.global.model.landing.BannerCollection;

import com.airbnb.epoxy.aa;
import com.airbnb.epoxy.an;
import com.airbnb.epoxy.ap;
import com.airbnb.epoxy.aq;
import com.airbnb.epoxy.ar;
import com.airbnb.epoxy.l;
import com.airbnb.epoxy.r;
import com.airbnb.epoxy.w;
import com.airbnb.epoxy.z;

/**
 * Passes a BannerCollection to a ViewDataBinding under variable id 43.
 */
public class AdapterBannerCollectionHeaderModel extends l implements aa<l.a_2> {

    private ar<AdapterBannerCollectionHeaderModel, l.a_2> onVisibilityChangedListener_epoxyGeneratedModel;
    private an<AdapterBannerCollectionHeaderModel, l.a_2> onBindListener_epoxyGeneratedModel;
    private ap<AdapterBannerCollectionHeaderModel, l.a_2> onUnbindListener_epoxyGeneratedModel;
    private aq<AdapterBannerCollectionHeaderModel, l.a_2> onVisibilityStateChangedListener_epoxyGeneratedModel;
    private BannerCollection banner;

    /**
     * The b overloads forward to id(...), so the result has this model's own type and calls can be
     * chained.
     */
    @Override
    public w b(int id) {
        return id(id);
    }

    @Override
    public w b(long id) {
        return id(id);
    }

    @Override
    public w b(CharSequence id) {
        return id(id);
    }

    @Override
    public w b(Number[] ids) {
        return id(ids);
    }

    @Override
    public void a(r controller) {
        super.a(controller);
        b(controller);
    }

    @Override
    public void a(z previouslyBuiltModel, l.a_2 objectToBind, int position) {
        a("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void a(l.a_2 object, int position) {
        // The field is copied to a local, so the null check and the call see the same listener
        // even if the field is reassigned in between.
        an<AdapterBannerCollectionHeaderModel, l.a_2> listener = onBindListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.a(this, object, position);
        }
        a("The model was changed during the bind call.", position);

    }

    @Override
    public void a(l.a_2 object) {
        // super.a runs before the unbind listener is called.
        super.a(object);
        ap<AdapterBannerCollectionHeaderModel, l.a_2> listener = onUnbindListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.a(this, object);
        }
    }

    public AdapterBannerCollectionHeaderModel setBanner(BannerCollection banner) {
        // j() is called before the assignment; keep that order.
        j();
        this.banner = banner;
        return this;
    }

    public AdapterBannerCollectionHeaderModel id(long id) {
        super.b(id);
        return this;
    }

    public AdapterBannerCollectionHeaderModel id(Number... ids) {
        super.b(ids);
        return this;
    }

    public AdapterBannerCollectionHeaderModel id(CharSequence id) {
        super.b(id);
        return this;
    }

    public AdapterBannerCollectionHeaderModel id(int id) {
        super.b(id);
        return this;
    }

    @Override
    protected void a(ViewDataBinding binding) {
        // A false return becomes an IllegalStateException, so a layout without the variable fails
        // at the first bind.
        if (!binding.setVariable(43, banner)) {
            throw new IllegalStateException("The attribute banner was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) "
                    + "but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    protected void a(ViewDataBinding binding, w previousModel) {
        // With no previous model of this class there is nothing to compare against, so banner is
        // bound in full.
        if (!(previousModel instanceof AdapterBannerCollectionHeaderModel)) {
            a(binding);
            return;
        }
        AdapterBannerCollectionHeaderModel that = (AdapterBannerCollectionHeaderModel) previousModel;
        // banner is pushed again only when it changed; null to null counts as no change.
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
        // Listener fields count only as set or unset, matching the 1 or 0 that hashCode adds for
        // each.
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
        // Example: with super hash h, no listeners and banner null, the result is h*31^5 =
        // h*28629151, wrapping on int overflow.
        int result = super.hashCode();
        result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (banner != null ? banner.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The printed name ends in BindingModel_ and differs from the class name.
        return "AdapterBannerCollectionHeaderBindingModel_{"
                + "banner=" + banner
                + "}" + super.toString();
    }

    @Override
    protected int a() {
        // This layout must declare the variable bound under id 43.
        return R.layout.adapter_banner_collection_header;
    }
}
