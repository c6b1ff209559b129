/*
 * Abstract binding keeping two TextViews and an AppCompatTextView from a subclass. three and two
 * share a type, so argument order decides which field gets which view. The 0 passed to super means
 * no fields are observed.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ThreeTextBaseBinding extends ViewDataBinding {
  public ThreeTextBaseBinding(Object _bindingComponent, View _root, TextView three, TextView two,
                              AppCompatTextView type) {
    super(_bindingComponent, _root, 0);
    this.three = three;
    this.two = two;
    this.type = type;
  }

  public final TextView three;

  public final TextView two;

  public final AppCompatTextView type;
}
