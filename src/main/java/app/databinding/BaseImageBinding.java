/*
 * Abstract binding holding one ImageView, given by the subclass constructor, with zero observable
 * fields registered with ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseImageBinding extends ViewDataBinding {
  // views
  public final ImageView imageView;

  public BaseImageBinding(Object bindingComponent, View root, ImageView i_r_id_imageView) {
    super(bindingComponent, root, 0);
    this.imageView = i_r_id_imageView;
  }
}
