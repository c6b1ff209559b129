/*
 * Holds an ImageView and a LinearLayout of a layout as public final fields for subclasses; the
 * constructor takes the icon before the content layout and tracks zero local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ImageLinearBindingBase extends ViewDataBinding {
    public final LinearLayout contentLayout;
    public final ImageView iconView;
    public static final int emptyFlag;

    static {
        emptyFlag = 0;
    }

public ImageLinearBindingBase(final Object o, final View view, final ImageView iconView, final LinearLayout contentLayout) {
        super(o, view, 0);
        this.iconView = iconView;
        this.contentLayout = contentLayout;
    }
}
