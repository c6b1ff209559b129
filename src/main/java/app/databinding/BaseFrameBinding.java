/*
 * Abstract binding that keeps the FrameLayout handed to its constructor; the 0 passed to
 * ViewDataBinding means it tracks no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class BaseFrameBinding extends ViewDataBinding {
  // views
  public final FrameLayout frameLayout;
  // values
  public static final int DEFAULT_FLAG;

  static {
    DEFAULT_FLAG = 0;
  }

  public BaseFrameBinding(Object bindingComponent, View root, FrameLayout i_r_id_frameLayout) {
    super(bindingComponent, root, 0);
    this.frameLayout = i_r_id_frameLayout;
  }
}
