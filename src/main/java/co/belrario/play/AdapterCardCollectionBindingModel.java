package co.belrario.play;

import androidx.databinding.ViewDataBinding;

import co.belrario.play.global.model.landing.CardCollection;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.DataBindingEpoxyModel.a_2;
import com.airbnb.epoxy.aa;
import com.airbnb.epoxy.an;
import com.airbnb.epoxy.ap;
import com.airbnb.epoxy.aq;
import com.airbnb.epoxy.ar;
import com.airbnb.epoxy.r;
import com.airbnb.epoxy.w;
import com.airbnb.epoxy.z;

/**
 * Epoxy data-binding model for the adapter_card_collection layout with one bound value,
 * cardCollection. Epoxy diffs models by equals and hashCode, so any field that changes the view
 * has to take part in both.
 */
public class AdapterCardCollectionBindingModel extends DataBindingEpoxyModel
        implements aa<a_2> {

    private an<AdapterCardCollectionBindingModel, a_2> boundListener;
    private ap<AdapterCardCollectionBindingModel, a_2> unboundListener;
    private ar<AdapterCardCollectionBindingModel, a_2> visibilityChangedListener;
    private aq<AdapterCardCollectionBindingModel, a_2> visibilityStateChangedListener;
    private CardCollection cardCollection;

    /**
     * The base-typed b overloads forward to the matching id overload so chained calls return this
     * class. id calls super.b, which skips these overrides, so b and id never recurse into each
     * other.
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
    public void a(z parent, a_2 holder, int position) {
        a("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * The bound listener is optional and runs before the trailing call. When it is null, only that
     * call runs.
     */
    @Override
    public void a(a_2 holder, int position) {
        if (this.boundListener != null) {
            this.boundListener.a(this,holder,position);
        }
        a("The model was changed during the bind call.",position);
    }

    /**
     * Base unbind work runs first, then the unbound listener is told.
     */
    @Override
    public void a(a_2 holder) {
        super.a(holder);
        if (this.unboundListener != null) {
            this.unboundListener.a(this,holder);
        }

    }

    /**
     * Every setter calls j() before writing its field. New setters should keep that order.
     */
    public AdapterCardCollectionBindingModel setCardCollection(CardCollection cardCollection) {
        j();
        this.cardCollection =cardCollection;
        return this;
    }

    public AdapterCardCollectionBindingModel id(long id) {
        super.b(id);
        return this;
    }

    public AdapterCardCollectionBindingModel id(Number... ids) {
        super.b(ids);
        return this;
    }

    public AdapterCardCollectionBindingModel id(CharSequence id) {
        super.b(id);
        return this;
    }

    public AdapterCardCollectionBindingModel id(int id) {
        super.b(id);
        return this;
    }

    /**
     * Full bind pushes cardCollection under binding id 12. A false result aborts binding with
     * IllegalStateException; its message puts this down to the layout not declaring the variable.
     */
    @Override
    protected void a(ViewDataBinding viewDataBinding) {
        if (!viewDataBinding.setVariable(12, this.cardCollection)) {
            throw new IllegalStateException("The attribute cardCollection was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }

    }

    /**
     * Partial rebind against the model previously bound to this view. cardCollection is pushed
     * again only when it differs by equals, and two nulls count as the same. A previous model of
     * any other type falls back to the full bind.
     */
    @Override
    protected void a(ViewDataBinding viewDataBinding, w attributeSet) {
        if (attributeSet instanceof AdapterCardCollectionBindingModel) {
            AdapterCardCollectionBindingModel tmp = (AdapterCardCollectionBindingModel) attributeSet;
            if (this.cardCollection != null ? !this.cardCollection.equals(tmp.cardCollection): tmp.cardCollection != null) {
                viewDataBinding.setVariable(12, this.cardCollection);
            }
        } else {
            a(viewDataBinding);
        }

    }

    /**
     * Listeners are compared by presence only, not identity, so two models holding different
     * non-null listeners can still be equal.
     */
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

    /**
     * Mirrors equals: each listener adds 1 or 0, and cardCollection adds its own hash. Example:
     * base hash 1, no listeners and a null cardCollection give 31^5 = 28629151. Larger values wrap
     * silently on int overflow.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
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

    /**
     * Layout inflated for this model. Its binding must accept the value set under id 12.
     */
    @Override
    protected int a() {
        return R.layout.adapter_card_collection;
    }



}
