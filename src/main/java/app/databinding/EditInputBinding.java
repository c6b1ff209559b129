/*
 * Binds an inflated input layout whose root slot holds a FrameLayout and whose edit text goes to
 * the base class. The constructor collects the views into a six-slot array through VIEW_IDS,
 * checks their types, tags the root with this binding and calls invalidateAll, which schedules a
 * rebind. The layout has no variables or observed fields, so executeBindings only clears the dirty
 * flags and never writes to a view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.bravevik.app.R;

public final class EditInputBinding extends EditTextBindingBase {

    /**
     * Maps each view id to its slot in the array built by mapBindings. Slot 0 is left for the
     * root, so the ids use slots 1 to 5.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.layout_input_container, 1);
        VIEW_IDS.put(R.id.card_title, 2);
        VIEW_IDS.put(R.id.input_edit_text, 3);
        VIEW_IDS.put(R.id.right_text_top, 4);
        VIEW_IDS.put(R.id.right_text_middle, 5);
    }

    public long mDirtyFlags;

    public EditInputBinding(DataBindingComponent component, View view) {
        // The 6 is the slot count: the root plus the five ids in VIEW_IDS. No include table is
        // passed.
        this(component, view, mapBindings(component, view, 6, null, VIEW_IDS));
    }

    private EditInputBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Slot 3 holds input_edit_text, the only view handed to the base class.
        super(component, view, (AppCompatEditText) bindings[3]);
        // Views without a binding field are still type-checked
        AppCompatTextView rightTextTop = (AppCompatTextView) bindings[4];
        AppCompatTextView rightTextMiddle = (AppCompatTextView) bindings[5];
        ConstraintLayout inputContainer = (ConstraintLayout) bindings[1];
        AppCompatTextView cardTitle = (AppCompatTextView) bindings[2];
        this.mDirtyFlags = -1;
        ((FrameLayout) bindings[0]).setTag(null);
        // Stores the binding under the library's dataBinding tag so that it can later be looked up
        // from the root view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flags under the lock marks all pending work as done. hasPendingBindings
            // then reports false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Leaves only bit 0 set before requestRebind(), replacing the -1 written by the constructor.
            mDirtyFlags = 0x1;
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
        // Returning false means no observed-field change ever requests a rebind.
        return false;
    }
}
