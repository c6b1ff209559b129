/*
 * Concrete binding for a layout with no variables and two mapped views besides its root.
 * mapBindings fills three slots using VIEW_IDS. The constructor passes the plain View from slot 1
 * and the TextView from slot 2 to CommentItemBinding, then stores itself on the root and marks
 * itself dirty. Its rebind only clears that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class SimpleLabelBinding extends CommentItemBinding {
    public long dirtyFlags = -1L;

    public SimpleLabelBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, VIEW_IDS));
    }

    private SimpleLabelBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // CommentItemBinding takes the root view first and the component last, the reverse of
        // ViewDataBinding's order.
        super(view, (View) bindings[1], (TextView) bindings[2], bindingComponent);
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0x0L;
        }
    }

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // The key is a literal integer rather than an R constant, so it must equal the id on that
        // view in the layout, or mapBindings leaves slot 1 empty.
        VIEW_IDS.put(2131364942, 1);
        VIEW_IDS.put(R.id.tv_month, 2);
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
