/*
 * Abstract data binding for R.layout.item_training_record_empty that exposes two TextViews,
 * message and tvMore. Static inflate and bind create the concrete subclass, which supplies both
 * views through the constructor.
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

public abstract class TwoTextBinding extends ViewDataBinding {
  /**
   * Assigned 0 in the static block, so it is not a compile-time constant.
   */
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView tvMore;

  /**
   * Both parameters are TextViews, so swapping them compiles and puts text in the wrong view.
   */
  public TwoTextBinding(Object _bindingComponent, View _root,
      TextView message, TextView tvMore) {
    super(_bindingComponent, _root, 0);
    this.message = message;
    this.tvMore = tvMore;
  }

  /**
   * Uses no parent and does not attach.
   */
  @NonNull
  public static TwoTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with the default binding component (null). The root is attached only when
   * attachToParent is true and parent is non-null.
   */
  @NonNull
  public static TwoTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return (TwoTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_training_record_empty, parent, attachToParent, null);
  }

  /**
   * The view must come from the same layout.
   */
  @NonNull
  public static TwoTextBinding bind(@NonNull View view) {
    return (TwoTextBinding) ViewDataBinding.bind(null, view, R.layout.item_training_record_empty);
  }
}
