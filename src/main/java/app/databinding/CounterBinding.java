/*
 * Exposes three text views of one layout as typed fields. Static helpers inflate that layout or
 * bind an existing view from it, casting the library's result to this type.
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

public abstract class CounterBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS;
    public final TextView tvClassInfo;
    public final TextView tvSkip;
    public final TextView tvStart;

    static {
        DEFAULT_FLAGS = 0;
    }

    /**
     * Unlike its neighbours, this constructor takes the component object last, yet still forwards
     * it first to ViewDataBinding. Callers must follow this parameter order, not the usual one.
     */
    public CounterBinding(View view, TextView tvClassInfo, TextView tvSkip, TextView tvStart, Object obj) {
        super(obj, view, 0);
        this.tvClassInfo = tvClassInfo;
        this.tvSkip = tvSkip;
        this.tvStart = tvStart;
    }

  @NonNull
  public static CounterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CounterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return (CounterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.class_identification_guide_frag, parent, attachToParent, null);
  }

  @NonNull
  public static CounterBinding bind(@NonNull View view) {
    return (CounterBinding) ViewDataBinding.bind(null, view, R.layout.class_identification_guide_frag);
  }
}
