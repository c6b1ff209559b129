/*
 * Abstract binding for the item_class_recent_record layout with two text views. Static helpers
 * inflate or bind that layout through ViewDataBinding and cast the result to this type.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

public abstract class PairTextBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;
    @NonNull
    public final TextView primaryText;
    @NonNull
    public final TextView secondaryText;

    public PairTextBinding(Object bindingComponent, View view, TextView primaryText, TextView secondaryText) {
        super(bindingComponent, view, 0);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

  @NonNull
  public static PairTextBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates without a parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PairTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return (PairTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_class_recent_record, parent, attachToParent, null);
  }

  @NonNull
  public static PairTextBinding bind(@NonNull View view) {
    // This works on a view tree already inflated from the same layout. The cast fails if the
    // binding registered for that layout is another class.
    return (PairTextBinding) ViewDataBinding.bind(null, view, R.layout.item_class_recent_record);
  }
}
