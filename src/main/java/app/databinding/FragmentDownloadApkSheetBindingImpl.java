/*
 * Binds a sheet layout rooted in a LinearLayoutCompat with two TextViews, and writes nothing into
 * them. mapBindings resolves three slots: the root at 0 and the two ids at 1 and 2. The
 * constructor passes slot 2 and then slot 1 to the superclass. After setup the binding is marked
 * dirty and a rebind is requested. executeBindings just clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

public final class FragmentDownloadApkSheetBindingImpl extends FragmentDownloadApkSheetBinding {
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    static {
        SparseIntArray ids = new SparseIntArray();
        viewIds = ids;
        ids.put(R.id.download_sheet_confirm, 1);
        viewIds.put(R.id.sub_title, 2);
    }

    public FragmentDownloadApkSheetBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    private FragmentDownloadApkSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 holds the sub_title view and slot 1 the confirm view, so their order here is the
        // reverse of viewIds.
        super(bindingComponent, root, (TextView)bindings[2], (TextView)bindings[1]);
        this.dirtyFlags = -1L;
        ((LinearLayoutCompat)bindings[0]).setTag((Object)null);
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
