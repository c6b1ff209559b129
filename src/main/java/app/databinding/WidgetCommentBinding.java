/*
 * Holds two TextViews for a subclass. The constructor takes root first and bindingComponent last,
 * reorders them for ViewDataBinding and tracks no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class WidgetCommentBinding extends ViewDataBinding {
   public final TextView titleText;
   public final TextView subtitleText;

   public WidgetCommentBinding(View root, TextView titleText, TextView subtitleText, Object bindingComponent) {
      super(bindingComponent, root, 0);
      this.titleText = titleText;
      this.subtitleText = subtitleText;
   }
}
