/*
 * Concrete binding for a layout with a RecyclerView, three text views, three plain views and no
 * variables. VIEW_IDS assigns seven ids to slots 1 to 7, and mapBindings fills an eight-slot array
 * with the root at 0. The constructor passes the views to BaseRecordBinding, clears the root's
 * tag, stores itself on the root and marks itself dirty. executeBindings only resets the dirty
 * flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;

public final class RecordListBinding extends BaseRecordBinding {
    public long dirtyFlags = -1L;

    public RecordListBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, VIEW_IDS));
    }

    private RecordListBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Views are passed in the slot order 6, 7, 4, 5, 2, 3, 1: the RecyclerView, then the three
        // text views, then the three plain views, ending with slot 1.
        super(bindingComponent, view, (RecyclerView) bindings[6], (TextView) bindings[7], (TextView) bindings[4],
                (TextView) bindings[5], (View) bindings[2], (View) bindings[3], (View) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // This makes hasPendingBindings return true until the next executeBindings.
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
        VIEW_IDS.put(R.id.honor_view_vertical_line_top, 1);
        VIEW_IDS.put(R.id.honor_view_dot, 2);
        VIEW_IDS.put(R.id.honor_view_vertical_line, 3);

        VIEW_IDS.put(R.id.tv_name, 4);
        VIEW_IDS.put(R.id.honor_tv_footer, 5);
        VIEW_IDS.put(R.id.rv_medals, 6);
        VIEW_IDS.put(R.id.honor_count_text, 7);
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
