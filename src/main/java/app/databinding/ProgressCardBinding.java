/*
 * Binds a card layout with a ProgressBar, an ImageView, a ConstraintLayout and several TextViews
 * to ProgressStatsBaseBinding, with no bound data. mapBindings fills ten slots, with slot 0 for
 * the ConstraintLayout root and slots 1 to 9 from the id table. The private constructor casts the
 * slots in the base's order, clears the root's tag and calls invalidateAll. dirtyFlags is nonzero
 * while a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

public final class ProgressCardBinding extends ProgressStatsBaseBinding {
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.title, 1);
        sparseIntArray.put(R.id.punch_tv_score, 2);
        sparseIntArray.put(R.id.live_iv_back, 3);
        sparseIntArray.put(R.id.gym_hw_root, 4);
        // This entry is keyed by a raw resource number instead of an R.id name. Its view fills
        // slot 5, which the constructor does not pass on.
        sparseIntArray.put(2131363088, 5);
        sparseIntArray.put(R.id.gym_hw_repeats, 6);
        sparseIntArray.put(R.id.gym_hw_left, 7);
        sparseIntArray.put(R.id.pb_gym, 8);
        sparseIntArray.put(R.id.hwlist_tv_point, 9);
    }

    public ProgressCardBinding(DataBindingComponent root, View view) {
        this(root, view, mapBindings(root, view, 10, null, viewsWithIds));
    }

    // Hands the views found in the layout to the base binding.
    private ProgressCardBinding(DataBindingComponent root, View view, Object[] bindings) {
        // Slot 4 (gym_hw_root) is passed first as a ConstraintLayout, slot 8 (pb_gym) as the
        // ProgressBar, and slot 1 (title) last.
        super(root, view, (ConstraintLayout) bindings[4], (ImageView) bindings[3], (ProgressBar) bindings[8],
                (TextView) bindings[2], (TextView) bindings[9], (TextView) bindings[6], (TextView) bindings[7],
                (TextView) bindings[1]);
        // The -1 is replaced by 1 in invalidateAll below. Either value counts as pending, since
        // only 0 means clean.
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Clears the flag and does nothing else, because there are no variables to apply.
     */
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
