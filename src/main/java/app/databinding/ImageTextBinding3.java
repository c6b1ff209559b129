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

/**
 * Base holding five views found by a subclass. All are final, so a different view needs a new
 * instance rather than reassignment.
 */
public abstract class ImageTextBinding3 extends ViewDataBinding {
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final View dividerView;
    public final View footerView;
    public static final int bindingIndex = 0;

    public ImageTextBinding3(Object bindingComponent, View root, ImageView iconView, TextView titleView,
                             TextView subtitleView, View dividerView, View footerView) {
        super(bindingComponent, root, bindingIndex);
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.dividerView = dividerView;
        this.footerView = footerView;
    }

  @NonNull
  public static ImageTextBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageTextBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return (ImageTextBinding3) ViewDataBinding.inflateInternal(inflater, R.layout.online_match_web_bottom_view, parent, attachToParent, null);
  }

  @NonNull
  public static ImageTextBinding3 bind(@NonNull View view) {
    return (ImageTextBinding3) ViewDataBinding.bind(null, view, R.layout.online_match_web_bottom_view);
  }
}
