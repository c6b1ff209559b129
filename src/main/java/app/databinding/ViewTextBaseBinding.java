/*
 * Abstract binding for the fragment_course_feedback_finish_dialog layout. It holds a plain View
 * and a TextView from a subclass, and its static inflate and bind helpers cast ViewDataBinding's
 * result for that layout to this type.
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

public abstract class ViewTextBaseBinding extends ViewDataBinding {
  public static final int ZERO;

  static {
    ZERO = 0;
  }

  /**
   * The 0 passed to super registers no observable fields, so only the two view references are
   * kept.
   */
  public ViewTextBaseBinding(Object _bindingComponent, View _root, View item, TextView label) {
    super(_bindingComponent, _root, 0);
    this.item = item;
    this.label = label;
  }

  public final View item;

  public final TextView label;

  @NonNull
  public static ViewTextBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTextBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given and attachToParent is false, the inflated root is not added to parent.
    return (ViewTextBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_course_feedback_finish_dialog, parent, attachToParent, null);
  }

  @NonNull
  public static ViewTextBaseBinding bind(@NonNull View view) {
    // Passes null as the binding component. The view must be bound to this layout, or a binding of
    // another class makes the cast throw ClassCastException.
    return (ViewTextBaseBinding) ViewDataBinding.bind(null, view, R.layout.fragment_course_feedback_finish_dialog);
  }
}
