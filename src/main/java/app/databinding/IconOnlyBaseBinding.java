/*
 * Abstract binding for the item_star layout with a single image view. The static methods inflate
 * that layout or bind an existing view of it through the binding library and cast the result to
 * this type.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

public abstract class IconOnlyBaseBinding extends ViewDataBinding {

  public static final int defaultFlags = 0;

  public final androidx.appcompat.widget.AppCompatImageView iconView;

  public IconOnlyBaseBinding(Object root, View view,
      androidx.appcompat.widget.AppCompatImageView iconView) {
    super(root, view, 0);
    this.iconView = iconView;
  }

  @NonNull
  public static IconOnlyBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconOnlyBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return (IconOnlyBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_star, parent, attachToParent, null);
  }

  @NonNull
  public static IconOnlyBaseBinding bind(@NonNull View view) {
    // Wraps an already inflated item_star view instead of inflating.
    return (IconOnlyBaseBinding) ViewDataBinding.bind(null, view, R.layout.item_star);
  }
}
