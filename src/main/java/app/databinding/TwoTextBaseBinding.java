/*
 * Abstract binding base that keeps a primary and a secondary text view in public final fields. A
 * subclass constructor passes both views in.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBaseBinding extends ViewDataBinding {

  public static final int defaultFlags = 0;

  public final TextView primaryText;

  public final TextView secondaryText;

  public TwoTextBaseBinding(Object root, View view, TextView primaryText,
      TextView secondaryText) {
    super(root, view, 0);
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }
}
