/*
 * Keeps a layout's single AppCompatEditText as a public final field for subclasses, with zero
 * local fields tracked for observable changes.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

public abstract class EditTextBindingBase extends ViewDataBinding {
    public final AppCompatEditText inputField;

public EditTextBindingBase(final Object o, final View view, final AppCompatEditText inputField) {
        super(o, view, 0);
        this.inputField = inputField;
    }
}
