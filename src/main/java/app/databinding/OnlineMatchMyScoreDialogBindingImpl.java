/*
 * Binds a dialog layout whose root is a ConstraintLayout. A single mapBindings pass fills a
 * 34-slot array from the root and VIEW_IDS, and the constructor hands 29 of those slots to
 * HomeBinding in that parent's parameter order. The layout declares no variables and observes no
 * fields. After construction, the only state is dirtyFlags, which invalidateAll sets and
 * executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class OnlineMatchMyScoreDialogBindingImpl extends HomeBinding {

    /**
     * Keys are view ids and values are slots 1 to 33. Each entry needs its own slot.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    // view id -> index in the mapped bindings array
    static {
        VIEW_IDS.put(R.id.om_cl_empty, 1);
        VIEW_IDS.put(R.id.om_tab_row, 2);
        VIEW_IDS.put(R.id.second_image, 3);
        VIEW_IDS.put(R.id.tv_score, 4);
        VIEW_IDS.put(R.id.hwtab_text_eight, 5);
        VIEW_IDS.put(R.id.hwtab_tv_identify_status, 6);
        VIEW_IDS.put(R.id.om_header_layout, 7);
        VIEW_IDS.put(R.id.om_text_six, 8);
        VIEW_IDS.put(R.id.gym_punch_bg, 9);
        VIEW_IDS.put(R.id.matchitem_title, 10);
        VIEW_IDS.put(R.id.om_date_text, 11);
        VIEW_IDS.put(R.id.om_action_row_2, 12);
        VIEW_IDS.put(R.id.om_footnote_text, 13);
        VIEW_IDS.put(R.id.om_chip_row, 14);
        VIEW_IDS.put(R.id.honor_content_layout, 15);
        VIEW_IDS.put(R.id.honor_slot23, 16);
        VIEW_IDS.put(R.id.subtitle, 17);
        VIEW_IDS.put(R.id.om_v18, 18);
        VIEW_IDS.put(R.id.honor_icon_three, 19);
        VIEW_IDS.put(R.id.om_v20, 20);
        VIEW_IDS.put(R.id.om_avatar_image, 21);
        VIEW_IDS.put(R.id.om_score_text, 22);
        VIEW_IDS.put(R.id.om_price_text, 23);
        VIEW_IDS.put(R.id.om_subtitle_text_2, 24);
        VIEW_IDS.put(R.id.om_body_layout, 25);
        VIEW_IDS.put(R.id.om_time_text, 26);
        VIEW_IDS.put(R.id.om_middle_divider, 27);
        VIEW_IDS.put(R.id.honor_container, 28);
        VIEW_IDS.put(R.id.om_bottom_divider, 29);
        VIEW_IDS.put(R.id.clstab_cl_empty, 30);
        VIEW_IDS.put(R.id.om_status_text, 31);
        VIEW_IDS.put(R.id.honor_price_text, 32);
        VIEW_IDS.put(R.id.om_description_text, 33);
    }
    public long dirtyFlags;

    public OnlineMatchMyScoreDialogBindingImpl(DataBindingComponent component, View view) {
        // 34 is the highest slot, 33, plus one. This number must grow whenever VIEW_IDS gains a
        // higher slot.
        this(component, view, ViewDataBinding.mapBindings(component, view, 34, null, VIEW_IDS));
    }

    private OnlineMatchMyScoreDialogBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Arguments are taken by slot, not in slot order. For example, R.id.om_body_layout maps to
        // 25, and bindings[25] is the second argument, cast to ConstraintLayout. The root, at slot
        // 0, is the third argument. Each cast must match the real view class in the layout, or
        // construction throws ClassCastException.
        super(component, view,
                (ConstraintLayout) bindings[7],
                (ConstraintLayout) bindings[25],
                (ConstraintLayout) bindings[0],
                (ConstraintLayout) bindings[30],
                (View) bindings[9],
                (View) bindings[27],
                (View) bindings[29],
                (ImageView) bindings[3],
                (ImageView) bindings[21],
                (AppCompatImageView) bindings[19],
                (LinearLayoutCompat) bindings[28],
                (LinearLayoutCompat) bindings[12],
                (LinearLayoutCompat) bindings[2],
                (LinearLayoutCompat) bindings[14],
                (View) bindings[1],
                (TextView) bindings[6],
                (TextView) bindings[24],
                (TextView) bindings[33],
                (TextView) bindings[10],
                (TextView) bindings[4],
                (TextView) bindings[22],
                (TextView) bindings[8],
                (TextView) bindings[26],
                (TextView) bindings[11],
                (TextView) bindings[31],
                (TextView) bindings[5],
                (TextView) bindings[23],
                (TextView) bindings[32],
                (TextView) bindings[13]);
        // Every bit is set first, and invalidateAll below replaces this with 1.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag((Object)null);
        // This stores the binding on the root view under the library's dataBinding tag key, so it
        // can be retrieved from that view.
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // There is nothing to evaluate, so executing the bindings only marks the binding
            // clean.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from construction until executeBindings runs, and again after any
            // invalidateAll.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        // This asks the base class to schedule executeBindings instead of running it now.
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever needs a rebind.
        return false;
    }
}
