/*
 * Abstract binding that exposes an input field and five companion views, each stored once in a
 * final field by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class EditFieldBinding extends ViewDataBinding {
    @NonNull
    public final EditText inputField;

    /**
     * The last five fields are declared below the constructor. Java still lets it assign them,
     * because final fields only need one assignment before the constructor finishes.
     */
    public EditFieldBinding(Object bindingComponent, View view, EditText inputField, TextView labelText, View underline, TextView errorText, TextView hintText, TextView counterText) {
        super(bindingComponent, view, 0);
        this.inputField = inputField;
        this.labelText = labelText;
        this.underline = underline;
        this.errorText = errorText;
        this.hintText = hintText;
        this.counterText = counterText;
    }

    @NonNull
    public final TextView labelText;

    @NonNull
    public final View underline;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView counterText;
}
