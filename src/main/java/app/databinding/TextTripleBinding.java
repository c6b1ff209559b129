package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds three TextViews that subclasses pass in. All three are final and set once, in parameter
 * order.
 */
public abstract class TextTripleBinding extends ViewDataBinding {

    public final android.widget.TextView titleView;
    public final android.widget.TextView subtitleView;
    public final android.widget.TextView valueView;

    public TextTripleBinding(Object bindingComponent,
        View root,
        android.widget.TextView titleView,
        android.widget.TextView subtitleView,
        android.widget.TextView valueView
    ) {
        super(bindingComponent, root, 0);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
    }
}
