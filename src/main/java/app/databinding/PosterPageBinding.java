package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.bravevik.app.widegt.ShareView;

public final class PosterPageBinding extends ShareDialogBinding {
    /**
     * Sized 15 to match the bindings array built in the public constructor.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(15);

    static {
        // The view in slot 1 holds one included layout, "layout_poster_logo". Its binding goes
        // into slot 2 instead of a plain view.
        includedLayouts.setIncludes(1
            , new String[] {"layout_poster_logo"}, new int[] {2}, new int[] {2131558892});
    }

    /**
     * Plain views take slots 3 to 14. Slots 0 to 2 hold the root, the include's container and the
     * included binding.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    static {
        viewIndexes.put(2131363028, 3);
        viewIndexes.put(2131364829, 4);
        viewIndexes.put(2131364789, 5);
        viewIndexes.put(2131364478, 6);
        viewIndexes.put(2131364499, 7);
        viewIndexes.put(2131364645, 8);
        viewIndexes.put(2131364729, 9);
        viewIndexes.put(2131364725, 10);
        viewIndexes.put(2131364374, 11);
        viewIndexes.put(2131364428, 12);
        viewIndexes.put(2131364425, 13);
        viewIndexes.put(2131363387, 14);
    }

    public long dirtyFlags = -1;

    public PosterPageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, includedLayouts, viewIndexes));
    }
    private PosterPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ConstraintLayout) bindings[1]
            , (AppCompatImageView) bindings[3]
            , (IconTextBaseBinding) bindings[2]
            , (ShareView) bindings[14]
            , (AppCompatTextView) bindings[11]
            , (AppCompatTextView) bindings[13]
            , (TextView) bindings[12]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[10]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[4]
            );
        this.clShare.setTag(null);
        // link the included layout's binding back to this one
        ViewDataBinding included = this.toolbarInclude;
        if (included != null) {
            setContainedBinding(included);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This class uses bit 0x2 rather than 0x1. Any nonzero value still counts as
                // pending.
                dirtyFlags = 0x2L;
        }
        // The included layout is invalidated too, so both are rebound together.
        toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts, even when this binding's own flags are
        // clear.
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
        executeBindingsOn(toolbarInclude);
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
