/*
 * Binds a layout with a LinearLayout root to TextPairRowBaseBinding: two TextViews and the root
 * itself are handed to the superclass, while an ImageView is cast only for its type. The root tag
 * is cleared through the inherited rowLayout field, the binding is stored on the view, and a pass
 * is scheduled that only clears dirtyFlags.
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

public final class ImageTextLinearBinding extends TextPairRowBaseBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIds.put(R.id.emptyerr_v1, 1);
        viewIds.put(R.id.emptyerr_second_text, 2);
        viewIds.put(R.id.emptyerr_first_text, 3);
    }

    public ImageTextLinearBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, viewIds));
    }

    private ImageTextLinearBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The argument order reverses the slots: bindings[3], from R.id.emptyerr_first_text, is
        // the first TextView, and bindings[2] is the second.
        super(bindingComponent, view, (TextView) bindings[3], (TextView) bindings[2], (LinearLayout) bindings[0]);
        this.dirtyFlags = -1;
        // Cast only to check the type of a view that has no field.
        ImageView rowIcon = (ImageView) bindings[1];
        // Relies on the superclass having stored the root, passed as its last argument, in
        // rowLayout.
        this.rowLayout.setTag((Object) null);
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
