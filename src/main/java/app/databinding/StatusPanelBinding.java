/*
 * Concrete binding for a layout with no variables. VIEW_IDS assigns five ids to slots 1 to 5, and
 * mapBindings fills a six-slot array. The constructor passes the text views from slots 5, 3 and 4
 * to MemberCardBinding, then stores itself on the root and marks itself dirty. executeBindings
 * only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class StatusPanelBinding extends MemberCardBinding {
    /**
     * Static initializers run in source order, so the map exists before the static block below
     * fills it.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    /**
     * The int -1 widens to the long -1L. Any nonzero value reads as pending, and the constructor's
     * invalidateAll resets it to 1.
     */
    public long dirtyFlags = -1;

    public StatusPanelBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, null, VIEW_IDS));
    }

    private StatusPanelBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(view, (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[4], component);
        ((ConstraintLayout) bindings[0]).setTag(null);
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

    static {
        VIEW_IDS.put(2131362985, 1);
        VIEW_IDS.put(R.id.hwday_tv_status, 2);
        VIEW_IDS.put(2131364760, 3);
        VIEW_IDS.put(R.id.title, 4);
        VIEW_IDS.put(R.id.tv_day, 5);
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
