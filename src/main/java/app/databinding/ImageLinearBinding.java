/*
 * Binds a two-slot layout made of a LinearLayout root and one ImageView, and hands both to the
 * base class. The constructor tags the binding on the root and calls invalidateAll to schedule a
 * rebind. executeBindings only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.bravevik.app.R;

public final class ImageLinearBinding extends ImageLinearBindingBase {

    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        // image_left_2 is the only mapped id, in slot 1; slot 0 is the root.
        VIEW_IDS.put(R.id.image_left_2, 1);
    }

    public long dirtyFlags;

    public ImageLinearBinding(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 2, null, VIEW_IDS));
    }

    private ImageLinearBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Slot 0, the root, is passed as a LinearLayout, so the layout's root must be a
        // LinearLayout or the cast fails.
        super(component, view, (ImageView) bindings[1], (LinearLayout) bindings[0]);
        // All bits are set first, and invalidateAll() then narrows this to 0x1 before calling requestRebind().
        this.dirtyFlags = -1;
        // Goes through the base class's contentLayout field rather than the bindings array, so
        // that field must be non-null by this point or the call throws NullPointerException.
        this.contentLayout.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1;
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
