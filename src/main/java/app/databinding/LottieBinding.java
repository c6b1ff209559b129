/*
 * Binds a layout with a ConstraintLayout root to TextPairBinding4. mapBindings fills a seven-slot
 * array from the root and VIEW_IDS, and the constructor passes four text slots up. The layout has
 * no variables, so rebinding only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class LottieBinding extends TextPairBinding4 {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    // view id -> index in the mapped bindings array
    static {
        VIEW_IDS.put(R.id.live_iv_share, 1);
        VIEW_IDS.put(R.id.title, 2);
        VIEW_IDS.put(R.id.first_text, 3);
        VIEW_IDS.put(2131363336, 4);
        VIEW_IDS.put(R.id.hwlist_tv_grade, 5);
        VIEW_IDS.put(R.id.confirm_action, 6);
    }
    public long dirtyFlags;

    public LottieBinding(DataBindingComponent component, View view) {
        // Seven slots: the root at 0, and ids at 1 to 6.
        this(component, view, ViewDataBinding.mapBindings(component, view, 7, null, VIEW_IDS));
    }

    private LottieBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The first view argument is a literal null rather than a mapped slot. The text views
        // follow as slots 3, 6, 5 and 2.
        super((Object) component, view, (View) null, (TextView) bindings[3], (TextView) bindings[6], (TextView) bindings[5], (TextView) bindings[2]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag((Object)null);
        // This lets the library look the binding up from the root view later.
        view.setTag(R.id.dataBinding, this);
        // This runs after the tag is set, so the rebind is requested on a fully built binding.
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
