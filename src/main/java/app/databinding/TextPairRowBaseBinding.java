/*
 * Abstract binding base that keeps two text views and a LinearLayout in public final fields. A
 * subclass constructor passes them in that order.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextPairRowBaseBinding extends ViewDataBinding {

  public final TextView firstText;

  public final LinearLayout rowLayout;

  public final TextView secondText;

  public TextPairRowBaseBinding(Object root, View view, TextView firstText, TextView secondText,
      LinearLayout rowLayout) {
    super(root, view, 0);
    this.firstText = firstText;
    this.secondText = secondText;
    this.rowLayout = rowLayout;
  }
}
