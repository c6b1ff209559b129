/*
 * Abstract base that only stores an icon, four texts and a ConstraintLayout handed in by a
 * subclass; it declares no inflate or bind helpers and watches no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ListRowBinding extends ViewDataBinding {

    public static final int NONE_ID = 0;
    public final ImageView iconImage;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView valueText;
    public final TextView detailText;
    public final ConstraintLayout rootLayout;

    public ListRowBinding(Object bindingComponent, View root, ImageView iconImage, TextView titleText,
                          TextView subtitleText, TextView valueText, TextView detailText,
                          ConstraintLayout rootLayout) {
        // NONE_ID, zero, is the observable-field count given to ViewDataBinding.
        super(bindingComponent, root, NONE_ID);
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.detailText = detailText;
        // rootLayout is supplied separately from root, so a subclass decides which view it is.
        this.rootLayout = rootLayout;
    }
}
