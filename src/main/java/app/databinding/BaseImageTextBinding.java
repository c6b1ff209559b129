/*
 * Abstract binding holding an ImageView and a TextView, both stored as passed; the trailing 0
 * tells ViewDataBinding there are no observable fields to watch.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseImageTextBinding extends ViewDataBinding {
  // views
  public final ImageView imageView;
  public final TextView textView;

  public BaseImageTextBinding(Object bindingComponent, View root, ImageView i_r_id_imageView,
      TextView i_r_id_textView) {
    super(bindingComponent, root, 0);
    this.imageView = i_r_id_imageView;
    this.textView = i_r_id_textView;
  }
}
