/*
 * Abstract binding for the item_match_foot layout. It exposes the layout's ConstraintLayout and
 * one AppCompatTextView as final fields, and it offers static factories that either inflate that
 * layout or bind a view already inflated from it; each factory casts the library's result to this
 * type.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

public abstract class ConstraintTitleBinding extends ViewDataBinding {

    public static final int ZERO;
    public final ConstraintLayout layout;
    public final AppCompatTextView titleText;

    static {
        ZERO = 0;
    }

    public ConstraintTitleBinding(Object bindingComponent, View root, ConstraintLayout layout, AppCompatTextView text1
            ) {
        // The trailing 0 is the local field count: this layout observes no fields, so no field
        // listeners are created.
        super(bindingComponent, root, 0);
        this.layout = layout;
        // The constructor parameter text1 is stored in titleText, the only text field this type
        // exposes.
        titleText = text1;
    }

  @NonNull
  public static ConstraintTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToParent false, so the returned root is not in any
    // hierarchy until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConstraintTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The cast succeeds only when the binding that the library creates for item_match_foot is a
    // ConstraintTitleBinding or a subtype of it.
    return (ConstraintTitleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_match_foot, parent, attachToParent, null);
  }

  @NonNull
  public static ConstraintTitleBinding bind(@NonNull View view) {
    // Binds an existing item_match_foot view instead of inflating a new one; the same cast rule
    // applies.
    return (ConstraintTitleBinding) ViewDataBinding.bind(null, view, R.layout.item_match_foot);
  }
}
