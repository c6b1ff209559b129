/*
 * Holds the title TextView and CardView of the layout_crunches_reverse layout and creates
 * instances for it. Both inflate overloads end in inflateInternal with that layout id, and bind
 * wraps a view already inflated from it. Subclasses receive the views through the constructor,
 * which hands index 0 to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

public abstract class AbstractCardBinding extends ViewDataBinding {
  public static final int bindingIndex = 0;
  
  public final TextView titleText;
  
  public final CardView cardView;
  
  public AbstractCardBinding(Object bindingComponent, View root, TextView titleText, CardView cardView) {
    super(bindingComponent, root, bindingIndex);
    this.titleText = titleText;
    this.cardView = cardView;
  }

  @NonNull
  public static AbstractCardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false builds a detached tree, so the caller must add the root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AbstractCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return (AbstractCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_crunches_reverse, parent, attachToParent, null);
  }

  @NonNull
  public static AbstractCardBinding bind(@NonNull View view) {
    return (AbstractCardBinding) ViewDataBinding.bind(null, view, R.layout.layout_crunches_reverse);
  }
}
