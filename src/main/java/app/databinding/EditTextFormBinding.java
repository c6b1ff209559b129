/*
 * Binds a form layout of three AutoExamineEditText fields, a close image and text views, and
 * pushes no values into them. The id table gives twelve children slots 1 to 12, and mapBindings
 * builds the thirteen-slot array with the root at 0. The private constructor casts slots into the
 * superclass, then sets the root binding tag and invalidates. executeBindings only resets
 * dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

import com.bravevik.app.widegt.AutoExamineEditText;

public final class EditTextFormBinding extends EditTextFormBase {
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    static {
        SparseIntArray ids = new SparseIntArray();
        viewIds = ids;
        ids.put(R.id.nsv, 1);
        viewIds.put(R.id.tv_label, 2);
        viewIds.put(2131364535, 3);
        viewIds.put(2131364641, 4);
        viewIds.put(2131362726, 5);
        viewIds.put(2131364353, 6);
        viewIds.put(2131362722, 7);
        viewIds.put(2131364667, 8);
        viewIds.put(2131362728, 9);
        viewIds.put(R.id.appoint_close, 10);
        viewIds.put(R.id.web_action_row, 11);
        viewIds.put(2131364761, 12);
    }

    public EditTextFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, viewIds));
    }

    private EditTextFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass order: edit texts from slots 7, 5 and 9, the image from 10, then texts 6, 2,
        // 3, 4, 8 and 12.
        super(bindingComponent, root, (AutoExamineEditText)bindings[7], (AutoExamineEditText)bindings[5], (AutoExamineEditText)bindings[9], (ImageView)bindings[10], (TextView)bindings[6], 
                (TextView)bindings[2], (TextView)bindings[3], (TextView)bindings[4], (TextView)bindings[8], (TextView)bindings[12]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout)bindings[0]).setTag((Object)null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Any nonzero value makes hasPendingBindings return true until the next
            // executeBindings.
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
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
