/*
 * Abstract binding for the online_match_enroll_dialog layout with six view fields. The constructor
 * only stores the views it is given and passes NONE_ID as the observable-field count. inflate and
 * bind resolve the concrete binding through ViewDataBinding and cast it to this type, so the cast
 * fails if that layout maps to another binding class.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

/**
 * Base holding a divider, a close icon, and action, disagree, value and unit texts. All are final and
 * set once by the subclass constructor.
 */
public abstract class ItemInfoBinding extends ViewDataBinding {

    public static final int NONE_ID = 0;
    public final View divider;
    public final ImageView ivClose;
    public final TextView tvAction;
    public final TextView tvDisagree;
    public final TextView valueText;
    public final TextView unitText;

    public ItemInfoBinding(Object bindingComponent, View root, View divider, ImageView ivClose,
                           TextView tvAction, TextView tvDisagree, TextView valueText,
                           TextView unitText) {
        // With NONE_ID no observable fields are registered for this binding.
        super(bindingComponent, root, NONE_ID);
        this.divider = divider;
        this.ivClose = ivClose;
        this.tvAction = tvAction;
        this.tvDisagree = tvDisagree;
        this.valueText = valueText;
        this.unitText = unitText;
    }

  @NonNull
  public static ItemInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and nothing attached, so the root gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return (ItemInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.online_match_enroll_dialog, parent, attachToParent, null);
  }

  @NonNull
  public static ItemInfoBinding bind(@NonNull View view) {
    // Attaches a binding to a view already inflated from this layout.
    return (ItemInfoBinding) ViewDataBinding.bind(null, view, R.layout.online_match_enroll_dialog);
  }
}
