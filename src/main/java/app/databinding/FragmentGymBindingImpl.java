/*
 * Binds a ConstraintLayout screen that holds three RecyclerViews, a progress bar, several
 * ConstraintLayout groups, text views, a user avatar widget, an image view and a nested scroll
 * view, and it declares no variables. mapBindings fills a 15-slot array from the id table. The
 * private constructor gives twelve of those views to AbstractProgressListBinding in that
 * constructor's order, keeps slots 12 and 2 as locals, then tags the root and marks the binding
 * dirty. A single long under the instance lock tracks whether a pass is pending; invalidateAll,
 * executeBindings and hasPendingBindings share it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;

import com.bravevik.app.widegt.UsersWidget;

public final class FragmentGymBindingImpl extends AbstractProgressListBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 is non-zero, so hasPendingBindings reports true even before the first invalidateAll.
     */
    public long mDirtyFlags = -1L;

    // view id -> index in the bindings array
    static {
        sViewsWithIds.put(R.id.rv_calendar, 1);
        sViewsWithIds.put(R.id.nsv_gym, 2);
        sViewsWithIds.put(R.id.live_cl_punch, 3);
        sViewsWithIds.put(R.id.live_overlay, 4);
        sViewsWithIds.put(R.id.rv_gym, 5);
        sViewsWithIds.put(R.id.gym_users, 6);
        sViewsWithIds.put(R.id.gym_cl_practice, 7);
        sViewsWithIds.put(R.id.gym_tv_homework, 8);
        sViewsWithIds.put(R.id.gym_punch_bg, 9);
        sViewsWithIds.put(R.id.rv_practice, 10);
        sViewsWithIds.put(R.id.clstab_cl_empty, 11);
        sViewsWithIds.put(R.id.iv_empty, 12);
        sViewsWithIds.put(R.id.tv_empty, 13);
        sViewsWithIds.put(R.id.pb_loading, 14);
    }

    public FragmentGymBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 15 slots: slot 0 for the root plus the fourteen ids in sViewsWithIds, numbered 1 to 14.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private FragmentGymBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The twelve arguments run ConstraintLayouts from slots 7, 11 and 3, a View from slot 9,
        // the ProgressBar from slot 14, RecyclerViews from slots 1, 5 and 10, TextViews from slots
        // 8, 13 and 4, and the UsersWidget from slot 6.
        super(bindingComponent, root
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7], (androidx.constraintlayout.widget.ConstraintLayout) bindings[11], (androidx.constraintlayout.widget.ConstraintLayout) bindings[3], (android.view.View) bindings[9],
                (android.widget.ProgressBar) bindings[14], (androidx.recyclerview.widget.RecyclerView) bindings[1], (androidx.recyclerview.widget.RecyclerView) bindings[5], (androidx.recyclerview.widget.RecyclerView) bindings[10],
                (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[13], (android.widget.TextView) bindings[4], (com.bravevik.app.widegt.UsersWidget) bindings[6]
        );
        // Slots 12 and 2 are the two mapped views not handed to the superclass; they are cast here
        // as ImageView and NestedScrollView, and a view of the wrong type throws
        // ClassCastException during construction.
        ImageView imageView = (ImageView) bindings[12];
        NestedScrollView scrollView = (NestedScrollView) bindings[2];
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // With the root's tag cleared above, the root now carries this binding under
        // R.id.dataBinding.
        root.setTag(R.id.dataBinding, this);
        // Marks the binding dirty and schedules its first pass only after every field is set.
        invalidateAll();
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
                // The pass clears the flag and touches no views, since the layout has no bound
                // expressions.
                mDirtyFlags = 0;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the lock so that a write from invalidateAll on another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        // Requests the rebind outside the synchronized block, after the flag has been set to 1.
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
