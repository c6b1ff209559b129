package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageBinding extends ViewDataBinding {
   public static final int INIT_MARKER = 0;
   public final AppCompatImageView imageView;

   /**
    * imageView is fixed here, and subclasses pass it in through this constructor.
    */
   public ImageBinding(Object bindingComponent, View root, AppCompatImageView imageView) {
      super(bindingComponent, root, 0);
      this.imageView = imageView;
   }
}
