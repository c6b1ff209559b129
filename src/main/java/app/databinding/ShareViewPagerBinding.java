/*
 * Binds a ConstraintLayout-rooted layout with no data variables to ShareGalleryBinding's back
 * ImageView, RecyclerView, ShareView and MyViewPager. mapBindings returns five slots, and the
 * private constructor casts four of them in superclass order, registers the binding on the root
 * and marks it dirty. The dirty flag is the only state and is guarded by the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratia.gkid.widget.MyViewPager;
import com.bravevik.app.widegt.ShareView;

public final class ShareViewPagerBinding extends ShareGalleryBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.rv_indicator, 1);
        // Bare int keys are matched like the R.id keys; they land in slots 2 and 3, which are cast
        // to MyViewPager and ShareView.
        sViewsWithIds.put(2131364905, 2);
        sViewsWithIds.put(2131364139, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
    }

    public ShareViewPagerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ShareViewPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order is 4, 1, 3, 2: iv_back first, rv_indicator second.
        super(bindingComponent, root
                , (ImageView) bindings[4], (RecyclerView) bindings[1], (ShareView) bindings[3]
                , (MyViewPager) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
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
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Resets the flag, so hasPendingBindings turns false until the next invalidateAll.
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
