/*
 * Binds a layout of a TitleBar and two AppCompatTextViews inside a ConstraintLayout, and writes
 * nothing into them. mapBindings fills four slots: the root at 0 and the three ids at 1 to 3 in
 * table order. The constructor passes them on in that same order. It then untags the root, tags it
 * with this binding and invalidates, so the first executeBindings only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

import com.bravevik.app.widegt.TitleBar;

public final class TitleBarBinding extends ActivityPrivacyItemBinding {
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    static {
        SparseIntArray ids = new SparseIntArray();
        viewIds = ids;
        // The count of four passed to mapBindings is the root plus these three entries.
        ids.put(R.id.title_bar, 1);
        viewIds.put(R.id.privacy_item_left, 2);
        viewIds.put(R.id.privacy_item_right, 3);
    }

    public TitleBarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIds));
    }

    private TitleBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TitleBar)bindings[1], (AppCompatTextView)bindings[2],
                (AppCompatTextView)bindings[3]);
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

        // Asks the framework to schedule executeBindings; nothing is bound before that runs.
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
