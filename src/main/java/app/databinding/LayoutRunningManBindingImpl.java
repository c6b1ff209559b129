/*
 * Binds a FrameLayout-rooted layout with no data variables to BannerBinding, passing its three
 * ImageViews, a RelativeLayout and the root itself. mapBindings fills five slots, the root in slot
 * 0 and the rest from the id table. The private constructor casts them, clears slot 0's tag,
 * registers this binding on the root and marks it dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class LayoutRunningManBindingImpl extends BannerBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.people_rl, 1);
        sViewsWithIds.put(R.id.people_light, 2);
        sViewsWithIds.put(R.id.people_tail, 3);
        sViewsWithIds.put(R.id.people, 4);
    }

    public LayoutRunningManBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private LayoutRunningManBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 is passed as the last argument, so the superclass holds the
        // FrameLayout directly; people in slot 4 goes first.
        super(bindingComponent, root
                , (ImageView) bindings[4], (ImageView) bindings[2], (RelativeLayout) bindings[1]
                , (ImageView) bindings[3], (FrameLayout) bindings[0]);
        ((FrameLayout) bindings[0]).setTag(null);
        // R.id.dataBinding is the tag the library reads back to find the binding for a view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                // True from construction on, since dirtyFlags starts at -1 and invalidateAll
                // leaves it at 1.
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
