package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base holding one text view, assigned only in the constructor and final.
 */
public abstract class TextBinding extends ViewDataBinding {

    /**
     * ZERO is always 0.
     */
    public static final int ZERO;
    public final android.widget.TextView textView;

    static {
        ZERO = 0;
    }

    public TextBinding(Object bindingComponent, View root, android.widget.TextView text1
            ) {
        super(bindingComponent, root, 0);
        textView = text1;
    }
}
