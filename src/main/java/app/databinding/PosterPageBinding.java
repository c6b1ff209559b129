/*
 * Binds a ConstraintLayout page that includes a second layout, layout_poster_logo, which has its
 * own binding. The public constructor maps fifteen slots, with slot 2 holding the included binding
 * rather than a view. The private constructor passes them up, links the included binding as
 * contained, tags the root and marks itself dirty. From then on, invalidateAll, hasPendingBindings
 * and executeBindings each also cover the included binding.
 */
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
     * Sized 15 to match the slot count passed to mapBindings below.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(15);

    static {
        // The include sits inside the view at slot 1 and its binding goes to slot 2, which is why
        // bindings[2] is cast to IconTextBaseBinding rather than to a view.
        includedLayouts.setIncludes(1
            , new String[] {"layout_poster_logo"}, new int[] {2}, new int[] {R.layout.layout_poster_logo});
    }

    public static final SparseIntArray viewIndexes = new SparseIntArray();
    static {
        // Id slots start at 3 because 0 to 2 are taken by the root, the container and the include;
        // for example, R.id.poster_share_view fills slot 14, the ShareView.
        viewIndexes.put(R.id.second_image, 3);
        viewIndexes.put(R.id.poster_new_record, 4);
        viewIndexes.put(R.id.tv_time, 5);
        viewIndexes.put(R.id.poster_evaluate, 6);
        viewIndexes.put(R.id.poster_nick_name, 7);
        viewIndexes.put(R.id.poster_summary, 8);
        viewIndexes.put(2131364729, 9);
        viewIndexes.put(R.id.punch_tv_score, 10);
        viewIndexes.put(R.id.poster_beats, 11);
        viewIndexes.put(2131364428, 12);
        viewIndexes.put(R.id.tv_day, 13);
        viewIndexes.put(R.id.poster_share_view, 14);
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
            // Makes the included binding part of this one, so its rebind requests are routed
            // through this binding.
            setContainedBinding(included);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks this binding as pending; no code in this class reads the
                // individual bit.
                dirtyFlags = 0x2L;
        }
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
        // The page still counts as pending while the included binding has work, even once its own
        // word is zero.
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
        // Runs the included binding's pending work after clearing this word.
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
