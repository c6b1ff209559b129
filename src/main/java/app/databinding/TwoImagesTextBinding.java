package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TwoImagesTextBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final ImageView imageFirst;
    public final ImageView imageSecond;
    public final TextView text;

    static {
        // Set in a static block, so it is not a compile-time constant and is read at run time.
        DEFAULT_VALUE = 0;
    }

    public TwoImagesTextBinding(Object bindingComponent, View view, ImageView imageFirst, ImageView imageSecond, TextView text) {
        super(bindingComponent, view, 0);
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.text = text;
    }
}
