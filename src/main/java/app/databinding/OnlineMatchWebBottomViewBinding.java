/*
 * Abstract binding for the online_match_web_bottom_view layout, holding an icon, two texts and two
 * plain views. The static inflate methods build the view tree and its binding through
 * ViewDataBinding.inflateInternal, and bind wraps a view that is already inflated. Both pass a
 * null binding component and cast the result to this type.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

public abstract class OnlineMatchWebBottomViewBinding extends ViewDataBinding {
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final View dividerView;
    public final View footerView;
    public static final int bindingIndex = 0;

    public OnlineMatchWebBottomViewBinding(Object bindingComponent, View root, ImageView iconView, TextView titleView,
                             TextView subtitleView, View dividerView, View footerView) {
        super(bindingComponent, root, bindingIndex);
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.dividerView = dividerView;
        this.footerView = footerView;
    }

  @NonNull
  public static OnlineMatchWebBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must add the returned root view to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineMatchWebBottomViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return (OnlineMatchWebBottomViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.online_match_web_bottom_view, parent, attachToParent, null);
  }

  @NonNull
  public static OnlineMatchWebBottomViewBinding bind(@NonNull View view) {
    // The view must come from this layout, since the binding found for it is cast to this class.
    return (OnlineMatchWebBottomViewBinding) ViewDataBinding.bind(null, view, R.layout.online_match_web_bottom_view);
  }
}
