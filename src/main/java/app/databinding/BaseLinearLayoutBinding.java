/*
 * Abstract binding for two LinearLayoutCompat sections, a divider view and a TextView, tied to
 * R.layout.online_match_my_score_group_team. Its static inflate and bind methods hand that layout
 * id to ViewDataBinding, which builds the concrete binding, and then cast the result to this type.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

public abstract class BaseLinearLayoutBinding extends ViewDataBinding {
  // views
  public final LinearLayoutCompat layoutStart;
  public final LinearLayoutCompat layoutEnd;
  public final View divider;
  public final TextView textView;
  // values
  public static final int DEFAULT_FLAG;

  static {
    DEFAULT_FLAG = 0;
  }

  public BaseLinearLayoutBinding(Object bindingComponent, View root, LinearLayoutCompat i_r_id_layoutStart,
      LinearLayoutCompat i_r_id_layoutEnd, View i_r_id_divider,
      TextView i_r_id_textView) {
    super(bindingComponent, root, 0);
    this.layoutStart = i_r_id_layoutStart;
    this.layoutEnd = i_r_id_layoutEnd;
    this.divider = i_r_id_divider;
    this.textView = i_r_id_textView;
  }

  /**
   * Inflates without a parent and without attaching, so the caller must add the binding's root to
   * a container itself.
   */
  @NonNull
  public static BaseLinearLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLinearLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The cast throws ClassCastException if the binding made for this layout is not a subclass of
    // this type.
    return (BaseLinearLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.online_match_my_score_group_team, parent, attachToParent, null);
  }

  /**
   * Binds a view already inflated from the same layout; the null argument means no
   * DataBindingComponent is used.
   */
  @NonNull
  public static BaseLinearLayoutBinding bind(@NonNull View view) {
    return (BaseLinearLayoutBinding) ViewDataBinding.bind(null, view, R.layout.online_match_my_score_group_team);
  }
}
