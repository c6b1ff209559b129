/*
 * Abstract binding base with two constructors. The first takes a ConstraintLayout container and a
 * separator and leaves extraView, titleText and subtitleText null. The second takes a
 * HorizontalScrollView container and also sets those three fields.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ScrollPanelBaseBinding extends ViewDataBinding {

  public View extraView;

  /**
   * Typed as ViewGroup so either container type fits; a caller needing the concrete type must
   * cast.
   */
  public final ViewGroup container;

  public TextView subtitleText;

  public final View separator;

  public TextView titleText;

  public ScrollPanelBaseBinding(Object root, View view, ConstraintLayout container,
      View separator) {
    super(root, view, 0);
    this.container = container;
    this.separator = separator;
  }

  public ScrollPanelBaseBinding(Object root, View view, HorizontalScrollView container,
      View separator, View extraView, TextView titleText, TextView subtitleText) {
    super(root, view, 0);
    this.container = container;
    this.separator = separator;
    this.extraView = extraView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
