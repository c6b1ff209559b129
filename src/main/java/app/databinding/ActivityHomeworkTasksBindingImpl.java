/*
 * Binds a screen layout with a TitleBar, two TextViews and a ViewPager2 to TitlePagerBaseBinding,
 * with no bound data. mapBindings fills six slots: the ConstraintLayout root at 0 and slots 1 to 5
 * from the id table. The private constructor casts the slots and passes them on, clears the root's
 * tag and calls invalidateAll. dirtyFlags records whether a rebind is pending, and only
 * executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;
import androidx.viewpager2.widget.ViewPager2;

import com.bravevik.app.widegt.TitleBar;

public final class ActivityHomeworkTasksBindingImpl extends TitlePagerBaseBinding {
    /**
     * Each id here names a view that mapBindings puts in the given slot; for example, title_bar
     * goes to slot 1.
     */
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.title_bar, 1);
        sparseIntArray.put(R.id.hwtasks_v2, 2);
        sparseIntArray.put(R.id.hwtasks_tv_current, 3);
        sparseIntArray.put(R.id.hwtasks_tv_history, 4);
        sparseIntArray.put(R.id.hwtasks_pager, 5);
    }

    public ActivityHomeworkTasksBindingImpl(DataBindingComponent root, View view) {
        this(root, view, mapBindings(root, view, 6, null, viewsWithIds));
    }

    // Hands the views found in the layout to the base binding.
    private ActivityHomeworkTasksBindingImpl(DataBindingComponent root, View view, Object[] bindings) {
        // The argument order follows the base constructor, not the slot order: slot 3
        // (hwtasks_tv_current) comes before slot 4 (hwtasks_tv_history), and slot 2 (hwtasks_v2)
        // is not passed.
        super(root, view, (TitleBar) bindings[1], (TextView) bindings[3], (TextView) bindings[4],
                (ViewPager2) bindings[5]);
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // The flag is set first, under the lock, and the rebind is requested outside it, so the
        // scheduled pass finds the binding dirty.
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
