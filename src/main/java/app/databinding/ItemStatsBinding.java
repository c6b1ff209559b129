/*
 * Abstract data binding base that keeps one ImageView and three TextViews. Its constructor takes
 * the root view first and the binding component last, then hands both to ViewDataBinding with no
 * tracked fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemStatsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView countText;

  /**
   * Subclasses must pass the binding component as the last argument here, not the first.
   */
  public ItemStatsBinding(View _root, ImageView imageView, TextView titleText,
      TextView subtitleText, TextView countText, Object _bindingComponent) {
    super(_bindingComponent, _root, 0);
    this.imageView = imageView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
  }
}
