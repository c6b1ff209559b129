/*
 * Binds a layout with twenty mapped child views to the fields of ProfileBaseBinding. The public
 * constructor walks the view tree once. The private one casts fifteen slots for the superclass and
 * five only to check their types, then tags the root with this binding and schedules a pass.
 * dirtyFlags is shared by invalidateAll, hasPendingBindings and executeBindings under the instance
 * lock; a pass only clears it, since this class updates no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class ComplexFormBinding extends ProfileBaseBinding {
    /**
     * Maps each child view id to its slot in the bindings array; slot 0 is kept for the root, so
     * entries run from 1 to 20.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIds.put(R.id.appoint_close, 1);
        viewIds.put(R.id.title, 2);
        viewIds.put(R.id.gym_punch_bg, 3);
        viewIds.put(R.id.om_action_row, 4);
        viewIds.put(R.id.om_image_three, 5);
        viewIds.put(R.id.second_image, 6);
        viewIds.put(R.id.om_root_layout, 7);
        viewIds.put(R.id.om_text_six, 8);
        viewIds.put(R.id.om_text_three, 9);
        viewIds.put(R.id.om_v10, 10);
        viewIds.put(R.id.text, 11);
        viewIds.put(R.id.om_v7, 12);
        viewIds.put(R.id.hwtab_text_five, 13);
        viewIds.put(R.id.hwtab_text_eight, 14);
        viewIds.put(R.id.om_v15, 15);
        viewIds.put(R.id.honor_slot23, 16);
        viewIds.put(R.id.subtitle, 17);
        viewIds.put(R.id.om_v18, 18);
        viewIds.put(R.id.honor_icon_three, 19);
        viewIds.put(R.id.om_tv_action, 20);
    }

    public ComplexFormBinding(DataBindingComponent bindingComponent, View view) {
        // Java allows no statements before this(), so the array is built here and passed on. Its
        // length 21 is the root plus the 20 mapped ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 21, null, viewIds));
    }

    private ComplexFormBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot numbers come from viewIds: the view with R.id.om_root_layout lands in bindings[7]
        // and is passed first, and R.id.title lands in bindings[2] and is passed last.
        super(bindingComponent, view, (ConstraintLayout) bindings[7], (View) bindings[3], (ImageView) bindings[6], (ImageView) bindings[1], (ImageView) bindings[5], (AppCompatImageView) bindings[19], (LinearLayoutCompat) bindings[4], (TextView) bindings[20], (TextView) bindings[12], (TextView) bindings[9], (TextView) bindings[13], (TextView) bindings[11], (TextView) bindings[8], (TextView) bindings[14], (TextView) bindings[2]);
        // Starts with every bit set; invalidateAll at the end replaces it with 1.
        this.dirtyFlags = -1;
        // Cast only to check the types of views that have no field.
        ConstraintLayout secondLayout = (ConstraintLayout) bindings[15];
        AppCompatImageView extraIcon = (AppCompatImageView) bindings[16];
        LinearLayoutCompat extraRow = (LinearLayoutCompat) bindings[10];
        AppCompatTextView firstLabel = (AppCompatTextView) bindings[17];
        AppCompatTextView secondLabel = (AppCompatTextView) bindings[18];
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // Schedules a later pass that ends in executeBindings, rather than running it on this
        // call.
        requestRebind();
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
    public final void executeBindings() {
        synchronized (this) {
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
        return false;
    }
}
