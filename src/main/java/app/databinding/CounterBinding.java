package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CounterBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;

    static {
        DEFAULT_FLAGS = 0;
    }

    /**
     * Unlike the other bindings here, obj comes last, after the views. The three TextViews share a
     * type, so their order is not checked.
     */
    public CounterBinding(View view, TextView firstText, TextView secondText, TextView thirdText, Object obj) {
        super(obj, view, 0);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

}
