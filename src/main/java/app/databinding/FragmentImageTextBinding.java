/*
 * Binds a layout with a LinearLayout root to ImageLabelBaseBinding: an ImageView and a TextView go
 * to the superclass, and a FragmentContainerView is cast only for its type. After mapping, the
 * root is tagged with this binding and a pass is scheduled; passes only clear dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.fragment.app.FragmentContainerView;

public final class FragmentImageTextBinding extends ImageLabelBaseBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIds.put(R.id.iv_back, 1);
        viewIds.put(R.id.title, 2);
        // Keyed by a literal id value. The view must carry that exact id to fill slot 3; otherwise
        // the slot stays null, and the cast of null passes silently.
        viewIds.put(2131362824, 3);
    }

    public FragmentImageTextBinding(DataBindingComponent bindingComponent, View view) {
        // Four slots: the root and three mapped ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, viewIds));
    }

    private FragmentImageTextBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (ImageView) bindings[1], (TextView) bindings[2]);
        this.dirtyFlags = -1;
        // Cast only to check the type of a view that has no field.
        FragmentContainerView fragmentContainer = (FragmentContainerView) bindings[3];
        ((LinearLayout) bindings[0]).setTag((Object) null);
        // Storing the binding on the root lets the library return this instance for the view
        // later.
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
