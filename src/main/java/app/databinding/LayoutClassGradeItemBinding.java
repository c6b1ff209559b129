/*
 * Base binding holding one title TextView. The constructor stores it and tells ViewDataBinding to
 * track no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutClassGradeItemBinding extends ViewDataBinding {
   public final TextView titleText;

   public LayoutClassGradeItemBinding(Object bindingComponent, View root, TextView titleText) {
      super(bindingComponent, root, 0);
      this.titleText = titleText;
   }
}
