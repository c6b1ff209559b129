/*
 * Binds a LinearLayout-rooted layout with no data variables to GridPanelBinding, passing its
 * GridView and AppCompatTextView. mapBindings returns three slots with the root first. The private
 * constructor casts slots 2 and 1, clears slot 0's tag, registers this binding on the root and
 * schedules a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class TestActivityDebugUtilBindingImpl extends GridPanelBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Begins at -1 so the binding counts as pending from creation; invalidateAll narrows it to 1
     * and executeBindings to 0.
     */
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.text_view, 1);
        sViewsWithIds.put(R.id.debug_util_grid, 2);
    }

    public TestActivityDebugUtilBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root, then text_view at 1 and debug_util_grid at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private TestActivityDebugUtilBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The grid in slot 2 goes first, the text in slot 1 second.
        super(bindingComponent, root
                , (GridView) bindings[2], (AppCompatTextView) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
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
