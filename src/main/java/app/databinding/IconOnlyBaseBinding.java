package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class IconOnlyBaseBinding extends ViewDataBinding {

  public static final int defaultFlags = 0;

  public final androidx.appcompat.widget.AppCompatImageView iconView;

  public IconOnlyBaseBinding(Object root, View view,
      androidx.appcompat.widget.AppCompatImageView iconView) {
    // Zero observable fields are tracked. iconView is fixed from construction on.
    super(root, view, 0);
    this.iconView = iconView;
  }
}
