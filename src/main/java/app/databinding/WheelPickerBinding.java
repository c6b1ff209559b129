/*
 * Abstract binding for the dialog_drill_record_date_select layout. It exposes two text views, a
 * divider view and two WheelView2 wheels. The static inflate() overloads and bind() call the data
 * binding library with that layout id and cast the result to this type. The constructor stores the
 * five views and watches no local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.bravevik.app.widegt.WheelView2;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

public abstract class WheelPickerBinding extends ViewDataBinding {
  /**
   * Assigned in a static block rather than at declaration, so it is not a compile-time constant
   * and callers read it at run time.
   */
  public static final int DEFAULT_VALUE;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final View divider;

  /**
   * Both wheels are WheelView2 instances; this binding only holds them and does not set their
   * data.
   */
  @NonNull
  public final WheelView2 leftWheel;

  @NonNull
  public final WheelView2 rightWheel;

  static {
    DEFAULT_VALUE = 0;
  }

  public WheelPickerBinding(Object _bindingComponent, View _root, TextView leftText,
      TextView rightText, View divider, WheelView2 leftWheel, WheelView2 rightWheel) {
    super(_bindingComponent, _root, 0);
    this.leftText = leftText;
    this.rightText = rightText;
    this.divider = divider;
    this.leftWheel = leftWheel;
    this.rightWheel = rightWheel;
  }

  @NonNull
  public static WheelPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root can be handed to a dialog or added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WheelPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // If this layout maps to a binding class that does not extend this type, the cast throws
    // ClassCastException.
    return (WheelPickerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_drill_record_date_select, parent, attachToParent, null);
  }

  @NonNull
  public static WheelPickerBinding bind(@NonNull View view) {
    // The view's binding tag must belong to dialog_drill_record_date_select, or the library
    // rejects it.
    return (WheelPickerBinding) ViewDataBinding.bind(null, view, R.layout.dialog_drill_record_date_select);
  }
}
