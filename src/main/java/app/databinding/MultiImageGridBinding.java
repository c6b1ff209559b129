package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

public final class MultiImageGridBinding extends MultiImageBindingBase {
    // View ids mapped to their index in the bound views array.
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags = -1L;

    static {
        // Twenty-six ids fill indices 1 to 26. With the root at index 0, that gives the 27 slots
        // passed to mapBindings().
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131363700, 1);
        viewIdMap.put(2131363699, 2);
        viewIdMap.put(2131363704, 3);
        viewIdMap.put(2131363703, 4);
        viewIdMap.put(2131362833, 5);
        viewIdMap.put(2131363674, 6);
        viewIdMap.put(2131363653, 7);
        viewIdMap.put(2131363657, 8);
        viewIdMap.put(2131363655, 9);
        viewIdMap.put(2131363656, 10);
        viewIdMap.put(2131363658, 11);
        viewIdMap.put(2131363654, 12);
        viewIdMap.put(2131363675, 13);
        viewIdMap.put(2131363659, 14);
        viewIdMap.put(2131363663, 15);
        viewIdMap.put(2131363661, 16);
        viewIdMap.put(2131363662, 17);
        viewIdMap.put(2131363664, 18);
        viewIdMap.put(2131363660, 19);
        viewIdMap.put(2131363676, 20);
        viewIdMap.put(2131363665, 21);
        viewIdMap.put(2131363669, 22);
        viewIdMap.put(2131363667, 23);
        viewIdMap.put(2131363668, 24);
        viewIdMap.put(2131363670, 25);
        viewIdMap.put(2131363666, 26);
    }

    public MultiImageGridBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, null, viewIdMap));
    }

    private MultiImageGridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is cast to FrameLayout and passed where the base expects its root layout.
        // The remaining casts follow the base's parameter order, not index order. Most are
        // ImageView, so a wrong index still compiles and only shows up as the wrong view being
        // bound.
        super(bindingComponent, root, (LinearLayout)bindings[5], (FrameLayout)bindings[0], (ImageView)bindings[7], (ImageView)bindings[12],
                (ImageView)bindings[9], (ImageView)bindings[10], (ImageView)bindings[8], (ImageView)bindings[11], (ImageView)bindings[14],
                (ImageView)bindings[19], (ImageView)bindings[16], (ImageView)bindings[17], (ImageView)bindings[15], (ImageView)bindings[18],
                (ImageView)bindings[21], (ImageView)bindings[26], (ImageView)bindings[23], (ImageView)bindings[24], (ImageView)bindings[22],
                (ImageView)bindings[25], (ConstraintLayout)bindings[6], (ConstraintLayout)bindings[13], (ConstraintLayout)bindings[20],
                (ImageView)bindings[2], (FrameLayout)bindings[1], (ImageView)bindings[4], (ImageView)bindings[3]);
        // Relies on super having assigned rootLayout before this line runs.
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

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
