/*
 * Concrete binding for a layout with no variables. It maps a root and 19 child views into 20
 * slots, passes 15 of them to its superclass in the order that class expects, and tags the root
 * with itself. The constructor leaves the binding dirty and requests a rebind. executeBindings
 * only clears the dirty flag, which is all hasPendingBindings checks.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class MemberInfoBinding extends DetailBaseBinding {

    /**
     * Each entry pairs a view id with its slot index, 1 through 19; slot 0 is the root.
     */
    public static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(2131364913, 1);
        sViewIds.put(2131364119, 2);
        sViewIds.put(2131364809, 3);
        sViewIds.put(2131364810, 4);
        sViewIds.put(R.id.video_push_title, 5);
        sViewIds.put(2131364910, 6);
        sViewIds.put(2131364109, 7);
        sViewIds.put(2131364114, 8);
        sViewIds.put(2131363200, 9);
        sViewIds.put(2131364639, 10);
        sViewIds.put(2131364459, 11);
        sViewIds.put(2131364911, 12);
        sViewIds.put(2131363201, 13);
        sViewIds.put(2131364640, 14);
        sViewIds.put(2131364460, 15);
        sViewIds.put(R.id.title, 16);
        sViewIds.put(R.id.hwcheat_redo_label3, 17);
        sViewIds.put(2131364487, 18);
        sViewIds.put(R.id.punch_tv_score, 19);
    }

    public long mDirtyFlags;

    public MemberInfoBinding(DataBindingComponent bindingComponent, View view) {
        // 20 is the 19 mapped ids plus the root.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 20, null, sViewIds));
    }

    // Receives the views collected by mapBindings.
    private MemberInfoBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots are passed out of numeric order to match the superclass parameters. Slot 5 goes
        // first, then 9 and 13, 7 and 8, then 11, 15, 18, 10, 14, 19 and 4, and finally the plain
        // views in slots 6, 12 and 1.
        super(bindingComponent, view, (AppCompatTextView) bindings[5],
                (AppCompatImageView) bindings[9], (AppCompatImageView) bindings[13],
                (Space) bindings[7], (Space) bindings[8],
                (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[15],
                (AppCompatTextView) bindings[18], (AppCompatTextView) bindings[10],
                (AppCompatTextView) bindings[14], (AppCompatTextView) bindings[19],
                (AppCompatTextView) bindings[4], (View) bindings[6], (View) bindings[12], (View) bindings[1]);
        Space space2 = (Space) bindings[2];
        AppCompatTextView text3 = (AppCompatTextView) bindings[3];
        AppCompatTextView text16 = (AppCompatTextView) bindings[16];
        AppCompatTextView text17 = (AppCompatTextView) bindings[17];
        // Starts with every bit set. invalidateAll() below replaces this with 1 before the constructor
        // returns.
        mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets ViewDataBinding find this binding again from the root view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so a binding pass just marks the state clean.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // The int 0 is widened to long, so this is the same nonzero test the other bindings
            // use.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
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
