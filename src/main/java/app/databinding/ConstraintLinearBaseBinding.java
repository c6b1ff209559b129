/*
 * Abstract binding that keeps final references to a ConstraintLayout and two LinearLayouts passed
 * in by a subclass. Because fun and function share a type, the subclass's argument order alone
 * decides which layout each field names.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintLinearBaseBinding extends ViewDataBinding {
  public ConstraintLinearBaseBinding(Object _bindingComponent, View _root, ConstraintLayout content,
                                     LinearLayout fun, LinearLayout function) {
    super(_bindingComponent, _root, 0);
    this.content = content;
    this.fun = fun;
    this.function = function;
  }

  public final ConstraintLayout content;

  public final LinearLayout fun;

  public final LinearLayout function;
}
