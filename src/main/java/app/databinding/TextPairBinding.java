package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the three views a subclass passes in; all are final, so none can be reassigned after
 * construction.
 */
public abstract class TextPairBinding extends ViewDataBinding {
   public static final int defaultFlags;
   public final ConstraintLayout contentLayout;
   public final AppCompatTextView subtitle;
   public final AppCompatTextView title;

   public TextPairBinding(Object bindingComponent, View root, ConstraintLayout contentLayout, AppCompatTextView subtitle, AppCompatTextView title) {
      super(bindingComponent, root, 0);
      this.contentLayout = contentLayout;
      this.subtitle = subtitle;
      this.title = title;
   }

   static {
      defaultFlags = 0;
   }
}
