/*
 * Holds non-null references to a toolbar, two plain views and four text views of one layout. A
 * subclass that has already located them sets them once through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarPageBinding extends ViewDataBinding {
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final AppCompatTextView actionText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final View topDivider;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The constructor takes the views in a different order than the fields are declared, so
   * subclasses must follow its parameter order.
   */
  public ToolbarPageBinding(Object _bindingComponent, View _root,
      View bottomDivider, View topDivider, Toolbar toolbar, AppCompatTextView actionText,
      TextView infoText, TextView subtitleText, AppCompatTextView titleText) {
    // No observable local fields are registered.
    super(_bindingComponent, _root, 0);
    this.bottomDivider = bottomDivider;
    this.actionText = actionText;
    this.infoText = infoText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.topDivider = topDivider;
    this.toolbar = toolbar;
  }
}
