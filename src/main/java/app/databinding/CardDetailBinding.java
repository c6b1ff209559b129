/*
 * Collects two AppCompatImageViews, two AppCompatTextViews and one plain View by id from a
 * ConstraintLayout and passes them to IconPairBinding, root first and binding component last. The
 * public constructor fills a six-slot array through mapBindings. The private constructor casts
 * each slot, clears the root's tag, registers the binding on the root and calls invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class CardDetailBinding extends IconPairBinding {
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    static {
        // Slots tie ids to casts: the id in slot 5 is passed first as a View, and
        // R.id.second_image in slot 1 follows as the first AppCompatImageView.
        viewIndexes.put(R.id.second_image, 1);
        viewIndexes.put(2131363071, 2);
        viewIndexes.put(R.id.tv_score, 3);
        viewIndexes.put(R.id.hwtab_tv_identify_status, 4);
        viewIndexes.put(2131364918, 5);
    }

    public long dirtyFlags = -1;

    public CardDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIndexes));
    }
    private CardDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root
            , (View) bindings[5]
            , (AppCompatImageView) bindings[1]
            , (AppCompatImageView) bindings[2]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[3]
            , bindingComponent
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // Requests a later executeBindings pass; since that pass only clears the dirty word, the
        // views themselves are not touched.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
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
