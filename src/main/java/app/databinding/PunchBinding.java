/*
 * Binds a layout with three copies of an included item layout and many named views to
 * PunchBindingBase. mapBindings fills 26 slots: views from the id table, plus child bindings for
 * the includes in slots 2 to 4. The constructor registers those children with this binding, and
 * each lifecycle method forwards to them. invalidateAll marks parent and children dirty,
 * executeBindings clears its own flag and then runs each child, and hasPendingBindings reports
 * true if any of the four is dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.bravevik.app.widegt.ShareView;

public final class PunchBinding extends PunchBindingBase {
    /**
     * Tells mapBindings which slots hold bindings of included layouts instead of plain views.
     */
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;

    static {
        // The size 26 matches the slot count given to mapBindings. setIncludes states that the
        // view in slot 1 contains three layout_punch_item includes whose bindings go in slots 2, 3
        // and 4.
        ViewDataBinding.IncludedLayouts includes2 = new ViewDataBinding.IncludedLayouts(26);
        includes = includes2;
        includes2.setIncludes(1, new String[]{"layout_punch_item", "layout_punch_item", "layout_punch_item"}, new int[]{2, 3, 4}, new int[]{R.layout.layout_punch_item, R.layout.layout_punch_item, R.layout.layout_punch_item});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // The remaining ids fill slots 5 to 25; two of them are raw resource numbers rather than
        // R.id names.
        sparseIntArray.put(R.id.layout_data, 5);
        sparseIntArray.put(R.id.second_image, 6);
        sparseIntArray.put(R.id.tv_score, 7);
        sparseIntArray.put(R.id.tv_title_bc8, 8);
        sparseIntArray.put(R.id.tv_level, 9);
        sparseIntArray.put(R.id.lpi_level, 10);
        sparseIntArray.put(R.id.tv_progress, 11);
        sparseIntArray.put(R.id.cl_content, 12);
        sparseIntArray.put(R.id.iv_bottom_icon, 13);
        sparseIntArray.put(R.id.title, 14);
        sparseIntArray.put(R.id.layout_record, 15);
        sparseIntArray.put(2131363049, 16);
        sparseIntArray.put(R.id.tv_caption2, 17);
        sparseIntArray.put(R.id.iv_badge, 18);
        sparseIntArray.put(R.id.tv_level_a1b, 19);
        sparseIntArray.put(R.id.tv_category, 20);
        sparseIntArray.put(R.id.divider_315, 21);
        sparseIntArray.put(2131362265, 22);
        sparseIntArray.put(R.id.honor_slot23, 23);
        sparseIntArray.put(R.id.iv_qr_code, 24);
        sparseIntArray.put(R.id.punch_title_bar, 25);
    }

    public PunchBinding(DataBindingComponent root, View view) {
        this(root, view, mapBindings(root, view, 26, includes, viewsWithIds));
    }

    // Hands the views found in the layout to the base binding.
    private PunchBinding(DataBindingComponent root, View view, Object[] bindings) {
        // Slots 2 to 4 hold child binding objects, not views, which is why they are cast to
        // TextTripleBinding.
        super(root, view, (LinearLayout) bindings[5], (ConstraintLayout) bindings[12], (ConstraintLayout) bindings[15],
                (View) bindings[21], (TextTripleBinding) bindings[2], (TextTripleBinding) bindings[3],
                (TextTripleBinding) bindings[4], (ImageView) bindings[6], (ImageView) bindings[13],
                (ImageView) bindings[18], (ImageView) bindings[24], (LinearProgressIndicator) bindings[10],
                (TextView) bindings[20], (TextView) bindings[19], (TextView) bindings[9], (TextView) bindings[7],
                (TextView) bindings[11], (TextView) bindings[14], (TextView) bindings[17], (TextView) bindings[8],
                (ShareView) bindings[25]);
        this.dirtyFlags = -1;
        // setContainedBinding makes this binding the child's container, so a rebind the child
        // requests goes through this binding. The null check skips a child the base did not store.
        ViewDataBinding dataFirst = this.dataFirst;
        if (dataFirst != null) {
            setContainedBinding(dataFirst);
        }
        ViewDataBinding dataSecond = this.dataSecond;
        if (dataSecond != null) {
            setContainedBinding(dataSecond);
        }
        ViewDataBinding dataThird = this.dataThird;
        if (dataThird != null) {
            setContainedBinding(dataThird);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // The own flag is cleared first, then each child's pending bindings run, so one pass
        // refreshes the whole tree.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        executeBindingsOn(this.dataFirst);
        executeBindingsOn(this.dataSecond);
        executeBindingsOn(this.dataThird);
    }

    @Override
    public final boolean hasPendingBindings() {
        // The own flag is read under the lock and the children are checked after it. The first
        // dirty child returns true; for example, if only dataThird is dirty, the first two checks
        // fall through.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.dataFirst.hasPendingBindings()) {
            return true;
        }
        if (this.dataSecond.hasPendingBindings()) {
            return true;
        }
        if (this.dataThird.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks this binding as pending, because hasPendingBindings only
            // compares against 0.
            this.dirtyFlags = 8;
        }
        // The children are invalidated before this binding requests its rebind, so the pass that
        // follows finds them dirty as well.
        this.dataFirst.invalidateAll();
        this.dataSecond.invalidateAll();
        this.dataThird.invalidateAll();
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
