package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Six views set once by position.
 */
public abstract class StatsBinding extends ViewDataBinding {
  /**
   * Not a compile-time constant, because the value is assigned in the static block.
   */
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView footerText;

  /**
   * icon and avatar are both ImageView, and the four texts are all TextView, so a swap within
   * either group still compiles.
   */
  public StatsBinding(Object _bindingComponent, View _root,
      ImageView icon, ImageView avatar, TextView nameText, TextView valueText, TextView hintText,
      TextView footerText) {
    super(_bindingComponent, _root, 0);
    this.icon = icon;
    this.avatar = avatar;
    this.nameText = nameText;
    this.valueText = valueText;
    this.hintText = hintText;
    this.footerText = footerText;
  }
}
