package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Two text views set once.
 */
public abstract class TwoTextBinding extends ViewDataBinding {
  /**
   * Assigned in a static block, so it is read at run time rather than inlined.
   */
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  @NonNull
  public final TextView first;

  @NonNull
  public final TextView second;

  public TwoTextBinding(Object _bindingComponent, View _root,
      TextView first, TextView second) {
    super(_bindingComponent, _root, 0);
    this.first = first;
    this.second = second;
  }
}
