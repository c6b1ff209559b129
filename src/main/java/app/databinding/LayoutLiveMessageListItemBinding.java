/*
 * Abstract binding base holding one TextView reference, given by a subclass and fixed for the life
 * of the binding, with no observable fields tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutLiveMessageListItemBinding extends ViewDataBinding {
    public final TextView textView;

    public LayoutLiveMessageListItemBinding(Object bindingComponent, View root, TextView textView) {
        super(bindingComponent, root, 0);
        this.textView = textView;
    }
}
