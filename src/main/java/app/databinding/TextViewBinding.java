package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for layouts that expose one TextView. The reference is fixed at construction and never
 * reassigned.
 */
public abstract class TextViewBinding extends ViewDataBinding {
    public static final int bindingIndex = 0;
    public final TextView textView;

    public TextViewBinding(Object bindingComponent, View root, TextView textView) {
        super(bindingComponent, root, bindingIndex);
        this.textView = textView;
    }
}
