/*
 * Holds two ImageViews and a NestedScrollView for a concrete subclass. The constructor stores them
 * unchanged and passes 0, so ViewDataBinding tracks no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageScrollBinding extends ViewDataBinding {
   public final ImageView leftImage;
   public final ImageView rightImage;
   public final NestedScrollView scrollView;

   /**
    * The two images share a type, so a swapped pair still compiles.
    */
   public ImageScrollBinding(Object bindingComponent, View root, ImageView leftImage, ImageView rightImage, NestedScrollView scrollView) {
      super(bindingComponent, root, 0);
      this.leftImage = leftImage;
      this.rightImage = rightImage;
      this.scrollView = scrollView;
   }
}
