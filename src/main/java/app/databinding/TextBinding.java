/*
 * Abstract binding for the progress_dialog layout. It exposes a single TextView and offers static
 * factories that inflate that layout or bind an existing view of it, casting the result to this
 * type.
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

public abstract class TextBinding extends ViewDataBinding {

    public static final int ZERO;
    public final android.widget.TextView textView;

    static {
        ZERO = 0;
    }

    public TextBinding(Object bindingComponent, View root, android.widget.TextView text1
            ) {
        // The trailing 0 tells ViewDataBinding that there are no local fields to observe.
        super(bindingComponent, root, 0);
        textView = text1;
    }

  @NonNull
  public static TextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and unattached, so the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The cast succeeds only when the binding created for progress_dialog is a TextBinding or a
    // subtype of it.
    return (TextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.progress_dialog, parent, attachToParent, null);
  }

  @NonNull
  public static TextBinding bind(@NonNull View view) {
    return (TextBinding) ViewDataBinding.bind(null, view, R.layout.progress_dialog);
  }
}
