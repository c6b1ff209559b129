/*
 * Holds a root ConstraintLayout and a nested TextPairRowBaseBinding for a subclass to supply.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarHostBinding extends ViewDataBinding {
   public final TextPairRowBaseBinding toolbarBinding;
   public final ConstraintLayout rootLayout;

   public ToolbarHostBinding(Object bindingComponent, View root, ConstraintLayout rootLayout, TextPairRowBaseBinding toolbarBinding) {
      // Passes 1 rather than 0, which reserves one observable field slot in ViewDataBinding.
      super(bindingComponent, root, 1);
      this.rootLayout = rootLayout;
      this.toolbarBinding = toolbarBinding;
   }
}
