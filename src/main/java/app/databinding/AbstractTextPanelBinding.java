/*
 * Exposes a two-part text panel layout as final fields set once by the constructor: top and bottom
 * ConstraintLayouts and four TextViews. Subclasses map the views they find onto these six
 * parameters in constructor order.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractTextPanelBinding extends ViewDataBinding {

  public final ConstraintLayout bottomLayout;

  public final TextView footerText;

  public final TextView subtitleText;

  public final ConstraintLayout topLayout;

  public final TextView titleText;

  public final TextView valueText;

  public AbstractTextPanelBinding(Object _bindingComponent, View _root,
      ConstraintLayout bottomLayout, ConstraintLayout topLayout,
      TextView titleText, TextView subtitleText, TextView valueText, TextView footerText) {
    // Zero observable local fields, so ViewDataBinding tracks no data changes for this panel.
    super(_bindingComponent, _root, 0);
    this.bottomLayout = bottomLayout;
    this.topLayout = topLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.footerText = footerText;
  }
}
