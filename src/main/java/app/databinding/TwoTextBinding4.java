package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

/**
 * Base holding two text views, which subclasses supply already looked up.
 */
public abstract class TwoTextBinding4 extends ViewDataBinding {

    public static final int NONE_ID = 0;
    public final AppCompatTextView primaryText;
    public final AppCompatTextView secondaryText;

    public TwoTextBinding4(Object bindingComponent, View root
            , AppCompatTextView primaryText
            , AppCompatTextView secondaryText) {
        // Zero observable fields, so no change listeners are tracked.
        super(bindingComponent, root, NONE_ID);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

  @NonNull
  public static TwoTextBinding4 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwoTextBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return (TwoTextBinding4) ViewDataBinding.inflateInternal(inflater, R.layout.item_evaluation_desc, parent, attachToParent, null);
  }

  @NonNull
  public static TwoTextBinding4 bind(@NonNull View view) {
    return (TwoTextBinding4) ViewDataBinding.bind(null, view, R.layout.item_evaluation_desc);
  }
}
