/*
 * Collects the views of a ConstraintLayout screen by id: three Switch widgets, a TitleBar, a
 * TextView and five plain Views. The public constructor walks the inflated tree once through
 * mapBindings. The private constructor casts each slot and passes the views up to
 * ActivityRunOutsideSettingBinding, then tags the root and calls invalidateAll. After that,
 * invalidateAll sets the dirty word, hasPendingBindings reads it and executeBindings clears it,
 * each under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.bravevik.app.widegt.TitleBar;

/**
 * Holds the views of this layout for ActivityRunOutsideSettingBinding. No variables are observed, so a rebind only
 * clears the dirty flag.
 */
public final class ActivityRunOutsideSettingBindingImpl extends ActivityRunOutsideSettingBinding {
    /**
     * Maps view ids to slots of the array mapBindings returns; slot 0 stays for the root, so
     * entries use 1 to 10 and the size passed below is 11.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    static {
        viewIndexes.put(R.id.title_bar, 1);
        viewIndexes.put(2131364885, 2);
        viewIndexes.put(2131364669, 3);
        viewIndexes.put(2131364886, 4);
        viewIndexes.put(2131364871, 5);
        viewIndexes.put(2131362121, 6);
        viewIndexes.put(2131364889, 7);
        viewIndexes.put(2131362124, 8);
        viewIndexes.put(2131364896, 9);
        viewIndexes.put(2131362125, 10);
    }

    public long dirtyFlags = -1;

    public ActivityRunOutsideSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // For example, the view with id R.id.title_bar lands in bindings[1], and the private
        // constructor casts it to TitleBar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewIndexes));
    }
    private ActivityRunOutsideSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (Switch) bindings[6]
            , (Switch) bindings[8]
            , (Switch) bindings[10]
            , (TitleBar) bindings[1]
            , (TextView) bindings[3]
            , (View) bindings[5]
            , (View) bindings[2]
            , (View) bindings[4]
            , (View) bindings[7]
            , (View) bindings[9]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under R.id.dataBinding, so code holding only the root
        // view can get the binding back.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces the starting -1; only zero versus nonzero matters, since that is all
                // hasPendingBindings tests.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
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
