/*
 * Abstract binding holding one image view and three text views in final public fields, set once by
 * a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextsBaseBinding extends ViewDataBinding {
    /**
     * Unlike the other bases here, bindingComponent is the last parameter; it moves to the front
     * for the super call. The three text views are assigned by position alone.
     */
    public ImageTextsBaseBinding(View view,
                                 ImageView imageView,
                                 TextView titleText,
                                 TextView subtitleText,
                                 TextView detailText,
                                 Object bindingComponent) {
        super(bindingComponent, view, 0);
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
    }

    public final ImageView imageView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView detailText;

    public static final int sDefaultValue = 0;
}
