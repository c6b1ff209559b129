package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ViewTextBaseBinding extends ViewDataBinding {
  public static final int ZERO;

  static {
    ZERO = 0;
  }

  /**
   * item accepts any View, while label must be a TextView. Both are stored as passed.
   */
  public ViewTextBaseBinding(Object _bindingComponent, View _root, View item, TextView label) {
    super(_bindingComponent, _root, 0);
    this.item = item;
    this.label = label;
  }

  public final View item;

  public final TextView label;
}
