/*
 * Binds a layout with eight mapped child views to ImageRecyclerBindingBase: a View, an ImageView,
 * a RecyclerView and five TextViews. All eight go to the superclass, and none is cast only for its
 * type. The root is tagged with this binding, a pass is scheduled, and passes only clear the
 * shared dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemLargeRecessBindingImpl extends ImageRecyclerBindingBase {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIds.put(R.id.recess_dot_bg, 1);
        viewIds.put(R.id.title, 2);
        viewIds.put(R.id.tv_time, 3);
        viewIds.put(R.id.recess_iv_picture, 4);
        viewIds.put(R.id.recess_tv_end, 5);
        viewIds.put(R.id.hwcheat_redo_label1, 6);
        viewIds.put(R.id.rv_checkbox, 7);
        viewIds.put(R.id.recess_tv_start, 8);
    }

    public ItemLargeRecessBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Nine slots: the root plus eight ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, viewIds));
    }

    private ItemLargeRecessBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots are reordered for the superclass: R.id.recess_tv_start in slot 8 is its first
        // TextView and R.id.title in slot 2 its last, so any edit to viewIds means checking this
        // call.
        super(bindingComponent, view, (View) bindings[1], (ImageView) bindings[4], (RecyclerView) bindings[7], (TextView) bindings[8], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[3], (TextView) bindings[2]);
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // The lock pairs with the ones in invalidateAll and executeBindings, so the long is never
        // read half written.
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
