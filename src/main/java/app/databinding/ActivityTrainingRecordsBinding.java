/*
 * Abstract binding base that keeps an image view and a text view in public final fields. A
 * subclass maps both views from its layout and passes them in.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityTrainingRecordsBinding extends ViewDataBinding {

  public final ImageView imageView;

  public final TextView textView;

  public ActivityTrainingRecordsBinding(Object root, View view, ImageView imageView,
      TextView textView) {
    super(root, view, 0);
    this.imageView = imageView;
    this.textView = textView;
  }
}
