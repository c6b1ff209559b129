/*
 * Abstract data binding base for a screen with a BridgeWebView. It keeps two ConstraintLayouts,
 * the web view, and two included bindings, titleBar and emptyState, which callers use through the
 * fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.github.lzyzsd.jsbridge.BridgeWebView;

public abstract class WebViewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintBaseBinding titleBar;

  @NonNull
  public final ImagePairBaseBinding emptyState;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final BridgeWebView webView;

  public WebViewBinding(Object _bindingComponent, View _root,
      ConstraintLayout root, ConstraintBaseBinding titleBar, ImagePairBaseBinding emptyState,
      ConstraintLayout content, BridgeWebView webView) {
    // Unlike a count of 0, the value 2 reserves two local observable-field slots for change
    // tracking.
    super(_bindingComponent, _root, 2);
    this.root = root;
    // titleBar and emptyState are bindings of included layouts, not views, so callers reach their
    // views through them.
    this.titleBar = titleBar;
    this.emptyState = emptyState;
    this.content = content;
    this.webView = webView;
  }
}
