/*
 * Abstract binding with a single TextView field, assigned once by a concrete subclass constructor,
 * reserving no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemTextBinding extends ViewDataBinding {
    public ItemTextBinding(Object bindingComponent, View view,
                            TextView textView) {
        super(bindingComponent, view, 0);
        this.textView = textView;
    }

    public final TextView textView;
}
