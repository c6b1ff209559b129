/*
 * Binds a layout of a Toolbar, two row views and four text views, and pushes no values into them.
 * mapBindings fills eight slots, the root at 0 and seven ids at 1 to 7. The constructor casts them
 * into the superclass in the superclass's own parameter order. The binding is tagged on the root
 * and invalidated at the end of construction. executeBindings clears dirtyFlags without touching
 * any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

public final class ToolbarBinding extends ToolbarPageBinding {
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    static {
        SparseIntArray ids = new SparseIntArray();
        viewIds = ids;
        ids.put(R.id.toolbar, 1);
        viewIds.put(R.id.storage_videos_row, 2);
        viewIds.put(R.id.storage_cache_label, 3);
        viewIds.put(R.id.storage_cache_size, 4);
        viewIds.put(R.id.storage_cache_row, 5);
        viewIds.put(R.id.storage_videos_label, 6);
        viewIds.put(R.id.storage_videos_size, 7);
    }

    public ToolbarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, viewIds));
    }

    private ToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order: row views from slots 5 and 2, the toolbar from 1, then texts 7, 6, 3 and 4. Two
        // are cast to AppCompatTextView and two to TextView to match the superclass parameters.
        super(bindingComponent, root, (View)bindings[5], (View)bindings[2], (Toolbar)bindings[1], (AppCompatTextView)bindings[7],
                (TextView)bindings[6], (TextView)bindings[3], (AppCompatTextView)bindings[4]);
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
            // 1 rather than -1 is enough, since hasPendingBindings only tests for nonzero.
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
