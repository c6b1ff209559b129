/*
 * Binds a card layout whose root is a CardView. The public constructor walks the view tree once
 * with mapBindings, using VIEW_IDS to put each view that has an id at a fixed array slot. It then
 * hands selected slots to the MultiProgressBinding parent. The layout has no variables or
 * observable fields, so the flag methods only record whether a rebind is pending, and
 * executeBindings just clears that state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.bravevik.app.widegt.MultiProgressView;

public final class CardProgressBinding extends MultiProgressBinding {

    /**
     * Keys are view resource ids and values are slots in the array that mapBindings returns. Slot
     * 0 is kept for the root, so the values start at 1, and each value must be unique.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    // view id -> index in the mapped bindings array
    static {
        VIEW_IDS.put(R.id.sportcard_v1, 1);
        VIEW_IDS.put(R.id.sportcard_v2, 2);
        VIEW_IDS.put(R.id.sportcard_v3, 3);
        VIEW_IDS.put(R.id.sportcard_v4, 4);
        VIEW_IDS.put(R.id.sportcard_v5, 5);
        VIEW_IDS.put(R.id.sportcard_tv_physical_ability_time, 6);
        VIEW_IDS.put(R.id.sportcard_tv_run_time, 7);
        VIEW_IDS.put(R.id.sportcard_tv_comprehensive_time, 8);
        VIEW_IDS.put(R.id.sportcard_tv_total_time, 9);
        VIEW_IDS.put(R.id.pv_sports, 10);
        VIEW_IDS.put(R.id.pv_mask, 11);
        VIEW_IDS.put(R.id.sportcard_tv_jump_rope_time, 12);
        VIEW_IDS.put(R.id.sportcard_v13, 13);
        VIEW_IDS.put(R.id.sportcard_title_text, 14);
    }
    public long dirtyFlags;

    public CardProgressBinding(DataBindingComponent component, View view) {
        // The size 15 is the largest slot in VIEW_IDS, 14, plus one. A view added at slot 15 needs
        // this count raised as well.
        this(component, view, ViewDataBinding.mapBindings(component, view, 15, null, VIEW_IDS));
    }

    private CardProgressBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Slots reach the parent in its parameter order, not in slot order: slot 14 comes first,
        // then 10, 12, and 6 to 9.
        super(component, view,
                (AppCompatTextView) bindings[14],
                (MultiProgressView) bindings[10],
                (AppCompatTextView) bindings[12],
                (AppCompatTextView) bindings[6],
                (AppCompatTextView) bindings[7],
                (AppCompatTextView) bindings[8],
                (AppCompatTextView) bindings[9]);
        this.dirtyFlags = -1L;
        ((CardView) bindings[0]).setTag((Object)null);
        view.setTag(R.id.dataBinding, this);
        // This resets the flags to 1 and schedules a rebind, so hasPendingBindings stays true
        // until executeBindings next runs.
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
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
