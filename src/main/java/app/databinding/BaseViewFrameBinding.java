/*
 * Abstract binding keeping a plain View and a FrameLayout in the order the subclass passes them;
 * the 0 given to ViewDataBinding registers no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class BaseViewFrameBinding extends ViewDataBinding {
  // views
  public final View view;
  public final FrameLayout frameLayout;
  // values
  public static final int DEFAULT_FLAG;

  static {
    DEFAULT_FLAG = 0;
  }

  public BaseViewFrameBinding(Object bindingComponent, View root, View i_r_id_view,
      FrameLayout i_r_id_frameLayout) {
    super(bindingComponent, root, 0);
    this.view = i_r_id_view;
    this.frameLayout = i_r_id_frameLayout;
  }
}
