/*
 * Abstract data binding base that keeps two plain Views, first and second, set once by the
 * constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TwoViewBinding extends ViewDataBinding {
  @NonNull
  public final View first;

  @NonNull
  public final View second;

  public TwoViewBinding(Object _bindingComponent, View _root, View first,
      View second) {
    // A count of 0 means no local observable fields are tracked.
    super(_bindingComponent, _root, 0);
    this.first = first;
    this.second = second;
  }
}
