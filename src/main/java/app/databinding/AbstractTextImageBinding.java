package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractTextImageBinding extends ViewDataBinding {
  public static final int bindingIndex = 0;
  
  public final TextView titleText;
  
  public final ImageView imageView;
  
  /**
   * bindingIndex 0 is passed to ViewDataBinding; both views are final and set only here.
   */
  public AbstractTextImageBinding(Object bindingComponent, View root, TextView titleText, ImageView imageView) {
    super(bindingComponent, root, bindingIndex);
    this.titleText = titleText;
    this.imageView = imageView;
  }
}
