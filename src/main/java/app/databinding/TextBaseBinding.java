/*
 * Binds the online_match_web_bottom_enroll layout and exposes its single TextView as titleText.
 * inflate builds the view tree and the binding together, and bind attaches to an existing root.
 * Both cast the library's result to this type.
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

public abstract class TextBaseBinding extends ViewDataBinding {

    public static final int DEFAULT_INDEX = 0;

    public TextBaseBinding(Object obj, View view, TextView textView) {
        super(obj, view, DEFAULT_INDEX);
        this.titleText = textView;
    }

    public final TextView titleText;

  @NonNull
  public static TextBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller adds the returned root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return (TextBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.online_match_web_bottom_enroll, parent, attachToParent, null);
  }

  @NonNull
  public static TextBaseBinding bind(@NonNull View view) {
    return (TextBaseBinding) ViewDataBinding.bind(null, view, R.layout.online_match_web_bottom_enroll);
  }
}
