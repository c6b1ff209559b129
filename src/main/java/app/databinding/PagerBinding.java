/*
 * Binds a ConstraintLayout layout holding a ViewPager2 and two AppCompatTextViews, and it declares
 * no variables. mapBindings fills a four-slot array from the id table, and the private constructor
 * passes all three mapped views to PagerTextBinding before tagging the root and marking the
 * binding dirty. A single long guarded by the instance lock tracks whether a bind pass is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.viewpager2.widget.ViewPager2;

public final class PagerBinding extends PagerTextBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 at first, 1 after invalidateAll, 0 after executeBindings.
     */
    public long mDirtyFlags = -1L;

    // view id -> index in the bindings array
    static {
        sViewsWithIds.put(2131364961, 1);
        sViewsWithIds.put(R.id.video_push_title, 2);
        sViewsWithIds.put(2131362096, 3);
    }

    public PagerBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root in slot 0 and slots 1 to 3 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private PagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The text views from slots 2 and 3 come first and the ViewPager2 from slot 1 comes last,
        // in the superclass's order.
        super(bindingComponent, root
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2], (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (ViewPager2) bindings[1]
        );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Tags the root with this binding after its own tag is cleared, for lookup from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
                // The pass only resets the flag; nothing in this layout is bound to data.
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
        // Reached only once the flag is 0.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        // Requests the pass after the flag is set, outside the lock.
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
