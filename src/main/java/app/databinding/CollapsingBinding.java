/*
 * Binds a CoordinatorLayout screen with an app bar, a collapsing toolbar, header texts and images,
 * an avatar row widget, a member list and an empty-state block, and it declares no variables. The
 * public constructor has mapBindings fill an 18-slot array from the id table. The private
 * constructor hands sixteen of those slots, each cast to its view type, to AppBarBinding's
 * constructor; it casts slots 2 and 3 only into locals. Dirty tracking is a single long guarded by
 * the instance lock: invalidateAll sets it and schedules a rebind, executeBindings resets it and
 * hasPendingBindings tests it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.bravevik.app.widegt.UsersWidget2;

public final class CollapsingBinding extends AppBarBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 until the constructor's invalidateAll writes 1; any non-zero value counts as pending.
     */
    public long mDirtyFlags = -1L;

    // view id -> index in the bindings array
    static {
        sViewsWithIds.put(R.id.hwtab_app_bar_layout, 1);
        sViewsWithIds.put(R.id.hwtab_v4, 2);
        sViewsWithIds.put(R.id.clstab_v3, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.iv_arrow, 5);
        sViewsWithIds.put(R.id.title_text_day, 6);
        sViewsWithIds.put(R.id.clstab_iv_avatar_default, 7);
        sViewsWithIds.put(R.id.clstab_users_avatars, 8);
        sViewsWithIds.put(R.id.first_text, 9);
        sViewsWithIds.put(R.id.clstab_count_text, 10);
        sViewsWithIds.put(R.id.hwtab_content_layout, 11);
        sViewsWithIds.put(R.id.clstab_bottom_divider, 12);
        sViewsWithIds.put(R.id.clstab_tv_light_count, 13);
        sViewsWithIds.put(R.id.clstab_divider, 14);
        sViewsWithIds.put(R.id.rv_members, 15);
        sViewsWithIds.put(R.id.clstab_cl_empty, 16);
        sViewsWithIds.put(R.id.clstab_tv_join_class, 17);
    }

    public CollapsingBinding(DataBindingComponent bindingComponent, View root) {
        // 18 is the root slot plus slots 1 to 17 from sViewsWithIds; a smaller count would leave
        // no room for index 17.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }

    private CollapsingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order: slot 1 (the app
        // bar) goes first, slot 16 second and slot 0, the CoordinatorLayout root, seventh. A cast
        // whose view type does not match its slot throws ClassCastException during construction.
        super(bindingComponent, root
                , (com.google.android.material.appbar.AppBarLayout) bindings[1], (androidx.constraintlayout.widget.ConstraintLayout) bindings[16], (androidx.constraintlayout.widget.ConstraintLayout) bindings[11], (android.view.View) bindings[14],
                (android.widget.ImageView) bindings[5], (android.widget.ImageView) bindings[7], (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0], (androidx.recyclerview.widget.RecyclerView) bindings[15],
                (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[17], (android.widget.TextView) bindings[13],
                (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[4], (com.bravevik.app.widegt.UsersWidget2) bindings[8], (android.view.View) bindings[12]
        );
        ConstraintLayout headerLayout = (ConstraintLayout) bindings[3];
        CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) bindings[2];
        // coordinator is a field set by the superclass constructor; its tag is cleared here, and
        // the next line tags the root with this binding for later lookup.
        coordinator.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Runs last, so the flag is set and the rebind is requested only after every field has
        // been assigned.
        invalidateAll();
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
                // Clearing under the lock keeps a concurrent invalidateAll from being lost between
                // its read and its write.
                mDirtyFlags = 0;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True for any non-zero flag, including the initial -1 and the 1 written by
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // One flag value is enough because this binding keeps a single dirty state for the
            // whole layout rather than one bit per view.
            mDirtyFlags = 1;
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
