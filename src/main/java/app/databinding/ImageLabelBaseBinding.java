/*
 * Abstract binding base that keeps an image view and a text view, passed in by a subclass
 * constructor, in public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageLabelBaseBinding extends ViewDataBinding {

  public final ImageView ivBack;

  public final TextView textView;

  public ImageLabelBaseBinding(Object root, View view, ImageView ivBack, TextView textView) {
    super(root, view, 0);
    this.ivBack = ivBack;
    this.textView = textView;
  }
}
