/*
 * Abstract binding for the item_evaluation_desc layout, exposing its two AppCompatTextViews as
 * final fields set once by the subclass constructor. inflate and bind create or attach the
 * concrete binding through ViewDataBinding and cast it to this type.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

public abstract class ItemEvaluationDescBinding extends ViewDataBinding {

    public static final int NONE_ID = 0;
    public final AppCompatTextView primaryText;
    public final AppCompatTextView secondaryText;

    public ItemEvaluationDescBinding(Object bindingComponent, View root
            , AppCompatTextView primaryText
            , AppCompatTextView secondaryText) {
        // NONE_ID of zero tells ViewDataBinding there are no observable fields to track.
        super(bindingComponent, root, NONE_ID);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

  @NonNull
  public static ItemEvaluationDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEvaluationDescBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return (ItemEvaluationDescBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_evaluation_desc, parent, attachToParent, null);
  }

  @NonNull
  public static ItemEvaluationDescBinding bind(@NonNull View view) {
    // Uses the layout id to pick the binding class for an existing view rather than inflating a
    // new one.
    return (ItemEvaluationDescBinding) ViewDataBinding.bind(null, view, R.layout.item_evaluation_desc);
  }
}
