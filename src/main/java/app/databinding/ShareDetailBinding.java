/*
 * Concrete binding for a layout that includes a second layout. INCLUDES tells mapBindings to build
 * the included binding in slot 2, and VIEW_IDS places ten more views in slots 3 to 12. The
 * constructor passes all of these to BaseShareBinding, makes this binding contain the included
 * one, tags the root and marks both bindings dirty. invalidateAll, hasPendingBindings and
 * executeBindings each act on this binding's flag and then on the included binding, so the pair
 * rebinds as one.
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

import com.bravevik.app.widegt.ShareView;

public final class ShareDetailBinding extends BaseShareBinding {

    public long dirtyFlags = -1L;

    public ShareDetailBinding(DataBindingComponent bindingComponent, View view) {
        // Thirteen slots: the root at 0, the view that holds the include at 1, the included
        // binding at 2, and the id-matched views at 3 to 12.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, INCLUDES, VIEW_IDS));
    }

    private ShareDetailBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (ConstraintLayout) bindings[1], (AppCompatImageView) bindings[3],
                (IconTextBaseBinding) bindings[2], (ShareView) bindings[12], (AppCompatTextView) bindings[11],
                (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[9],
                (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[4]);
        clShare.setTag(null);
        // content is the included binding, as stored by the BaseShareBinding constructor.
        ViewDataBinding included = content;
        if (included != null) {
            // the included poster logo binding is driven by this one
            setContainedBinding(included);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks pending work. The included binding is invalidated next, and
            // the single rebind request that follows covers both bindings.
            dirtyFlags = 0x2L;
        }
        content.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if(dirtyFlags != 0) return true;
        }
        // When this binding has no local changes, pending work in the included binding still
        // counts.
        return content.hasPendingBindings();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0x0L;
        }
        // Runs the included binding's pending bindings now, after this binding's own flag has been
        // cleared.
        executeBindingsOn(content);
    }

    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(13);

    static {
        // Index 1 is the view that contains the include, the name and layout id identify the
        // included layout, and {2} is the slot where its binding lands.
        INCLUDES.setIncludes(1, new String[]{"layout_poster_logo"}, new int[] {2}, new int[] {R.layout.layout_poster_logo});
    }

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.second_image, 3);
        VIEW_IDS.put(R.id.poster_new_record, 4);
        VIEW_IDS.put(R.id.tv_time, 5);

        VIEW_IDS.put(R.id.poster_evaluate, 6);
        VIEW_IDS.put(R.id.punch_tv_score, 7);
        VIEW_IDS.put(R.id.poster_summary, 8);
        VIEW_IDS.put(R.id.poster_score, 9);

        VIEW_IDS.put(R.id.poster_nick_name, 10);
        VIEW_IDS.put(R.id.poster_beats, 11);
        VIEW_IDS.put(R.id.poster_share_view, 12);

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
