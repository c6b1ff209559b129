/*
 * Abstract binding that exposes an icon ImageView and a caption TextView, both set once by the
 * constructor and read through public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LeadingIconBinding extends ViewDataBinding {
    @NonNull
    public final ImageView leadingIcon;

    public LeadingIconBinding(Object bindingComponent, View view, ImageView leadingIcon, TextView captionText) {
        // No observable fields are tracked.
        super(bindingComponent, view, 0);
        this.leadingIcon = leadingIcon;
        this.captionText = captionText;
    }

    @NonNull
    public final TextView captionText;

}
