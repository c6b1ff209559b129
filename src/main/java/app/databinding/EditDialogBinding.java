/*
 * Holds five views, an EditText and four TextViews, as final fields that a subclass fills once
 * through this constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class EditDialogBinding extends ViewDataBinding {
    public EditDialogBinding(Object bindingComponent, View root
        ,TextView action
        ,EditText edit
        ,TextView hint
        ,TextView label
        ,TextView title
    ) {
        // The final 0 is the count of local observable fields, so no observable fields are tracked
        // for this layout.
        super(bindingComponent, root, 0);
        this.action = action;
        this.edit = edit;
        this.hint = hint;
        this.label = label;
        this.title = title;
    }
    public final TextView action;

    public final EditText edit;

    public final TextView hint;

    public final TextView label;

    public final TextView title;

}
