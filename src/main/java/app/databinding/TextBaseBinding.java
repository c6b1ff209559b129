package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextBaseBinding extends ViewDataBinding {

    public static final int DEFAULT_INDEX = 0;

    public TextBaseBinding(Object obj, View view, TextView textView) {
        // DEFAULT_INDEX, which is 0, goes in the middle argument, like the literal 0 in the other
        // bases.
        super(obj, view, DEFAULT_INDEX);
        this.titleText = textView;
    }

    public final TextView titleText;

}
