/*
 * Base binding that keeps a layout's root ConstraintLayout and a divider view as final fields; the
 * constructor stores them and passes zero observable fields to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractLayoutViewBinding extends ViewDataBinding {

  public final View dividerView;

  public final ConstraintLayout rootLayout;

  public AbstractLayoutViewBinding(Object _bindingComponent, View _root,
      ConstraintLayout rootLayout, View dividerView) {
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.dividerView = dividerView;
  }
}
