package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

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
}
