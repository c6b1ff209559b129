/*
 * Abstract binding whose four TextView fields are filled once, in constructor order, by a concrete
 * subclass. Inflating or binding goes through ViewDataBinding with one fixed layout resource. The
 * object returned is whatever binding is registered for that layout, cast to this type.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

/**
 * Holds four text views of one type, so a subclass that passes them out of order still compiles.
 * The order is tvCancel through fourthText.
 */
public abstract class FourTextBaseBinding extends ViewDataBinding {
    public FourTextBaseBinding(Object bindingComponent, View view,
                               TextView tvCancel,
                               TextView secondText,
                               TextView tvOk,
                               TextView fourthText) {
        // No observable local fields are reserved in ViewDataBinding.
        super(bindingComponent, view, 0);
        this.tvCancel = tvCancel;
        this.secondText = secondText;
        this.tvOk = tvOk;
        this.fourthText = fourthText;
    }

    public final TextView tvCancel;
    public final TextView secondText;
    public final TextView tvOk;
    public final TextView fourthText;

    public static final int sDefaultValue = 0;

  @NonNull
  public static FourTextBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with parent null and attachToParent false, so the caller
    // must add the returned root view to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FourTextBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return (FourTextBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.common_confirm_dialog2, parent, attachToParent, null);
  }

  @NonNull
  public static FourTextBaseBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated from the same layout, passing no binding component.
    return (FourTextBaseBinding) ViewDataBinding.bind(null, view, R.layout.common_confirm_dialog2);
  }
}
