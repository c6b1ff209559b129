/*
 * Base binding that stores a single ImageView from its layout in a final field and registers no
 * observable fields with ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractImageBinding extends ViewDataBinding {

  public final ImageView iconImage;

  public AbstractImageBinding(Object _bindingComponent, View _root,
      ImageView iconImage) {
    super(_bindingComponent, _root, 0);
    this.iconImage = iconImage;
  }
}
