/*
 * Binds a layout of date, name, score, type and time texts, an image, an arrow, a divider and a
 * tag container, and pushes no values into them. mapBindings walks the inflated tree once, placing
 * the root in slot 0 and each id from viewIds in its slot. The private constructor casts those
 * twelve slots into the superclass. Construction ends with invalidateAll, so hasPendingBindings
 * stays true until executeBindings clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

public final class ContentLayoutBinding extends ContentLayoutBase {
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    static {
        SparseIntArray ids = new SparseIntArray();
        viewIds = ids;
        ids.put(R.id.tv_month, 1);
        viewIds.put(R.id.tv_weekday, 2);
        viewIds.put(R.id.tv_name, 3);
        viewIds.put(R.id.v_divider, 4);
        viewIds.put(R.id.iv_image, 5);
        viewIds.put(R.id.tv_score, 6);
        viewIds.put(R.id.tv_type, 7);
        viewIds.put(R.id.tv_time, 8);
        viewIds.put(R.id.iv_arrow, 9);
        viewIds.put(R.id.tv_day, 10);
        viewIds.put(R.id.ll_tags, 11);
    }

    public ContentLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, viewIds));
    }

    private ContentLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order is the superclass's, not slot order: image 5, tag container 11, then
        // texts 10, 1, 3, 6, 8, 7 and 2, and divider 4.
        super(bindingComponent, root, (ImageView)bindings[5], (LinearLayout)bindings[11], (TextView)bindings[10], (TextView)bindings[1], (TextView)bindings[3], 
                (TextView)bindings[6], (TextView)bindings[8], (TextView)bindings[7], (TextView)bindings[2], (View)bindings[4]);
        // -1 marks every bit dirty until invalidateAll just below replaces it with 1.
        this.dirtyFlags = -1L;
        ((ConstraintLayout)bindings[0]).setTag((Object)null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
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
