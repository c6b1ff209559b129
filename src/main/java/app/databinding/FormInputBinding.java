/*
 * Binds a layout with an EditText and no variables. A nine-slot array filled by mapBindings
 * through the static table supplies six views to the superclass, two others are cast and dropped,
 * and slot 0 is the root. The dirty flag, read and written under this object's lock, is the only
 * mutable state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class FormInputBinding extends EditFieldBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIds.put(R.id.label_text, 1);
        viewIds.put(R.id.first_text, 2);
        viewIds.put(R.id.input_layout, 3);
        viewIds.put(R.id.underline, 4);
        viewIds.put(R.id.input_field, 5);
        viewIds.put(R.id.icon_image, 6);
        viewIds.put(R.id.hint_text, 7);
        viewIds.put(R.id.second_text, 8);
    }

    public FormInputBinding(DataBindingComponent bindingComponent, View view) {
        // 9 covers the root plus the ids mapped to slots 1 to 8.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, viewIds));
    }

    private FormInputBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow the superclass parameter order, so slot 5 comes first. Swapping two
        // TextView slots would still compile but bind the wrong views.
        super(bindingComponent, view, (EditText) bindings[5], (TextView) bindings[1], (View) bindings[4], (TextView) bindings[2], (TextView) bindings[7], (TextView) bindings[8]);
        // Views not kept by this binding are still cast to check their types.
        ConstraintLayout inputLayout = (ConstraintLayout) bindings[3];
        ImageView iconImage = (ImageView) bindings[6];
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tagging the root with this binding lets later lookups on the root return this same
        // instance.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
