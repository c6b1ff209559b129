/*
 * Binds a LinearLayoutCompat-rooted picker layout with no data variables, passing the root, two
 * TextViews and a WheelView2 to its superclass. mapBindings returns four slots. After the casts
 * the constructor registers this binding on the root and requests the first rebind, and dirtyFlags
 * then tracks under the object's lock whether a rebind is due.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.bravevik.app.widegt.WheelView2;

/**
 * Fills the FragmentSingleItemSelectSheetBinding fields. The root in slot 0 is passed on as the first view and is
 * also tagged below.
 */
public final class PickerDialogBinding extends FragmentSingleItemSelectSheetBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.title, 1);
        // A bare int key, looked up as a view id like the R.id keys; the match becomes slot 2,
        // cast to WheelView2.
        sViewsWithIds.put(2131365001, 2);
        sViewsWithIds.put(R.id.confirm_action, 3);
    }

    public PickerDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private PickerDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the superclass as 0, 3, 1, 2, so confirm_action comes before title.
        super(bindingComponent, root
                , (LinearLayoutCompat) bindings[0], (TextView) bindings[3], (TextView) bindings[1]
                , (WheelView2) bindings[2]);
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Schedules the pass that ends in executeBindings; the binding stays pending until then.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
