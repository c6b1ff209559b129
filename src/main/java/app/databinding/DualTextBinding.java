/*
 * Abstract binding for a two-text layout: subclasses supply the label and tvTitle views, and the
 * static inflate and bind methods create or attach the concrete binding for
 * item_school_notification_pair.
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
 * Base pairing a label view with a tvTitle view, both fixed at construction.
 */
public abstract class DualTextBinding extends ViewDataBinding {

    public static final int NONE_ID = 0;
    public final TextView label;
    public final TextView tvTitle;

    public DualTextBinding(Object bindingComponent, View root, TextView label, TextView tvTitle) {
        // NONE_ID is the observed-field count given to ViewDataBinding, so no fields are watched.
        super(bindingComponent, root, NONE_ID);
        this.label = label;
        this.tvTitle = tvTitle;
    }

  @NonNull
  public static DualTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root receives no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DualTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return (DualTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_school_notification_pair, parent, attachToParent, null);
  }

  @NonNull
  public static DualTextBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout instead of inflating a new one.
    return (DualTextBinding) ViewDataBinding.bind(null, view, R.layout.item_school_notification_pair);
  }
}
