/*
 * Holds the view references and five included-layout bindings of the transaction list screen. The
 * constructor stores each reference it is given and registers every included binding as contained
 * in this one. There are no variables, and no data is bound to views here.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.RecyclerView;

public abstract class TransactionListBindingBase extends ViewDataBinding {
  public final TextView dateText;

  /**
   * Included layouts with their own bindings. The subclass invalidates, checks and runs each of
   * them together with this binding.
   */
  public final EmptyCtaAltBinding emptyStateBinding;

  public final ErrorBaseBinding errorBinding;

  public final ImageView exportCsvButton;

  public final PercentRelativeLayout headerLayout;

  public final ContentLoadingProgressBar horizontalProgressBar;

  public final TextView kindText;

  public final ProgressBaseBinding loadingBinding;

  public final FrameLayout loadingContainer;

  public final RetryRequestBinding serviceErrorBinding;

  public final TouchBackBinding toolbarBinding;

  public final FrameLayout transactionDetailContainer;

  public final RecyclerView transactionRecyclerView;

  protected TransactionListBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dateText, EmptyCtaAltBinding emptyStateBinding, ErrorBaseBinding errorBinding,
      ImageView exportCsvButton, PercentRelativeLayout headerLayout,
      ContentLoadingProgressBar horizontalProgressBar, TextView kindText,
      ProgressBaseBinding loadingBinding, FrameLayout loadingContainer,
      RetryRequestBinding serviceErrorBinding, TouchBackBinding toolbarBinding,
      FrameLayout transactionDetailContainer, RecyclerView transactionRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateText = dateText;
    this.emptyStateBinding = emptyStateBinding;
    // Each include is registered right after its field is assigned, five in all: empty state,
    // error, loading, service error and toolbar.
    setContainedBinding(this.emptyStateBinding);
    this.errorBinding = errorBinding;
    setContainedBinding(this.errorBinding);
    this.exportCsvButton = exportCsvButton;
    this.headerLayout = headerLayout;
    this.horizontalProgressBar = horizontalProgressBar;
    this.kindText = kindText;
    this.loadingBinding = loadingBinding;
    setContainedBinding(this.loadingBinding);
    // In TransactionListBinding this frame is slot 1, which contains the included service-error
    // retry layout.
    this.loadingContainer = loadingContainer;
    this.serviceErrorBinding = serviceErrorBinding;
    setContainedBinding(this.serviceErrorBinding);
    this.toolbarBinding = toolbarBinding;
    setContainedBinding(this.toolbarBinding);
    this.transactionDetailContainer = transactionDetailContainer;
    this.transactionRecyclerView = transactionRecyclerView;
  }
}
