/*
 * Abstract binding keeping an AppCompatImageView, an ImageView and three TextViews from a
 * subclass. last, release and title share one type, so the subclass's argument order decides which
 * field names which text view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageViewTextsBaseBinding extends ViewDataBinding {
  /**
   * The 0 passed to super registers no observable fields.
   */
  public ImageViewTextsBaseBinding(Object _bindingComponent, View _root, AppCompatImageView image,
                                   ImageView item, TextView last, TextView release, TextView title) {
    super(_bindingComponent, _root, 0);
    this.image = image;
    this.item = item;
    this.last = last;
    this.release = release;
    this.title = title;
  }

  public final AppCompatImageView image;

  public final ImageView item;

  public final TextView last;

  public final TextView release;

  public final TextView title;
}
