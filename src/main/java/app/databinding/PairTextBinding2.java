package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PairTextBinding2 extends ViewDataBinding {

    public static final int sIndex = 0;
    public final android.widget.TextView titleText;
    public final android.widget.TextView valueText;

    /**
     * Both parameters are TextView, so their order alone decides which one becomes titleText and
     * which becomes valueText.
     */
    public PairTextBinding2(Object bindingComponent,
        View root,
        android.widget.TextView titleText,
        android.widget.TextView valueText
    ) {
        super(bindingComponent, root, 0);
        this.titleText = titleText;
        this.valueText = valueText;
    }
}
