/*
 * Exposes an icon and three text views of one layout as final fields; the 0 given to
 * ViewDataBinding means no observable fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityChangePhoneCompleteBinding extends ViewDataBinding {
    public final ImageView icon;
    public final TextView subtitle;
    public final TextView title;
    public final TextView description;

    /**
     * Title comes before subtitle here, unlike the field order.
     */
    public ActivityChangePhoneCompleteBinding(Object bindingComponent, View view, ImageView icon, TextView title, TextView subtitle, TextView description) {
        super(bindingComponent, view, 0);
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
    }
}
