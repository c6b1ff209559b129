/*
 * Concrete binding for a layout that declares no variables. The constructor maps tagged and
 * id-matched views into a sixteen-slot array and passes twelve of them to the DetailBinding
 * constructor. It then stores itself on the root view and marks itself dirty. invalidateAll,
 * hasPendingBindings and executeBindings share dirtyFlags under the instance lock, and a rebind
 * only clears that flag because there is no data to push into the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;

public final class DialogHwCheatRedoBindingImpl extends DetailBinding {
    /**
     * Any nonzero value means a rebind is pending; the initial -1 is replaced by 1 when the
     * constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;

    public DialogHwCheatRedoBindingImpl(DataBindingComponent bindingComponent, View view) {
        // The 16 sets the array length: slot 0 is the root, and VIEW_IDS fills slots 1 to 15 from
        // the views whose ids it lists.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 16, null, VIEW_IDS));
    }

    private DialogHwCheatRedoBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (TextView) bindings[12], (TextView) bindings[13],
                (ConstraintLayout) bindings[3], (LinearLayout) bindings[5], (View) bindings[7], (View) bindings[1],
                (ImageView) bindings[2], (RecyclerView) bindings[4], (TextView) bindings[9],
                (TextView) bindings[10], (TextView) bindings[15], (TextView) bindings[14]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view under the library's key, so the library can later
        // find the binding from the view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0x0L;
        }
    }

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.hwcheat_redo_divider2, 1);
        VIEW_IDS.put(R.id.hwcheat_redo_avatar, 2);
        VIEW_IDS.put(R.id.hwcheat_redo_content, 3);
        VIEW_IDS.put(R.id.rv_items, 4);
        VIEW_IDS.put(R.id.hwcheat_redo_tags, 5);
        VIEW_IDS.put(R.id.hwcheat_redo_slot6, 6);

        VIEW_IDS.put(R.id.hwcheat_redo_divider1, 7);
        VIEW_IDS.put(R.id.hwcheat_redo_slot8, 8);
        VIEW_IDS.put(R.id.hwcheat_redo_label1, 9);
        VIEW_IDS.put(R.id.hwcheat_redo_label2, 10);
        VIEW_IDS.put(R.id.hwcheat_redo_slot11, 11);

        VIEW_IDS.put(R.id.hwcheat_redo_title, 12);
        VIEW_IDS.put(R.id.hwcheat_redo_subtitle, 13);
        VIEW_IDS.put(R.id.title, 14);
        VIEW_IDS.put(R.id.hwcheat_redo_label3, 15);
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
