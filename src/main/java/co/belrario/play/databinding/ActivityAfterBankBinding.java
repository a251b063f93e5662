/*
 * Holds direct references to the after-payment screen's views, so code can update each stage
 * without lookups. The payment, reference, ticket and sending stages each have a progress bar, a
 * status text and an icon. Beside them are buttons, the paid amount, a route summary and two
 * nested include bindings. A subclass finds the views and passes them to the constructor, which
 * stores each one in a final field.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import co.belrario.play.widget.IRANSansButton;
import com.google.android.material.button.MaterialButton;

/**
 * Views of activity_after_bank: the payment, reference code, ticket and sending steps (progress, icon
 * and text each), the stepper and toolbar includes; field names are the ones AfterBankActivity reads.
 */
public abstract class ActivityAfterBankBinding extends ViewDataBinding {

    public final FrameLayout webviewTicket;
    public final MaterialButton calendarButton;
    public final RelativeLayout rootView;
    /**
     * Payment stage trio; the reference, ticket and sending stages below repeat the same progress,
     * text and icon set.
     */
    public final ProgressBar paymentProgress;
    public final TextView paymentStatusText;
    public final ImageView paymentStatusIcon;
    public final IRANSansButton actionButton;
    public final TextView paidAmount;
    /**
     * Typed as a plain View, so only general View calls apply to it.
     */
    public final View progressLine;
    public final TextView ticketStatusText;
    public final ProgressBar ticketProgress;
    public final ImageView ticketStatusIcon;
    /**
     * A nested binding of an included layout, not a view; the constructor registers it as
     * contained.
     */
    public final InvoiceStepperBaseBinding invoiceStepper;
    public final MaterialButton showTicketButton;
    public final TextView referenceCodeText;
    public final ProgressBar referenceProgress;
    public final ImageView referenceStatusIcon;
    public final TextView referenceStatusText;
    public final ConstraintLayout successBadge;
    public final TextView routeSummary;
    public final ScrollView scrollView;
    public final TextView sendingStatusText;
    public final ProgressBar sendingProgress;
    public final ImageView sendingStatusIcon;
    public final TouchBackBinding toolbar;

    /**
     * Arguments must follow the field order. Most share a type such as TextView or ProgressBar, so
     * a swapped pair still compiles and shows data in the wrong view.
     */
    protected ActivityAfterBankBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout webviewTicket
            , MaterialButton calendarButton
            , RelativeLayout rootView
            , ProgressBar paymentProgress
            , TextView paymentStatusText
            , ImageView paymentStatusIcon
            , IRANSansButton actionButton
            , TextView paidAmount
            , View progressLine
            , TextView ticketStatusText
            , ProgressBar ticketProgress
            , ImageView ticketStatusIcon
            , InvoiceStepperBaseBinding invoiceStepper
            , MaterialButton showTicketButton
            , TextView referenceCodeText
            , ProgressBar referenceProgress
            , ImageView referenceStatusIcon
            , TextView referenceStatusText
            , ConstraintLayout successBadge
            , TextView routeSummary
            , ScrollView scrollView
            , TextView sendingStatusText
            , ProgressBar sendingProgress
            , ImageView sendingStatusIcon
            , TouchBackBinding toolbar
    ) {
        // The base class keeps the root view and sizes its observer slots for bound observable
        // values from _localFieldCount.
        super(_bindingComponent, _root, _localFieldCount);
        this.webviewTicket = webviewTicket;
        this.calendarButton = calendarButton;
        this.rootView = rootView;
        this.paymentProgress = paymentProgress;
        this.paymentStatusText = paymentStatusText;
        this.paymentStatusIcon = paymentStatusIcon;
        this.actionButton = actionButton;
        this.paidAmount = paidAmount;
        this.progressLine = progressLine;
        this.ticketStatusText = ticketStatusText;
        this.ticketProgress = ticketProgress;
        this.ticketStatusIcon = ticketStatusIcon;
        this.invoiceStepper = invoiceStepper;
        // Reads the field just set, so it must follow that assignment. It links the include to
        // this binding, so the include's rebind requests go up to this binding.
        setContainedBinding(this.invoiceStepper);
        this.showTicketButton = showTicketButton;
        this.referenceCodeText = referenceCodeText;
        this.referenceProgress = referenceProgress;
        this.referenceStatusIcon = referenceStatusIcon;
        this.referenceStatusText = referenceStatusText;
        this.successBadge = successBadge;
        this.routeSummary = routeSummary;
        this.scrollView = scrollView;
        this.sendingStatusText = sendingStatusText;
        this.sendingProgress = sendingProgress;
        this.sendingStatusIcon = sendingStatusIcon;
        this.toolbar = toolbar;
        // Same link for the toolbar include.
        setContainedBinding(this.toolbar);
    }
}
