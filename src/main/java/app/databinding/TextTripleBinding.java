package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract holder for three TextViews, a label, a unit and a value, each assigned once in the
 * constructor.
 */
public abstract class TextTripleBinding extends ViewDataBinding {

    public final android.widget.TextView tvLabel;
    public final android.widget.TextView tvUnit;
    public final android.widget.TextView tvValue;

    /**
     * All three share a type, so callers must pass them in label, unit, value order.
     */
    public TextTripleBinding(Object bindingComponent,
        View root,
        android.widget.TextView tvLabel,
        android.widget.TextView tvUnit,
        android.widget.TextView tvValue
    ) {
        super(bindingComponent, root, 0);
        this.tvLabel = tvLabel;
        this.tvUnit = tvUnit;
        this.tvValue = tvValue;
    }
}
