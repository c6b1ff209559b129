/*
 * Holds the root frame layout of one layout and offers one inflate helper, which always attaches
 * the result to a given constraint layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravevik.app.R;

public abstract class LayoutCatBaseBlankBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootLayout;

  public LayoutCatBaseBlankBinding(Object _bindingComponent, View _root,
      FrameLayout rootLayout) {
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
  }

  /**
   * Attaching is fixed to true, so the inflated views are added to container; unlike the other
   * inflate helpers in the package, this one takes no attach flag and uses the default component.
   */
  @NonNull
  public static LayoutCatBaseBlankBinding inflate(LayoutInflater inflater, ConstraintLayout container) {
    // Uses the default binding component, as generated inflate methods do.
    return (LayoutCatBaseBlankBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_cat_base_blank, container, true, DataBindingUtil.getDefaultComponent());
  }
}
