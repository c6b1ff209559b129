package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.bravevik.app.widegt.ShareView;

/**
 * Base for a layout with one ShareView. It passes 0 as the local-field count to ViewDataBinding.
 */
public abstract class ShareDialogBinding2 extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  @NonNull
  public final ShareView shareView;

  public ShareDialogBinding2(Object _bindingComponent, View _root, ShareView shareView) {
    super(_bindingComponent, _root, 0);
    this.shareView = shareView;
  }
}
