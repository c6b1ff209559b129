/*
 * Binds a ConstraintLayout-rooted layout with no data variables to the views of SummaryBinding.
 * The id table assigns slots 1 through 23, and mapBindings returns 24 with the root in slot 0. The
 * private constructor casts the root and 22 table slots into superclass order. It then clears slot
 * 0's tag, registers this binding under R.id.dataBinding and calls invalidateAll; after that,
 * dirtyFlags, guarded by the object's lock, is the only state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class TitleFormBinding extends SummaryBinding {
    /**
     * Values run 1 to 23, one per view id, so the slot count passed to mapBindings is 24; a new
     * entry needs that count raised.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.setting_ll_user_profile, 1);
        sViewsWithIds.put(R.id.setting_ll_account, 2);
        sViewsWithIds.put(R.id.setting_item_rank_op, 3);
        sViewsWithIds.put(R.id.setting_item_privacy, 4);
        sViewsWithIds.put(R.id.setting_item_protocol, 5);
        sViewsWithIds.put(R.id.setting_item_risk, 6);
        sViewsWithIds.put(R.id.setting_tv_delete, 7);
        sViewsWithIds.put(R.id.setting_tv_certification, 8);
        sViewsWithIds.put(R.id.setting_item_about, 9);
        sViewsWithIds.put(R.id.setting_debug_divider, 10);
        sViewsWithIds.put(R.id.setting_item_exit_login, 11);
        sViewsWithIds.put(R.id.setting_tv_select_body_model, 12);
        sViewsWithIds.put(R.id.setting_tv_open_debug, 13);
        sViewsWithIds.put(R.id.setting_tv_debug_title, 14);
        sViewsWithIds.put(R.id.setting_tv_select_unity_ab_env, 15);
        sViewsWithIds.put(R.id.setting_tv_url, 16);
        sViewsWithIds.put(R.id.setting_tv_test, 17);
        sViewsWithIds.put(R.id.setting_tv_version, 18);
        sViewsWithIds.put(R.id.setting_tv_screencap, 19);
        sViewsWithIds.put(R.id.setting_tv_storage, 20);
        sViewsWithIds.put(R.id.setting_tv_close_debug, 21);
        sViewsWithIds.put(R.id.setting_tv_reset, 22);
        sViewsWithIds.put(R.id.setting_titlebar, 23);
    }

    public TitleFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
    }

    private TitleFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass order: the root (slot 0) first, then setting_ll_account in slot 2 before
        // setting_ll_user_profile in slot 1, with setting_debug_divider in slot 10 last. Casts of
        // the same type, such as the many TextViews, compile in any order, so a swap wires the
        // wrong view without an error.
        super(bindingComponent, root
                , (ConstraintLayout) bindings[0], (LinearLayout) bindings[2], (LinearLayout) bindings[1], (LinearLayout) bindings[3], (TextView) bindings[14]
                , (LinearLayout) bindings[9], (LinearLayout) bindings[5], (LinearLayout) bindings[4], (LinearLayout) bindings[6], (TextView) bindings[11]
                , (AppCompatTextView) bindings[8], (TextView) bindings[18], (TextView) bindings[20], (TextView) bindings[16], (TextView) bindings[17]
                , (TextView) bindings[19], (TextView) bindings[13], (TextView) bindings[21], (TextView) bindings[22], (AppCompatTextView) bindings[7]
                , (TextView) bindings[12], (TextView) bindings[15], (TextView) bindings[10]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any rebind request sets the value to 1; executeBindings later clears the whole
            // value.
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
            // No variables exist, so there are no view values to compute or set.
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
        // No observable fields are registered, so this never asks for a rebind.
        return false;
    }
}
