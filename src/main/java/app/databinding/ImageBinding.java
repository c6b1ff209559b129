/*
 * Holds one AppCompatImageView of the item_start_page_new_indicator layout. inflate() builds the
 * view tree through ViewDataBinding and casts the result to this type.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.bravevik.app.R;

public abstract class ImageBinding extends ViewDataBinding {
   public static final int INIT_MARKER = 0;
   public final AppCompatImageView imageView;

   public ImageBinding(Object bindingComponent, View root, AppCompatImageView imageView) {
      super(bindingComponent, root, 0);
      this.imageView = imageView;
   }

  public static ImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The null last argument supplies no DataBindingComponent.
    return (ImageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_start_page_new_indicator, parent, attachToParent, null);
  }
}
