package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBaseBinding3 extends ViewDataBinding {

  public final ImageView imageView;

  public final TextView textView;

  public ImageTextBaseBinding3(Object root, View view, ImageView imageView,
      TextView textView) {
    // Zero observable fields. imageView and textView never change after construction.
    super(root, view, 0);
    this.imageView = imageView;
    this.textView = textView;
  }
}
