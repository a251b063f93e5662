/*
 * Holds the web view screen's progress bar, web view, pull-to-refresh layout, title and included
 * toolbar binding, and declares a WebViewActivity variable whose setter a subclass implements. The
 * constructor stores its parameters under differently named fields and registers the toolbar as a
 * contained binding, so the toolbar's rebind requests go through this binding.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.belrario.play.global.activity.WebViewActivity;

public abstract class WebViewBinding extends ViewDataBinding {
  public final ContentLoadingProgressBar horizontalProgressbar;

  public final WebView linkWebview;

  public final SwipeRefreshLayout pullToRefresh;

  public final TextView title;

  public final TouchBackBinding toolbar;

  /**
   * Activity that receives this screen's click; null until the subclass setter stores it.
   */
  protected WebViewActivity activity;

  protected WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ContentLoadingProgressBar progressBar, WebView webView, SwipeRefreshLayout refreshLayout,
      TextView titleText, TouchBackBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.horizontalProgressbar = progressBar;
    this.linkWebview = webView;
    this.pullToRefresh = refreshLayout;
    this.title = titleText;
    this.toolbar = toolbar;
    setContainedBinding(this.toolbar);
  }

  public abstract void setActivity(@Nullable WebViewActivity activity);
}
