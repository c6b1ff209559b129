package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Base holding one AppCompat text view, textView3, which is final and set only in the constructor.
 */
public abstract class TitleTextBinding extends ViewDataBinding {

    /**
     * ZERO is always 0.
     */
    public static final int ZERO;
    public final AppCompatTextView textView3;

    static {
        ZERO = 0;
    }

    public TitleTextBinding(Object bindingComponent, View root, AppCompatTextView text31
            ) {
        super(bindingComponent, root, 0);
        textView3 = text31;
    }
}
