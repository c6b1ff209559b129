package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FrameLayoutBinding2 extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootLayout;

  public FrameLayoutBinding2(Object _bindingComponent, View _root,
      FrameLayout rootLayout) {
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
  }

  /**
   * Inflates into container and attaches the result there. The cast throws ClassCastException if
   * the layout maps to another binding type.
   */
  @NonNull
  public static FrameLayoutBinding2 inflate(LayoutInflater inflater, ConstraintLayout container) {
    // Uses the default binding component, as generated inflate methods do.
    return (FrameLayoutBinding2) ViewDataBinding.inflateInternal(inflater, 2131558726, container, true, DataBindingUtil.getDefaultComponent());
  }
}
