/*
 * Abstract binding for the order payment screen. It holds final references to the screen's plain
 * views and to the nested bindings of its included layouts, plus a nullable PaymentActivity
 * variable that subclasses set through setActivity. The constructor hands the binding component,
 * root view and local field count to ViewDataBinding first, then stores each argument. Every
 * argument that is itself a binding is registered with setContainedBinding, while plain views are
 * only stored. OrderPaymentBinding builds the argument list from its layout slots and passes it
 * in.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.global.activity.PaymentActivity;

import com.google.android.material.button.MaterialButton;

public abstract class BaseOrderPaymentBinding extends ViewDataBinding {
    public final GiftCodeBindingBase discountLayout;
    public final FrameLayout firstFragment;
    public final HybridPayBaseBinding hybridPaymentLayout;
    public final ProgressBaseBinding loadingBinding;
    public final PaymentItemBaseBinding loyaltyLayout;
    public final ErrorBaseBinding layoutErrorBinding;
    public final MaterialButton onlinePayment;
    public final InvoiceStepperBaseBinding orderStepper;
    public final RelativeLayout paymentInfoLayout;
    public final RecyclerView paymentInfoList;
    public final RelativeLayout contentLayout;
    public final ConstraintLayout rootLayout;
    public final FrameLayout secondFragment;
    public final SendToOthersBaseBinding sendToOtherLayout;
    public final TouchBackBinding toolbar;

    /**
     * Starts null and is assigned only through a subclass's setActivity, so any code reading it
     * must handle null.
     */
    @Nullable
    protected PaymentActivity activity;

    protected BaseOrderPaymentBinding(
            Object bindingComponent
            , View root
            , int localFieldCount
            , GiftCodeBindingBase discountLayout
            , FrameLayout firstFragment
            , HybridPayBaseBinding hybridPaymentLayout
            , ProgressBaseBinding loadingBinding
            , PaymentItemBaseBinding loyaltyLayout
            , ErrorBaseBinding layoutErrorBinding
            , MaterialButton onlinePayment
            , InvoiceStepperBaseBinding orderStepper
            , RelativeLayout paymentInfoLayout
            , RecyclerView paymentInfoList
            , RelativeLayout contentLayout
            , ConstraintLayout rootLayout
            , FrameLayout secondFragment
            , SendToOthersBaseBinding sendToOtherLayout
            , TouchBackBinding toolbar
    ) {
        // ViewDataBinding must be initialised before setContainedBinding is called on it, so this
        // call comes first.
        super(bindingComponent, root, localFieldCount);
        this.discountLayout = discountLayout;
        // Only nested bindings go through setContainedBinding; plain views such as firstFragment,
        // onlinePayment and the layouts are just assigned.
        setContainedBinding(this.discountLayout);
        this.firstFragment = firstFragment;
        this.hybridPaymentLayout = hybridPaymentLayout;
        setContainedBinding(this.hybridPaymentLayout);
        this.loadingBinding = loadingBinding;
        setContainedBinding(this.loadingBinding);
        this.loyaltyLayout = loyaltyLayout;
        setContainedBinding(this.loyaltyLayout);
        this.layoutErrorBinding = layoutErrorBinding;
        setContainedBinding(this.layoutErrorBinding);
        this.onlinePayment = onlinePayment;
        this.orderStepper = orderStepper;
        setContainedBinding(this.orderStepper);
        this.paymentInfoLayout = paymentInfoLayout;
        this.paymentInfoList = paymentInfoList;
        this.contentLayout = contentLayout;
        this.rootLayout = rootLayout;
        this.secondFragment = secondFragment;
        this.sendToOtherLayout = sendToOtherLayout;
        setContainedBinding(this.sendToOtherLayout);
        this.toolbar = toolbar;
        setContainedBinding(this.toolbar);
    }

    /**
     * Each subclass decides whether storing the activity also marks the binding dirty and requests
     * a rebind.
     */
    public abstract void setActivity(@Nullable PaymentActivity Activity);
}
