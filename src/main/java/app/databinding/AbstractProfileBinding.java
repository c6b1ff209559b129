/*
 * Declares six view fields, a container, an icon, a title, a subtitle, a detail text and a status
 * text, for a subclass to fill in through the constructor. The constructor forwards the component
 * and root to ViewDataBinding with index 0. There is no inflate or bind method, so instances come
 * only from subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractProfileBinding extends ViewDataBinding {
  public static final int bindingIndex = 0;
  
  public final View container;
  
  public final AppCompatImageView iconImage;
  
  public final TextView titleText;
  
  public final AppCompatTextView subtitleText;
  
  public final AppCompatTextView detailText;
  
  public final TextView statusText;
  
  public AbstractProfileBinding(Object bindingComponent, View root, View container, AppCompatImageView iconImage, TextView titleText, AppCompatTextView subtitleText, AppCompatTextView detailText, TextView statusText) {
    super(bindingComponent, root, bindingIndex);
    this.container = container;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.statusText = statusText;
  }
}
