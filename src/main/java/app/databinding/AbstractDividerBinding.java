package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractDividerBinding extends ViewDataBinding {
  public static final int defaultFlags = 0;

  public final View bottomDivider;

  public final View topDivider;

  public AbstractDividerBinding(Object _bindingComponent, View _root,
                                View topDivider, View bottomDivider) {
    super(_bindingComponent, _root, 0);
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }
}
