/*
 * Binds a profile layout with a ConstraintLayout root. VIEW_IDS mixes R.id keys with literal
 * numeric ids and assigns slots 1 to 15. mapBindings fills a 16-slot array, and the constructor
 * passes 14 of its slots to ProfileBinding. There are no variables, so the flag methods only
 * record whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class ProfileDetailBinding extends ProfileBinding {

    /**
     * Slot numbers must be unique and below the array size given to mapBindings.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    // view id -> index in the mapped bindings array
    static {
        VIEW_IDS.put(R.id.layout_data, 1);
        VIEW_IDS.put(R.id.iv_bottom_icon, 2);
        VIEW_IDS.put(2131363209, 3);
        VIEW_IDS.put(R.id.second_image, 4);
        VIEW_IDS.put(2131364827, 5);
        VIEW_IDS.put(R.id.tv_time, 6);
        VIEW_IDS.put(R.id.punch_tv_score, 7);
        VIEW_IDS.put(R.id.tv_value, 8);
        VIEW_IDS.put(2131364791, 9);
        VIEW_IDS.put(2131364719, 10);
        VIEW_IDS.put(2131364561, 11);
        VIEW_IDS.put(2131364718, 12);
        VIEW_IDS.put(2131363425, 13);
        VIEW_IDS.put(2131363232, 14);
        VIEW_IDS.put(2131364380, 15);
    }
    public long dirtyFlags;

    public ProfileDetailBinding(DataBindingComponent component, View view) {
        // 16 slots: the root at 0, and slots 1 to 15 from VIEW_IDS.
        this(component, view, ViewDataBinding.mapBindings(component, view, 16, null, VIEW_IDS));
    }

    private ProfileDetailBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Each cast follows the view type at that slot. For example, R.id.tv_time maps to 6 and is
        // passed as an AppCompatTextView, while R.id.tv_value at 8 is a plain TextView. A
        // mismatched cast throws ClassCastException when the binding is built.
        super(component, view, (AppCompatImageView) bindings[4], (ImageView) bindings[2], (View) bindings[3], (ImageView) bindings[14], (LinearLayout) bindings[13], (TextView) bindings[15], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[10], (TextView) bindings[7], (AppCompatTextView) bindings[6], (TextView) bindings[9], (TextView) bindings[8], (AppCompatTextView) bindings[5]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag((Object)null);
        view.setTag(R.id.dataBinding, this);
        // This overwrites the -1 set above with 1 and schedules a rebind.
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
