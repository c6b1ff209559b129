package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base holding a divider, an icon, and title, subtitle, value and unit texts. All are final and
 * set once by the subclass constructor.
 */
public abstract class ItemInfoBinding extends ViewDataBinding {

    public static final int NONE_ID = 0;
    public final View divider;
    public final ImageView icon;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView valueText;
    public final TextView unitText;

    public ItemInfoBinding(Object bindingComponent, View root, View divider, ImageView icon,
                           TextView titleText, TextView subtitleText, TextView valueText,
                           TextView unitText) {
        // No observable fields are tracked.
        super(bindingComponent, root, NONE_ID);
        this.divider = divider;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.unitText = unitText;
    }
}
