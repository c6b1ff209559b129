/*
 * Binds a dialog layout with two buttons and two labels, each kept as a final field. Instances
 * come from inflate, which builds the layout through ViewDataBinding, or from bind, which wraps an
 * already inflated root. Both use the same layout resource and cast the result to this type, and
 * the constructor only records the views.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

public abstract class AbstractTwoButtonBinding extends ViewDataBinding {
  public static final int defaultFlags = 0;

  public final AppCompatButton firstButton;

  public final AppCompatTextView firstLabel;

  public final AppCompatButton secondButton;

  public final AppCompatTextView secondLabel;

  public AbstractTwoButtonBinding(Object _bindingComponent, View _root,
                                  AppCompatButton firstButton, AppCompatButton secondButton, AppCompatTextView firstLabel, AppCompatTextView secondLabel) {
    super(_bindingComponent, _root, 0);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
  }

  @NonNull
  public static AbstractTwoButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root comes back detached and without parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AbstractTwoButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return (AbstractTwoButtonBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_vital_err_dialog, parent, attachToParent, null);
  }

  @NonNull
  public static AbstractTwoButtonBinding bind(@NonNull View view) {
    // Wraps an already inflated root of that layout instead of building a new one.
    return (AbstractTwoButtonBinding) ViewDataBinding.bind(null, view, R.layout.fragment_vital_err_dialog);
  }
}
