/*
 * Wraps one layout that contains a share view, exposes that view as a non-null field, and provides
 * static inflate and bind helpers that pass a null binding component.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.bravevik.app.widegt.ShareView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

public abstract class LayoutShareBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  @NonNull
  public final ShareView shareView;

  public LayoutShareBinding(Object _bindingComponent, View _root, ShareView shareView) {
    super(_bindingComponent, _root, 0);
    this.shareView = shareView;
  }

  @NonNull
  public static LayoutShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return (LayoutShareBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_share, parent, attachToParent, null);
  }

  @NonNull
  public static LayoutShareBinding bind(@NonNull View view) {
    // Uses the library lookup for layout_share; the view should be the root of that layout.
    return (LayoutShareBinding) ViewDataBinding.bind(null, view, R.layout.layout_share);
  }
}
