package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base pairing a label view with a value view, both fixed at construction.
 */
public abstract class DualTextBinding extends ViewDataBinding {

    public static final int NONE_ID = 0;
    public final TextView label;
    public final TextView value;

    public DualTextBinding(Object bindingComponent, View root, TextView label, TextView value) {
        super(bindingComponent, root, NONE_ID);
        this.label = label;
        this.value = value;
    }
}
