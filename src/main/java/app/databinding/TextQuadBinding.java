/*
 * Holds four text views of one layout and offers static inflate and bind factories for
 * R.layout.dialog_run_outside_gps. The constructor takes the root view first and the binding
 * component last; its three TextViews fill tvBtn, tvClose and textFourth in order, and the
 * AppCompatTextView fills textFirst.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

public abstract class TextQuadBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final AppCompatTextView textFirst;
    public final TextView textFourth;
    public final TextView tvBtn;
    public final TextView tvClose;

    static {
        DEFAULT_VALUE = 0;
    }

    public TextQuadBinding(View view, TextView textSecond2, TextView textThird2, TextView textFourth2, AppCompatTextView textView, Object bindingComponent) {
        super(bindingComponent, view, 0);
        this.textFirst = textView;
        this.tvBtn = textSecond2;
        this.tvClose = textThird2;
        this.textFourth = textFourth2;
    }

  @NonNull
  public static TextQuadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextQuadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return (TextQuadBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_run_outside_gps, parent, attachToParent, null);
  }

  @NonNull
  public static TextQuadBinding bind(@NonNull View view) {
    // The view passed in must come from this layout for the cast to hold.
    return (TextQuadBinding) ViewDataBinding.bind(null, view, R.layout.dialog_run_outside_gps);
  }
}
