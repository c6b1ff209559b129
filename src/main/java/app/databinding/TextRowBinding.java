/*
 * Abstract binding that holds a divider view and a content TextView in final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextRowBinding extends ViewDataBinding {
    public final View dividerLine;

    @NonNull
    public final TextView contentText;

    /**
     * The binding component comes last here, unlike in ViewDataBinding's own constructor, where it
     * comes first.
     */
    public TextRowBinding(View view, View dividerLine, TextView contentText, Object bindingComponent) {
        super(bindingComponent, view, 0);
        this.dividerLine = dividerLine;
        this.contentText = contentText;
    }
}
