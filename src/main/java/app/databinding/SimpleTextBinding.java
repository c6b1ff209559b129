/*
 * Abstract data binding base that keeps a divider View and a TextView, both set once by the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SimpleTextBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final TextView text;

  public SimpleTextBinding(Object _bindingComponent, View _root,
      View divider, TextView text) {
    // A count of 0 means no local observable fields are tracked.
    super(_bindingComponent, _root, 0);
    this.divider = divider;
    this.text = text;
  }
}
