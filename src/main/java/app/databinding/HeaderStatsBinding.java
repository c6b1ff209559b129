/*
 * Concrete binding for a layout with no variables. VIEW_IDS maps five ids to slots 1 to 5,
 * mapBindings fills a six-slot array with the root at 0, and the constructor hands five views to
 * HeaderBinding in that class's parameter order. It then stores itself on the root and starts
 * dirty, and executeBindings only clears the flag.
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

public final class HeaderStatsBinding extends HeaderBinding {
    public long dirtyFlags = -1L;

    public HeaderStatsBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, VIEW_IDS));
    }

    private HeaderStatsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots are passed in the order 2, 5, 3, 4, 1 to match HeaderBinding's parameters: the
        // image from slot 2 goes first and the plain View from slot 1 goes last.
        super(bindingComponent, view, (ImageView) bindings[2], (TextView) bindings[5], (TextView) bindings[3],
                (TextView) bindings[4], (View) bindings[1]);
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
        // Slot numbers must stay within 1 to 5, because the array has six entries.
        VIEW_IDS.put(R.id.v_divider, 1);
        VIEW_IDS.put(R.id.hwitem_icon_image, 2);
        VIEW_IDS.put(R.id.tv_score, 3);
        VIEW_IDS.put(R.id.tv_time, 4);
        VIEW_IDS.put(R.id.tv_day, 5);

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
