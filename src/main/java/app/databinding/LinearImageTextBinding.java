package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

public final class LinearImageTextBinding extends ImageLabelBinding {
    // View ids mapped to their index in the bound views array.
    public static final SparseIntArray viewIdMap;
    /**
     * Every bit is set until the constructor's invalidateAll() call resets it to 1.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap = new SparseIntArray();
        // Two ids map to indices 1 and 2. With index 0 for the root layout, mapBindings() gets 3 slots.
        viewIdMap.put(R.id.iv_indicator, 1);
        viewIdMap.put(R.id.first_text, 2);
    }

    public LinearImageTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    private LinearImageTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatImageView)bindings[1], (AppCompatTextView)bindings[2]);
        ((LinearLayoutCompat)bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    /**
     * Read under the same lock that executeBindings() and invalidateAll() write under, so a change made on another thread is
     * seen here.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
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
