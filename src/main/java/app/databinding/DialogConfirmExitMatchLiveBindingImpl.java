/*
 * Binds a layout that has no variables. mapBindings fills an eight-slot array from the view tree
 * through the id table; five slots go to the superclass, two are only cast, and slot 0 is the
 * root. A dirty flag guarded by the object's lock tracks whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class DialogConfirmExitMatchLiveBindingImpl extends ItemRowBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        // Numeric ids and R.id constants share one table. An id absent from the inflated tree
        // leaves its slot null, and casting null succeeds.
        viewIds.put(2131363346, 1);
        viewIds.put(R.id.title, 2);
        viewIds.put(2131364629, 3);
        viewIds.put(R.id.divider_315, 4);
        viewIds.put(2131362089, 5);
        viewIds.put(2131362087, 6);
        viewIds.put(R.id.hwcheat_title_text, 7);
    }

    public DialogConfirmExitMatchLiveBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 8 is the root plus seven mapped ids, so it must equal the highest slot plus one.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, viewIds));
    }

    private DialogConfirmExitMatchLiveBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (AppCompatTextView) bindings[6], (AppCompatImageView) bindings[5], (AppCompatTextView) bindings[7], (View) bindings[4], (ConstraintLayout) bindings[1]);
        // Views not kept by this binding are still cast to check their types.
        AppCompatTextView subtitleText = (AppCompatTextView) bindings[3];
        AppCompatTextView titleText = (AppCompatTextView) bindings[2];
        // -1 sets every bit; invalidateAll below replaces it with 1.
        this.dirtyFlags = -1L;
        ((FrameLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Because this runs in the constructor, a first rebind is requested as soon as the binding
        // exists.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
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
        // Nothing here is observed, so a field change never leads to a rebind.
        return false;
    }
}
