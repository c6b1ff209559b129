package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base holding a ConstraintLayout and one AppCompat text view, both final and set once in the
 * constructor.
 */
public abstract class ConstraintTitleBinding extends ViewDataBinding {

    /**
     * ZERO is always 0.
     */
    public static final int ZERO;
    public final ConstraintLayout layout;
    public final AppCompatTextView textView;

    static {
        ZERO = 0;
    }

    public ConstraintTitleBinding(Object bindingComponent, View root, ConstraintLayout layout, AppCompatTextView text1
            ) {
        super(bindingComponent, root, 0);
        this.layout = layout;
        textView = text1;
    }
}
