/*
 * Exposes three TextViews of the fragment_delete_drill_video_bottom_sheet_dialog layout, with
 * static helpers that inflate it or bind an existing view of it. The inflate overloads go through
 * ViewDataBinding.inflateInternal, and bind() goes through ViewDataBinding.bind; each casts the
 * result to this type. The constructor stores the labels in the order one, two, three and tracks
 * zero local fields.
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

public abstract class ThreeTextBindingBase extends ViewDataBinding {
    public final TextView labelTwo;
    public final TextView labelOne;
    public final TextView labelThree;
    public static final int emptyFlag;

    static {
        emptyFlag = 0;
    }

public ThreeTextBindingBase(final Object o, final View view, final TextView labelOne, final TextView labelTwo, final TextView labelThree) {
        super(o, view, 0);
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
    }

  @NonNull
  public static ThreeTextBindingBase inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThreeTextBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return (ThreeTextBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_delete_drill_video_bottom_sheet_dialog, parent, attachToParent, null);
  }

  @NonNull
  public static ThreeTextBindingBase bind(@NonNull View view) {
    // The cast throws if the view's binding is not of this type.
    return (ThreeTextBindingBase) ViewDataBinding.bind(null, view, R.layout.fragment_delete_drill_video_bottom_sheet_dialog);
  }
}
