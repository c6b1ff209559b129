/*
 * Abstract data binding base that keeps one ConstraintLayout and one TextView from an inflated
 * layout, each set once by the constructor a concrete subclass calls.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintTextBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleText;

  public ConstraintTextBinding(Object _bindingComponent, View _root,
      ConstraintLayout rootLayout, TextView titleText) {
    // The third argument 0 means this binding tracks no local observable fields.
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.titleText = titleText;
  }
}
