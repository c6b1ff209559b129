package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageLabelBinding extends ViewDataBinding {
    public static final int defaultFlags = 0;
    public final AppCompatImageView icon;
    public final AppCompatTextView label;

    /**
     * Passing 0 to super tracks no observable fields, so the icon and label stay fixed for the
     * binding's life.
     */
    public ImageLabelBinding(Object bindingComponent, View view, AppCompatImageView icon, AppCompatTextView label) {
        super(bindingComponent, view, 0);
        this.icon = icon;
        this.label = label;
    }
}
