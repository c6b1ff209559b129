/*
 * Abstract binding holding two plain Views, divider and dividerVertical, given by a subclass. Both
 * are typed View, so swapping the arguments compiles and silently exchanges them.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TwoViewBaseBinding extends ViewDataBinding {
  public static final int ZERO;

  static {
    ZERO = 0;
  }

  public TwoViewBaseBinding(Object _bindingComponent, View _root, View divider, View dividerVertical) {
    super(_bindingComponent, _root, 0);
    this.divider = divider;
    this.dividerVertical = dividerVertical;
  }

  public final View divider;

  public final View dividerVertical;
}
