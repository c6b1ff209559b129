/*
 * Abstract binding for the layout_cloud_body_test_footer layout. It exposes one AppCompatTextView
 * as textView3 and offers static factories that inflate that layout or bind an existing view of
 * it, casting the result to this type.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

public abstract class TitleTextBinding extends ViewDataBinding {

    public static final int ZERO;
    public final AppCompatTextView textView3;

    static {
        ZERO = 0;
    }

    public TitleTextBinding(Object bindingComponent, View root, AppCompatTextView text31
            ) {
        // The trailing 0 is the local field count: no fields are observed.
        super(bindingComponent, root, 0);
        textView3 = text31;
    }

  @NonNull
  public static TitleTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToParent false, so the returned root is not attached
    // to any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The cast succeeds only when the binding created for layout_cloud_body_test_footer is a
    // TitleTextBinding or a subtype of it.
    return (TitleTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_cloud_body_test_footer, parent, attachToParent, null);
  }

  @NonNull
  public static TitleTextBinding bind(@NonNull View view) {
    // Binds an existing layout_cloud_body_test_footer view rather than inflating one; the same
    // cast rule applies.
    return (TitleTextBinding) ViewDataBinding.bind(null, view, R.layout.layout_cloud_body_test_footer);
  }
}
