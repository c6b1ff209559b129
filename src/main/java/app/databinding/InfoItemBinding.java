/*
 * Binds a LinearLayout layout holding an image view and two text views, and it declares no
 * variables. mapBindings fills a four-slot array from the id table; the private constructor passes
 * the two text views to WidgetCommentBinding, keeps the image view as a local, tags the root and
 * marks the binding dirty. One long, read and written under the instance lock, tells whether a
 * bind pass is due.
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

public final class InfoItemBinding extends WidgetCommentBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 until the constructor calls invalidateAll, which sets it to 1.
     */
    public long mDirtyFlags = -1L;

    // view id -> index in the bindings array
    static {
        sViewsWithIds.put(R.id.second_image, 1);
        sViewsWithIds.put(R.id.tv_score, 2);
        sViewsWithIds.put(R.id.subtitle, 3);
    }

    public InfoItemBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the LinearLayout root in slot 0 and slots 1 to 3 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private InfoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This superclass takes root first and the binding component last, with the TextView from
        // slot 3 before the one from slot 2.
        super(root
                , (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[2], bindingComponent
        );
        // Slot 1 must be an ImageView, or the cast throws ClassCastException.
        ImageView imageView = (ImageView) bindings[1];
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // The root carries this binding under R.id.dataBinding so the library can return it for
        // that view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
                // Zeroing the flag is the entire pass, since there are no variables or expressions
                // to apply.
                mDirtyFlags = 0;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when the flag is 0, after executeBindings and before any new invalidateAll.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        // The pass is requested after the flag is set, outside the lock.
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
