/*
 * Holds one TextView, messageText, set once by a subclass, and observes no fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextOnlyBaseBinding extends ViewDataBinding {
    public TextOnlyBaseBinding(Object obj, View view, TextView textView) {
        super(obj, view, 0);
        this.messageText = textView;
    }

    public final TextView messageText;
}
