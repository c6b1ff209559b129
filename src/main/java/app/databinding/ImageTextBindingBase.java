/*
 * Holds a root ConstraintLayout, an ImageView and two TextViews as public final fields for
 * subclasses, tracking zero local fields. The title and value views share a type, so swapping
 * those two arguments compiles but binds them reversed.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBindingBase extends ViewDataBinding {
    public final ImageView iconView;
    public final TextView valueView;
    public final TextView titleView;
    public final ConstraintLayout rootLayout;

public ImageTextBindingBase(final Object o, final View view, final ConstraintLayout rootLayout, final ImageView iconView, final TextView titleView, final TextView valueView) {
        super(o, view, 0);
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.titleView = titleView;
        this.valueView = valueView;
    }
}
