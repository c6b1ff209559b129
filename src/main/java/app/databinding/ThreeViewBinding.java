/*
 * Abstract data binding base that keeps three plain Views: two dividers and a spacer.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ThreeViewBinding extends ViewDataBinding {
  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final View spacer;

  /**
   * All three parameters are plain View, so a swapped argument still compiles. Follow the subclass
   * order.
   */
  public ThreeViewBinding(Object _bindingComponent, View _root,
      View topDivider, View bottomDivider, View spacer) {
    super(_bindingComponent, _root, 0);
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.spacer = spacer;
  }
}
