/*
 * Binds a layout with four mapped child views to TwoTextBinding3: the TextViews of slots 1 and 2
 * go to the superclass, while a RecyclerView and an AppCompatTextView are cast only for their
 * types. The root's tag is then cleared, the binding is stored on the root, and a pass is
 * scheduled that only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerTextPairBinding extends TwoTextBinding3 {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        // Slots follow these entries: R.id.tv_caption1 fills 1 and becomes the first superclass
        // TextView, and R.id.tv_caption2 fills 2.
        viewIds.put(R.id.tv_caption1, 1);
        viewIds.put(R.id.tv_caption2, 2);
        viewIds.put(R.id.rv_permission, 3);
        viewIds.put(R.id.confirm_action, 4);
    }

    public RecyclerTextPairBinding(DataBindingComponent bindingComponent, View view) {
        // Five slots: the root plus four ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, viewIds));
    }

    private RecyclerTextPairBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (TextView) bindings[1], (TextView) bindings[2]);
        this.dirtyFlags = -1;
        // Cast only to check the types of views that have no field.
        RecyclerView listView = (RecyclerView) bindings[3];
        AppCompatTextView extraText = (AppCompatTextView) bindings[4];
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // Defers the pass instead of running it here, so the constructor returns before any
        // binding work.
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
        // No observable fields exist, so a change report never leads to a rebind.
        return false;
    }
}
