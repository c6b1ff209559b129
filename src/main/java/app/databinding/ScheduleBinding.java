/*
 * Binds a large layout of Spaces, TextViews, images, ConstraintLayouts, a Guideline, a ProgressBar
 * and a RecyclerView to HomeBaseBinding, with no bound data. mapBindings fills 38 slots, with slot
 * 0 for the FrameLayout root and slots 1 to 37 from the id table. The private constructor casts 36
 * of those slots and passes them to the base in the base's own order, which differs from slot
 * order. It then clears the root tag and requests a rebind. dirtyFlags is the only state, set by
 * invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;

public final class ScheduleBinding extends HomeBaseBinding {
    /**
     * Holds 37 ids; for example, iv_result is slot 4, rv_choose_player is slot 27 and pb_loading
     * is slot 37.
     */
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.player_dialog_1, 1);
        sparseIntArray.put(R.id.player_dialog_2, 2);
        sparseIntArray.put(R.id.player_dialog_3, 3);
        sparseIntArray.put(R.id.iv_result, 4);
        sparseIntArray.put(R.id.player_dialog_5, 5);
        sparseIntArray.put(R.id.player_dialog_6, 6);
        sparseIntArray.put(R.id.player_dialog_7, 7);
        sparseIntArray.put(R.id.player_dialog_8, 8);
        sparseIntArray.put(R.id.sva_action_icon, 9);
        sparseIntArray.put(R.id.player_dialog_10, 10);
        sparseIntArray.put(R.id.player_dialog_11, 11);
        sparseIntArray.put(R.id.player_dialog_12, 12);
        sparseIntArray.put(R.id.player_dialog_13, 13);
        sparseIntArray.put(R.id.player_dialog_14, 14);
        sparseIntArray.put(R.id.player_dialog_15, 15);
        sparseIntArray.put(R.id.player_dialog_16, 16);
        sparseIntArray.put(R.id.player_dialog_17, 17);
        sparseIntArray.put(R.id.player_dialog_18, 18);
        sparseIntArray.put(R.id.player_dialog_19, 19);
        sparseIntArray.put(R.id.player_dialog_20, 20);
        sparseIntArray.put(R.id.player_dialog_21, 21);
        sparseIntArray.put(R.id.player_dialog_22, 22);
        sparseIntArray.put(R.id.player_dialog_23, 23);
        sparseIntArray.put(R.id.player_dialog_24, 24);
        sparseIntArray.put(R.id.player_dialog_25, 25);
        sparseIntArray.put(R.id.player_dialog_26, 26);
        sparseIntArray.put(R.id.rv_choose_player, 27);
        sparseIntArray.put(R.id.player_dialog_28, 28);
        sparseIntArray.put(R.id.player_dialog_29, 29);
        sparseIntArray.put(R.id.player_dialog_30, 30);
        sparseIntArray.put(R.id.player_dialog_31, 31);
        sparseIntArray.put(R.id.player_dialog_32, 32);
        sparseIntArray.put(R.id.player_dialog_33, 33);
        sparseIntArray.put(R.id.player_dialog_34, 34);
        sparseIntArray.put(R.id.player_dialog_35, 35);
        sparseIntArray.put(R.id.player_dialog_36, 36);
        sparseIntArray.put(R.id.pb_loading, 37);
    }

    public ScheduleBinding(DataBindingComponent root, View view) {
        // 37 mapped ids plus the root give 38 slots; the count must grow whenever an id is added
        // above.
        this(root, view, mapBindings(root, view, 38, null, viewsWithIds));
    }

    // Hands the views found in the layout to the base binding.
    private ScheduleBinding(DataBindingComponent root, View view, Object[] bindings) {
        // The casts must match each slot's view type. Slot 2 is a Guideline, slot 26 a FrameLayout
        // among the Spaces, and slot 3 is passed last as a plain View. Slot 31 (player_dialog_31)
        // is filled by mapBindings but not passed on.
        super(root, view, (AppCompatTextView) bindings[29], (AppCompatTextView) bindings[36],
                (Guideline) bindings[2], (AppCompatImageView) bindings[20], (AppCompatImageView) bindings[33],
                (AppCompatImageView) bindings[9], (AppCompatImageView) bindings[4], (ConstraintLayout) bindings[19],
                (ConstraintLayout) bindings[30], (ConstraintLayout) bindings[1], (ProgressBar) bindings[37],
                (RecyclerView) bindings[27], (Space) bindings[10], (Space) bindings[12], (Space) bindings[15],
                (Space) bindings[17], (Space) bindings[18], (Space) bindings[21], (Space) bindings[23],
                (Space) bindings[25], (Space) bindings[28], (Space) bindings[32], (FrameLayout) bindings[26],
                (Space) bindings[5], (Space) bindings[7], (AppCompatTextView) bindings[24],
                (AppCompatTextView) bindings[22], (AppCompatTextView) bindings[35], (AppCompatTextView) bindings[34],
                (AppCompatTextView) bindings[16], (AppCompatTextView) bindings[14], (AppCompatTextView) bindings[13],
                (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[6],
                (View) bindings[3]);
        // Overwritten with 1 by invalidateAll below; only zero counts as clean.
        this.dirtyFlags = -1;
        ((FrameLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // There are no variables to apply, so clearing the flag is the whole pass.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // The read happens under the same lock that guards the writes in invalidateAll and
        // executeBindings.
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
            // Set before requestRebind, so the scheduled pass sees pending work.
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
