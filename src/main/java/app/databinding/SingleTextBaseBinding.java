/*
 * Abstract binding holding a single TextView from a subclass. RecyclerTextBinding fills it from
 * slot 1.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBaseBinding extends ViewDataBinding {
  public SingleTextBaseBinding(Object _bindingComponent, View _root, TextView one) {
    super(_bindingComponent, _root, 0);
    this.one = one;
  }

  public final TextView one;
}
