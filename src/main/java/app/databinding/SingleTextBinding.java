/*
 * Abstract binding for the skeleton_analyze_dialog layout. It exposes one AppCompat text view,
 * btnSelect. The static inflate() overloads and bind() call the data binding library with that
 * layout id and cast the result to this type.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

public abstract class SingleTextBinding extends ViewDataBinding {
  /**
   * Set in a static block, so reads of it are not inlined as a constant.
   */
  public static final int DEFAULT_VALUE;

  @NonNull
  public final AppCompatTextView btnSelect;

  static {
    DEFAULT_VALUE = 0;
  }

  public SingleTextBinding(Object _bindingComponent, View _root, AppCompatTextView btnSelect) {
    super(_bindingComponent, _root, 0);
    this.btnSelect = btnSelect;
  }

  @NonNull
  public static SingleTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching; the caller places the root view, for example as dialog
    // content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The cast throws ClassCastException if the layout is not bound by a subclass of this type.
    return (SingleTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.skeleton_analyze_dialog, parent, attachToParent, null);
  }

  @NonNull
  public static SingleTextBinding bind(@NonNull View view) {
    // Rejected by the library unless the view's tag belongs to skeleton_analyze_dialog.
    return (SingleTextBinding) ViewDataBinding.bind(null, view, R.layout.skeleton_analyze_dialog);
  }
}
