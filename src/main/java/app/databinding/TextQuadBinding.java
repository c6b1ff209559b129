package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TextQuadBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final AppCompatTextView textFirst;
    public final TextView textFourth;
    public final TextView textSecond;
    public final TextView textThird;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * textFirst comes fifth, after the other three texts and before the binding component. It is
     * the only AppCompatTextView of the four.
     */
    public TextQuadBinding(View view, TextView textSecond2, TextView textThird2, TextView textFourth2, AppCompatTextView textView, Object bindingComponent) {
        super(bindingComponent, view, 0);
        this.textFirst = textView;
        this.textSecond = textSecond2;
        this.textThird = textThird2;
        this.textFourth = textFourth2;
    }
}
